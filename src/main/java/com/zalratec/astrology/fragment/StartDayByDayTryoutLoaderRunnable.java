/*
 * Defers a call to the fragment's startPanchangDayByDayTryoutLoader with three lists captured at
 * construction, so the loader can be started later, for example after being posted to a handler.
 */
package com.zalratec.astrology.fragment;

import java.util.List;

final class StartDayByDayTryoutLoaderRunnable  implements Runnable {
    final PanchangFragment fragment;
    final  List firstList;
    final  List secondList;
    final  List thirdList;

    /**
     * Only references are kept; the lists are read when run executes, not when this object is
     * built.
     */
    StartDayByDayTryoutLoaderRunnable( PanchangFragment panchangFragment, List list, List list2, List list3) {
        this.fragment = panchangFragment;
        this.firstList = list;
        this.secondList = list2;
        this.thirdList = list3;
    }

    public final void run() {
        fragment.startPanchangDayByDayTryoutLoader(firstList, secondList, thirdList);
    }
}
