/*
 * Pairs an int index with an int array of values.
 */
package com.zalratec.astrology.model;

import java.io.Serializable;

/**
 * Used to store int[] with index.
 *
 */
public final class IndexedValues implements Serializable {

    public int index = 0;
    public int[] values = null;

    public IndexedValues() {
        super();
    }

    public IndexedValues(int index, int[] values) {
        super();
        this.index = index;
        // Stores the caller's array itself, so later changes through either reference show in
        // both.
        this.values = values;
    }
}
