// Stand-in for BaseRecyclerViewAdapterHelper (not served by any registry): only the members the app calls.
package com.chad.library.adapter.base.entity;

/**
 * An item of a list whose adapter picks the row layout by item type.
 */
public interface MultiItemEntity {
    int getItemType();
}
