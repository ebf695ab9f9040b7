/*
 * Stand-in for IRecyclerView's OnRefreshListener (com.aspsine.irecyclerview, a fork no registry
 * serves): called when the user has pulled the list down far enough and let go.
 */
package com.aspsine.irecyclerview;

public interface OnRefreshListener {
    void onRefresh();
}
