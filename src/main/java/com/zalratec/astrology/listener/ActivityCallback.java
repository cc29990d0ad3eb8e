package com.zalratec.astrology.listener;

/**
 * Host of the category fragments of the chart screen (OutputMasterActivity); they call it through the activity itself.
 */
public interface ActivityCallback {

}
