/* Stand-in for FlycoTabLayout's tab listener (the served AAR is not on the class path): called when a tab is tapped. */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
