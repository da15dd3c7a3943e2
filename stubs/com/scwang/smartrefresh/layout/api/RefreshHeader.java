/* Stand-in for SmartRefreshLayout 1.1.x (not served): the header view of the refresh layout, shown while refreshing. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

public interface RefreshHeader {
    @NonNull
    View getView();
}
