package com.zalratec.astrology.listener;

/**
 * Host of the dasha category fragment (DashaFragment); it calls the activity itself.
 */
public interface DashaFragmentHost {

}
