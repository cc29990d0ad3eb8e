package com.zalratec.astrology.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.zalratec.astrology.R;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * A dialog for picking the time. Contains a {@link TimePicker}.
 */
public final class CustomTimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener, TimePicker.OnTimeChangedListener {
	/**
	 * The callback interface used to indicate the user is done filling in
	 * the time (they clicked on the OK button).
	 */
	public interface TimeSetListener {

		/**
		 * @param hourOfDay The hour that was set.
		 * @param minute The minute that was set.
		 * @param seconds The second that was set.
		 */
		void onTimeSet(int hourOfDay, int minute, int seconds);
	}

	int hour,minute,second;

	private final TimePicker timePicker;
	private final TimeSetListener listener;
	private final Calendar calendar;
	private final DateFormat timeFormat;
	private Context context;
	
	boolean is24Hour;
	

	/**
	 * @param context Parent.
	 * @param callBack How parent is notified.
	 * @param hour1 The initial hour.
	 * @param minute1 The initial minute.
	 * @param second1 The initial second.
	 */
	public CustomTimePickerDialog(Context context,
			TimeSetListener callBack,
			int hour1, int minute1, int second1
			) {
		super(context,R.style.AppCompatAlertDialogStyle);

		this.context=context;
		listener = callBack;
		hour = hour1;
		minute = minute1;
		second = second1;
		// Unlike the date dialog this one starts in 24-hour view; a restored state can override
		// it.
		is24Hour = true;

		timeFormat = android.text.format.DateFormat.getTimeFormat(context);
		
		calendar = Calendar.getInstance();
		
		// Runs before the view is inflated, so updateTime may use calendar and the title only,
		// never timePicker.
		updateTime(hour, minute,second);

	final LayoutInflater inflater = (LayoutInflater)
				context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View view = inflater.inflate(R.layout.time_picker_dialog, null);
		setView(view);
		setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok), this);
		setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel), this);

		// The layout must hold a TimePicker with id timePicker; otherwise the setter calls below
		// throw.
		timePicker = (TimePicker) view.findViewById(R.id.timePicker);

			timePicker.setCurrentHour(hour);
			timePicker.setCurrentMinute(minute);
			timePicker.setCurrentSecond(second);

			timePicker.setIs24HourView(is24Hour);

			timePicker.setOnTimeChangedListener(this);
		

	}

	private void updateTime(int hourOfDay, int minute,int second) {
		// HOUR_OF_DAY expects 0-23, so the hour passed here is a 24-hour value whatever the picker
		// shows.
		calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, second);

		//title shows the formatted time with upper-case AM/PM
		setTitle(AppUtils.formatTime(hourOfDay+":"+minute+":"+second).replace("am","AM").replace("pm", "PM"));
	}

	@Override
	public void onTimeChanged(int hour, int minute, int second) {
		updateTime(hour, minute,second);
	}

	

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				// With no listener the OK click only closes the dialog.
				if (listener != null) {
					timePicker.clearFocus();
					// Clear focus so the focused view doesn't get saved (and restored later).
					// This also causes a view focused via keyboard navigation to commit any
					// editable content (e.g. finish editing the numbers).
					listener.onTimeSet(timePicker.getCurrentHour(), timePicker.getCurrentMinute(), timePicker.getCurrentSeconds());
				}
				break;
				
			case DialogInterface.BUTTON_NEGATIVE:
				cancel();
				break;
		}
	}

	@Override
	public Bundle onSaveInstanceState() {
		Bundle state = super.onSaveInstanceState();
		// These keys are read back in onRestoreInstanceState and must stay in step with it.
		state.putInt("hour", timePicker.getCurrentHour());
		state.putInt("minute", timePicker.getCurrentMinute());
		state.putInt("seconds", timePicker.getCurrentSeconds());
		state.putBoolean("is24hour", timePicker.is24HourView);

		return state;
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// A missing key gives 0, so an empty bundle restores midnight, 00:00:00.
		int hour = savedInstanceState.getInt("hour");
		int minute = savedInstanceState.getInt("minute");
		int second = savedInstanceState.getInt("seconds");

		timePicker.setCurrentHour(hour);
		timePicker.setCurrentMinute(minute);
		timePicker.setCurrentSecond(second);
		timePicker.setIs24HourView(savedInstanceState.getBoolean("is24hour"));
		// Listener is set again so later picker changes keep refreshing the title.
		timePicker.setOnTimeChangedListener(this);

		updateTime(hour, minute,second);
	}
}
