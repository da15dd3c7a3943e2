/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): an expandable row holding its sub-rows. */
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> implements IExpandable<T> {

    private boolean expanded;
    private List<T> subItems;

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public List<T> getSubItems() {
        return subItems;
    }

    /**
     * This stub's getSubItem throws when there are no sub-items or the position is out of range,
     * where the library returns null.
     */
    public T getSubItem(int position) {
        return subItems.get(position);
    }

    public void addSubItem(T subItem) {
        if (subItems == null) {
            subItems = new ArrayList<>();
        }
        subItems.add(subItem);
    }
}
