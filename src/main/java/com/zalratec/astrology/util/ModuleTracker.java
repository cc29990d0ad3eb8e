package com.zalratec.astrology.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The tab last left on each module of the chart screen, while the app runs.
 */
public final class ModuleTracker {

    private static ModuleTracker instance;
    private final Map<Integer, Integer> positions = new HashMap<>();

    private ModuleTracker() {
    }

    public static ModuleTracker getInstance() {
        if (instance == null) {
            instance = new ModuleTracker();
        }
        return instance;
    }

    public void saveModulePosition(int moduleType, int subModuleType) {
        positions.put(moduleType, subModuleType);
    }

    /** The tab kept for the module, or 0. */
    public int getModulePosition(int moduleType) {
        Integer position = positions.get(moduleType);
        return position == null ? 0 : position;
    }
}
