/*
 * Groups three IndexedValues charts, each created empty up front so none starts null.
 */
package com.zalratec.astrology.model;

import java.io.Serializable;

public final class ChartBundle implements Serializable {
	public IndexedValues primaryChart = new IndexedValues();
	public IndexedValues secondaryChart = new IndexedValues();
	public IndexedValues tertiaryChart = new IndexedValues();
}
