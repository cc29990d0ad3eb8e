package com.zalratec.astrology.listener;

/**
 * Host of the varshphal category fragment (VarshphalModuleFragment); it calls the activity itself.
 */
public interface VarshphalListener {

}
