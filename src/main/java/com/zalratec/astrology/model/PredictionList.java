/*
 * Holds the prediction groups together with a flag telling whether they were loaded.
 */
package com.zalratec.astrology.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class PredictionList implements Serializable {

    public ArrayList<PredictionGroup> predictions;
    public boolean loaded;
}
