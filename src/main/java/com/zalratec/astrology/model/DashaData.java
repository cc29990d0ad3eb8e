/*
 * Holds a size, marker, start and end plus two int arrays that start null.
 */
package com.zalratec.astrology.model;

import java.io.Serializable;

public final class DashaData implements Serializable {
	// The row's planet, 0 Sun .. 8 Ketu.
	public int size = 0;
	public int marker = -1;
	public int start = 0;
	public int end = 0;
	public int[] indexes = null;
	public int[] offsets = null;
}
