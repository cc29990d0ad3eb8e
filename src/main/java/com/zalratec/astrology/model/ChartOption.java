/*
 * Plain holder for one chart option's label, value, index and count.
 */
package com.zalratec.astrology.model;

public final class ChartOption {

    public ChartOption() {

    }

    public String label;
    public String value;
    public int index;
    public int count;

}
