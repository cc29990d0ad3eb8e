/*
 * Abstract RelativeLayout base that only passes the context to its superclass.
 */
package com.zalratec.astrology.muhurta;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class BaseRelativeView extends RelativeLayout {
	public BaseRelativeView(Context context) {
		super(context);
	}

}
