/*
 * Holds one titled group of prediction items with an expanded flag; each item keeps its text,
 * detail, source and a bookmark flag.
 */
package com.zalratec.astrology.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The main class used for storing prediction items.
 */
public final class PredictionGroup implements Serializable {
    public String title;
    public boolean expanded;
    public ArrayList<PredictionItem> items;

    public final class PredictionItem implements Serializable {

        public String text;
        public String detail;
        public boolean bookmarked;
        public String source;
    }
}
