/*
 * Stand-in for IRecyclerView's OnLoadMoreListener (com.aspsine.irecyclerview, a fork no registry
 * serves): called when the user has scrolled to the end of the list and the next page is wanted.
 */
package com.aspsine.irecyclerview;

public interface OnLoadMoreListener {
    void onLoadMore();
}
