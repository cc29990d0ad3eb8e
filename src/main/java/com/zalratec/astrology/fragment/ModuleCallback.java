/*
 * Declares one no-argument callback, onRefresh, for implementers to override.
 */
package com.zalratec.astrology.fragment;

public interface ModuleCallback {
    void onRefresh();
}
