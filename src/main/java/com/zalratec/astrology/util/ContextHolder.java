/*
 * Keeps the Context given to its constructor in a private field.
 */
package com.zalratec.astrology.util;

import android.content.Context;

public final class ContextHolder {

	private Context context;

	public ContextHolder(Context context) {
		this.context = context;
	}
}
