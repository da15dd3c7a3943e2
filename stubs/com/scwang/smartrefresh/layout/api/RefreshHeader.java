/* Stand-in for SmartRefreshLayout 1.1.x (not served): the view shown while refreshing. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
