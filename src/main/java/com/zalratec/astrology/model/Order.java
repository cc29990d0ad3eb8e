/*
 * Pairs payment settings with currency and reference strings defaulting to empty.
 */
package com.zalratec.astrology.model;

import java.io.Serializable;

public final class Order implements Serializable {
	public AppSettings payment;

	public String currency = "";
	public String reference = "";
}
