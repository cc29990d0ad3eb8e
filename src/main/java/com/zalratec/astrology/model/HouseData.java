/*
 * Holds a count and four int arrays, each null until assigned.
 */
package com.zalratec.astrology.model;

import java.io.Serializable;

public final class HouseData implements Serializable {
	public int size = 0;
	public int[] primary = null;
	public int[] secondary = null;
	public int[] tertiary = null;
	public int[] quaternary = null;
}
