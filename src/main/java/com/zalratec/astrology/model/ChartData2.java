/*
 * Holds a count, three int arrays that start null, and a mode.
 */
package com.zalratec.astrology.model;

import java.io.Serializable;

public final class ChartData2 implements Serializable {
	public int size = 0;
	public int[] values = null;
	public int[] labels = null;
	public int[] extras = null;
	public int mode = 0;
}
