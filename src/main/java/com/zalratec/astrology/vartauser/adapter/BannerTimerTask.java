/*
 * Timer task that, on each tick from the Timer's background thread, posts the banner runnable to
 * the adapter's handler, so the pager changes on that handler's thread.
 */
package com.zalratec.astrology.vartauser.adapter;

import java.util.TimerTask;

final class BannerTimerTask extends TimerTask {
  
	final Runnable runnable;
  
	final AstrologerListAdapter adapter;
  
	BannerTimerTask(AstrologerListAdapter paramAstrologerListAdapter, Runnable paramRunnable) {
    adapter = paramAstrologerListAdapter;
    runnable = paramRunnable;
  }
  
  @Override
  public final void run() {
    adapter.handler.post(runnable);
  }
}
