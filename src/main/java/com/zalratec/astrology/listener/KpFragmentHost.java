package com.zalratec.astrology.listener;

/**
 * Host of the KP category fragment (KpFragment); it calls the activity itself.
 */
public interface KpFragmentHost {

}
