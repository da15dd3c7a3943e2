/* Stand-in for SmartRefreshLayout 1.1.x (not served): the footer view of the refresh layout, shown while loading more. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

public interface RefreshFooter {
    @NonNull
    View getView();
}
