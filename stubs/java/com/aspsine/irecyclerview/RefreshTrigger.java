/*
 * Stand-in for IRecyclerView's RefreshTrigger (com.aspsine.irecyclerview, a fork no registry
 * serves): what a refresh header is told while it is pulled and while the refresh runs.
 */
package com.aspsine.irecyclerview;

public interface RefreshTrigger {

    /** A pull starts; headerHeight is how far it must go to refresh, finalHeight where it rests. */
    void onStart(boolean automatic, int headerHeight, int finalHeight);

    /** The header moved to moved px; finished once its movement has ended. */
    void onMove(boolean finished, boolean automatic, int moved);

    /** The refresh starts. */
    void onRefresh();

    /** The finger was lifted. */
    void onRelease();

    /** The refresh is done. */
    void onComplete();

    /** The header is back at rest. */
    void onReset();
}
