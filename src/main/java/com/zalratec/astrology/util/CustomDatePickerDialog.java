package com.zalratec.astrology.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zalratec.astrology.R;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * A dialog for picking a date. Contains a {@link MyDatePicker}.
 */
public final class CustomDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener, MyDatePicker.OnDateChangedListener {
	/**
	 * The callback interface used to indicate the user is done picking
	 * the date (they clicked on the OK button).
	 */
	public interface DateSetListener {

		/**
		 * @param hourOfDay The hour that was set.
		 * @param minute The minute that was set.
		 */
		void onDateSet(int second, int hourOfDay, int minute);
	}

	int hour,minute,second;

	private final MyDatePicker datePicker;
	private final DateSetListener listener;
	private final Calendar calendar;
	private final DateFormat dateFormat;
	private Context context;
	
	boolean is24Hour;
	

	/**
	 * @param context Parent.
	 * @param callBack How parent is notified.
	 * @param hour1 The initial hour value.
	 * @param minute1 The initial minute value.
	 * @param second1 The initial second value.
	 */
	public CustomDatePickerDialog(Context context,
			DateSetListener callBack,
			int hour1, int minute1, int second1
			) {
		super(context, R.style.AppCompatAlertDialogStyle);

		// Window features must be requested before the dialog builds its content, so this call
		// stays ahead of setView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		this.context=context;

		// getContext() is the dialog's themed context, so the button labels below are resolved
		// with the dialog style.
		Context themeContext = getContext();
		
		listener = callBack;//initialize listener
		hour = hour1;// initialize hour
		minute = minute1;// initialize minute
		second = second1;// initialize seconds
		is24Hour = false;//hour format

		dateFormat = android.text.format.DateFormat.getLongDateFormat(context);// get long date format
		
		calendar = Calendar.getInstance();//get calender instance
		
		// Runs before the picker is inflated, so updateDate may only use calendar, dateFormat and
		// context, which are already set here.
		updateDate(hour, minute,second);// update date

	
		//date_picker_dialog layout file
		final LayoutInflater inflater = (LayoutInflater)
				context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View view = inflater.inflate(R.layout.date_picker_dialog, null);
		setView(view);
		//ok btn
		setButton(DialogInterface.BUTTON_POSITIVE, themeContext.getString(R.string.ok), this);
		//cancel btn
		setButton(DialogInterface.BUTTON_NEGATIVE, themeContext.getString(R.string.cancel), this);


		// The layout must hold a MyDatePicker with id datepicker; a missing view makes the setter
		// calls below throw.
		datePicker = (MyDatePicker) view.findViewById(R.id.datepicker);// find by id

		datePicker.setCurrentHour(hour);//set hour
		datePicker.setCurrentMinute(minute);//set minute
		datePicker.setCurrentSecond(second);// set seconds

		datePicker.setIs24HourView(is24Hour);//set hour format 

		datePicker.setOnDateChangedListener(this);// date listener
		

	}
	//update date fomat
	private void updateDate(int hourOfDay, int minute,int second) {
		calendar.set(Calendar.MONTH, hourOfDay);
		calendar.set(Calendar.DAY_OF_MONTH, minute);
		calendar.set(Calendar.YEAR, second);

		TextView tv=new TextView(getContext());
		tv.setBackgroundColor(context.getResources().getColor(R.color.white));
		
		TypefaceUtils.applyTextViewTypeface(context, tv, "fonts/Raleway-Medium.ttf");
		
		
		//set date format
		setTitle(dateFormat.format(calendar.getTime()));

	}
	//on date change listner
	@Override
	public void onDateChanged(int hour, int minute, int second) {
		updateDate(hour, minute,second);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// OK reports the picker's values and Cancel cancels; any other button id is ignored.
		switch (which) {
			case DialogInterface.BUTTON_POSITIVE:// ok button click
				// With no listener the OK click only closes the dialog, since AlertDialog
				// dismisses itself after a button click.
				if (listener != null) {
					// Clearing focus first lets a field still being edited commit its value; the
					// values then go out in the interface's order, seconds first, then hour and
					// minute.
					datePicker.clearFocus();
					// positive button events
					//set date
					listener.onDateSet(datePicker.getCurrentSeconds(), datePicker.getCurrentHour(), datePicker.getCurrentMinute());
				}
				break;
			
			case DialogInterface.BUTTON_NEGATIVE:// cancel button click
			// negative button events
			cancel();// dialogbox cancel
			break;
			
		}
		
	}

	@Override
	public Bundle onSaveInstanceState() {
		// Keys hour, minute, seconds and is24hour are read back in onRestoreInstanceState, so
		// renaming one means changing both.
		Bundle state = super.onSaveInstanceState();
		state.putInt("hour", datePicker.getCurrentHour());
		state.putInt("minute", datePicker.getCurrentMinute());
		state.putInt("seconds", datePicker.getCurrentSeconds());
		state.putBoolean("is24hour", datePicker.is24HourView);

		return state;
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// getInt gives 0 for a missing key, so a bundle without these entries restores zeros.
		int hour = savedInstanceState.getInt("hour");
		int minute = savedInstanceState.getInt("minute");
		int second = savedInstanceState.getInt("seconds");

			datePicker.setCurrentHour(hour);//set hour
			datePicker.setCurrentMinute(minute);//set minute
			datePicker.setCurrentSecond(second);// set seconds
			datePicker.setIs24HourView(savedInstanceState.getBoolean("is24hour"));
		
		
		datePicker.setOnDateChangedListener(this);

		// Recomputes the title from the restored values.
		updateDate(hour, minute,second);
	}
}
