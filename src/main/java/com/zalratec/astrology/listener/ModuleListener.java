package com.zalratec.astrology.listener;

/**
 * Host of the module boards: told of the module chosen (the module type of the chart screen).
 */
public interface ModuleListener {
    void onModuleChanged(int module);

    void onModuleSelected(int module);
}
