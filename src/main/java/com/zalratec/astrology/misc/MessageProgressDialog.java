/*
 * Progress dialog with a transparent, untitled window and an indeterminate spinner. Its custom
 * layout, set when the dialog is shown, displays a localized please-wait message in the given
 * typeface, and dismiss is guarded so calls that arrive too late do no harm.
 */
package com.zalratec.astrology.misc;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.util.AppUtils;

public final class MessageProgressDialog extends ProgressDialog {
	Context context;
	Typeface typeface;
	public MessageProgressDialog(Context context,Typeface typeface) {
		super(context);
		this.context = context;
		this.typeface = typeface;

		// Window features are requested in the constructor because they have to be set before
		// show() installs the content view.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(
				Color.TRANSPARENT));

		this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		getWindow().requestFeature(Window.FEATURE_INDETERMINATE_PROGRESS);



		this.setIndeterminate(true);

	}

	/**
	 * Dismisses only while a context is held and the dialog is showing, and swallows any
	 * exception, so repeated or late calls do nothing.
	 */
	@Override
	public void dismiss() {
		try {
			if (context != null && this.isShowing()) {
				super.dismiss();
			}
		} catch (Exception exception) {

		}
	}

	@Override
	public void show() {
		// The layout is set after super.show() and replaces the default progress view; only a
		// missing resource is caught.
		super.show();
		setContentView(R.layout.progress_dialog_layout);
		try {
			TextView txtView = (TextView) findViewById(R.id.tvMessage);
			SharedPreferences pref = context.getSharedPreferences(
					"langPref", 0);
			AppUtils.applyFont(context,
					pref.getInt("ASHL", 0),"Regular");
			txtView.setTypeface(typeface);
			txtView.setText(context.getResources().getString(R.string.msg_please_wait));
			txtView.setTypeface(typeface);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}
}
