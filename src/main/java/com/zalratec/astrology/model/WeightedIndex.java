/*
 * Pairs an int index with a double weight; both default to zero.
 */
package com.zalratec.astrology.model;

import java.io.Serializable;

public final class WeightedIndex implements Serializable {
	public int index;
	public double weight;
}
