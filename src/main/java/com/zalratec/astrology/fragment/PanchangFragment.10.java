package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.activity.BaseActivity3;
import com.zalratec.astrology.activity.InputPanchangActivity;
import com.zalratec.astrology.customcontrols.DateTimePicker;
import com.zalratec.astrology.fragment.FragmentEvents;
import com.zalratec.astrology.interfaces.CalendarSettings;
import com.zalratec.astrology.model.DateHolder;
import com.zalratec.astrology.model.PanchangData;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.CustomDatePickerDialog;
import java.util.Calendar;
import java.util.Date;

public	final class PanchangFragment	extends	androidx.fragment.app.Fragment	implements	DateTimePicker.ClickHandler,FragmentEvents	{
		public int	currentPosition;
		DateHolder	astroData;
		int	currentYear;
		public int	displayMode	= 0;
		PanchangData	todayData;
		Button	actionButton	;
		TextView	datePickerButton;
		TextView	chogadiyaNameText, cardPlaceholder;
		Button	primaryButton;
		Place	birthChart;
		CalendarSettings	dataHelper;
		String	panchangParam;
		ImageView activeSpeakButton;
		CardView	card;
		Activity	activity;
		String	shareText;
		String	lagnaStart;
		String	lagnaEnd;
		TextView titleLabel;
		TextView headerLabel;
		boolean	isLoading =true	;
		public String fontPath = "fonts/digital-7-mono.ttf";
		PanchangLoadTask loadTask;
		String dateFormat;

		com.android.volley.RequestQueue requestQueue;

		@Override
		public	final void	onAttach(Activity activity)	{
				super.onAttach(activity);
				this.activity	=	activity;
				// The host activity must implement CalendarSettings, otherwise this cast throws
				// ClassCastException.
				dataHelper=(CalendarSettings)activity;
		}
		@Override
		public	final void	onCreate(Bundle	savedInstanceState)	{
	         super.onCreate(savedInstanceState);
	         dateFormat = AppUtils.getDateFormat(displayMode);
				currentYear	= Calendar.getInstance().get(Calendar.YEAR)	;
				// This needs the activity field that was set when the activity was attached.
				requestQueue=VolleySingleton.getInstance(activity).requestQueue;
		}

		final	class	PanchangLoadTask	extends AsyncTask<Void,	Void,	Void>	{
				Place location;
				public PanchangLoadTask(Place location)	 {
						this.location = location;
				}
		@Override
				protected	final Void doInBackground(Void... params)	{
						// The calendar is read when the task runs, not when it is created, so
						// later date changes are picked up.
						Date date =astroData.calendar.getTime();
						getPanchang2(date,panchangParam,location);
				return	null;
			}
		@Override
				protected	final void onPostExecute(Void result)	{
				super.onPostExecute(result);
				// The activity is cleared when the fragment is torn down, so the UI is updated
				// only while attached.
				if(activity	!=null)	{
						updateUI(location);
					}
			}
		@Override
		protected	final void onPreExecute() {
				super.onPreExecute();
				showUpdatingIndicator();
			}
		}

		final	void showDateTimeDialog(final	DateHolder date) {
				final Dialog	dialog = new Dialog(activity);
				RelativeLayout	layout = (RelativeLayout)	activity.getLayoutInflater().inflate(R.layout.date_time_dialog,	null);
				final DateTimePicker picker =(DateTimePicker) layout.findViewById(R.id.DateTimePicker);
				picker.setDateChangedListener(this);
				picker.setDateTime(date.year, date.month, date.day,date.hour,
								date.minute, date.second);
				picker.updateDisplay();
				Button	setDateButton	= (Button)	layout.findViewById(R.id.SetDateTime);
				// The host activity must be a BaseActivity2 to supply the button typeface.
				setDateButton.setTypeface(((BaseActivity2)activity).buttonTypeface);
				setDateButton.setOnClickListener(new View.OnClickListener()	{
							@Override
							public	final void onClick(View	v)	{
								// Set saves the DateHolder passed in and keeps the dialog's focus
								// state clean before closing.
								AppUtils.saveSelectedDate(activity, date,true);
									picker.clearFocus();
									dialog.dismiss();
							}
				});
				Button	cancel=(Button)	layout.findViewById(R.id.CancelDialog);
				cancel.setTypeface(((BaseActivity2)activity).buttonTypeface);
				cancel.setOnClickListener(new View.OnClickListener()	{
							@Override
							public	final void onClick(View	v)	{
									// Cancel resets the picker and closes. Reset below only resets
									// and keeps the dialog open.
									picker.resetDateTime();
									dialog.cancel();
							}
				});
				Button	resetButton=(Button)	layout.findViewById(R.id.ResetDateTime);
				resetButton.setTypeface(((BaseActivity2)activity).buttonTypeface);
				resetButton.setOnClickListener(new View.OnClickListener()	{
							@Override
							public	final void onClick(View	v)	{
									picker.resetDateTime();
							}
				});
				// The title must be removed before setContentView, or Android throws when the
				// feature is requested.
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(layout);
				dialog.show();
		}

		public final void applyDate(final DateHolder dateData, final Place birthData) {
				astroData.year=dateData.year;
				astroData.month =dateData.month;
				astroData.day =dateData.day;
				// setDate takes month, day, year in that order, unlike the year, month, day field
				// order above.
				astroData.setDate(dateData.month, dateData.day,
								dateData.year);
				datePickerButton.setText(formatDate(dateData));
						// Store the day and month shown in the date label
						if(datePickerButton.getText().toString().contains("-")) {
								String[] date = datePickerButton.getText().toString().split("-");
								// A non-numeric third part throws NumberFormatException here,
								// before the refresh below runs.
								int day = Integer.parseInt(date[2].trim());
								AppUtils.saveSelectedDay(day);
								String[] monthNames = requireContext().getResources().getStringArray(R.array.month_short_name_list);
								int monthIndex = 0;
								for (int i = 0; i < monthNames.length; i++) {

										String method = monthNames[i];
										if (method.equalsIgnoreCase(date[1].trim())) {
												monthIndex = i;
												break;
										}

								}
								// The saved month is 1-based (index + 1). If no short name
								// matches, the index stays 0, so month 1 is saved.
								AppUtils.saveSelectedMonth(monthIndex + 1);
						}

					// The refresh runs after the day and month are saved, and also runs when the
					// label had no "-".
					refreshPanchang2(birthData);

		}

	/**
	 * todayData must be loaded before sharing, since every panchang field is read from it. Header
	 * lines pass empty values.
	 */
	public	final void sharePanchang(String shareSubBody,Place	birthData) {
			shareText="";
			String currentDayPanchang="\ud83d\udea9\u0936\u094d\u0930\u0940 \u0917\u0923\u0947\u0936\u093e\u092f \u0928\u092e:\ud83d\udea9 "+"\n";
			currentDayPanchang=currentDayPanchang+"\ud83d\udcdc "+requireContext().getResources().getString(R.string.daily_panchang)+" \ud83d\udcdc";
			currentDayPanchang=currentDayPanchang+"\n"+"\n";
			String data = datePickerButton.getText().toString();
			// With no place, the share text falls back to a fixed location. Manual and
			// current-location entries have no meaningful country, so only the region is shown for
			// them.
			if(birthData!=null) {
					currentDayPanchang = currentDayPanchang + "\u2600 "+ data + "\n";
					if (birthData.region.equals("Manual_Lat_Long") || birthData.region.equals("Current Location"))
							currentDayPanchang =currentDayPanchang + "\u2600 " + birthData.region;
					else
							currentDayPanchang = currentDayPanchang + "\u2600 " + birthData.region + ", " + birthData.country;
			}else {
					currentDayPanchang = currentDayPanchang + "\u2600 " + data + "\n";
					currentDayPanchang = currentDayPanchang + "\u2600 " + "New Delhi, India";
			}
			currentDayPanchang=currentDayPanchang+"\n"+"\n";
			shareText=shareText+currentDayPanchang;
			String text0="\u2600 "+	requireContext().getResources().getString(R.string.panchang_for_today);
			String	textt=	"\ud83d\udd05 "+	requireContext().getResources().getString(R.string.tithi);
			String	textn=	"\ud83d\udd05 "+	requireContext().getResources().getString(R.string.nakshatra);
			String	textk=	"\ud83d\udd05 "+	requireContext().getResources().getString(R.string.karana);
			String	textp=	"\ud83d\udd05 "+	requireContext().getResources().getString(R.string.paksha);
			String	texty=	"\ud83d\udd05 "+	requireContext().getResources().getString(R.string.yoga);
			String	textd=	"\ud83d\udd05 "+	requireContext().getResources().getString(R.string.day);
			String	s1=	"";
			appendSpeechLine(text0,s1,s1,"\n", 0);
			appendSpeechLine(textt,todayData.tithi,todayData.tithiTime,"\n", 0);
			appendSpeechLine(textn,todayData.nakshatra,todayData.nakshatraTime,"\n", 0);
			appendSpeechLine(textk,todayData.karana,todayData.karanaTime,"\n", 0);
			appendSpeechLine(textp,todayData.paksha,s1,"\n", 0);
			appendSpeechLine(texty,todayData.yoga,todayData.yogaTime,"\n", 0);
			appendSpeechLine(textd,todayData.weekday,s1,"\n"+"\n", 0);


			String text1="\u2600 "+requireContext().getResources().getString(R.string.sun_and_moon_calculation);
			String	text2="\ud83d\udd05 "+requireContext().getResources().getString(R.string.sun_rises);
			String	text3="\ud83d\udd05 "+requireContext().getResources().getString(R.string.moon_rises);
			String	text4="\ud83d\udd05 "+requireContext().getResources().getString(R.string.moon_sign);
			String	text5="\ud83d\udd05 "+requireContext().getResources().getString(R.string.sun_set);
			String	text6="\ud83d\udd05 "+requireContext().getResources().getString(R.string.moon_set);
			String	text7="\ud83d\udd05 "+requireContext().getResources().getString(R.string.ritu);
			String	text8="\u2600 "+requireContext().getResources().getString(R.string.hindu_month_and_year);
			String	text9="\ud83d\udd05 "+requireContext().getResources().getString(R.string.shaka_samvat);
			String	text10="\ud83d\udd05 "+requireContext().getResources().getString(R.string.kali_samvat);
			String	text11="\ud83d\udd05 "+requireContext().getResources().getString(R.string.day_duration);
			String	text12="\ud83d\udd05 "+requireContext().getResources().getString(R.string.vikram_samvat);
			String	text13="\ud83d\udd05 "+requireContext().getResources().getString(R.string.month_amanta);
			String	text14="\ud83d\udd05 "+requireContext().getResources().getString(R.string.month_purnimanta);
			String	text15="\u2600 "+requireContext().getResources().getString(R.string.auspicious_and_inauspicious);
			String	text16="\u2600 "+requireContext().getResources().getString(R.string.auspicious_timings);
			String	text16a="\ud83d\udd05 "+requireContext().getResources().getString(R.string.abhijit);
			String	text17="\u2600 "+requireContext().getResources().getString(R.string.inauspicious_timings);
			String	text18="\ud83d\udd05 "+requireContext().getResources().getString(R.string.dushta_muhurtas);
			String	text19="\ud83d\udd05 "+requireContext().getResources().getString(R.string.kantaka);
			String	text20="\ud83d\udd05 "+requireContext().getResources().getString(R.string.yamaghanta);
			String	text21="\u2600 "+requireContext().getResources().getString(R.string.current_lagna);
			String value="";

			String	text22="\ud83d\udd05 "+requireContext().getResources().getString(R.string.kulika);
			String	text23="\ud83d\udd05 "+requireContext().getResources().getString(R.string.kalavela);
			String	text24="\ud83d\udd05 "+requireContext().getResources().getString(R.string.yamaganda);
			String	text25="\ud83d\udd05 "+requireContext().getResources().getString(R.string.gulika_kaal);
			String	text26="\ud83d\udd05 "+requireContext().getResources().getString(R.string.disha_shoola);
			String	text27="\ud83d\udd05 "+requireContext().getResources().getString(R.string.rahu_kaal);
			String	text28="\u2600 "+requireContext().getResources().getString(R.string.chandrabalam_and_tarabalam);
			String	text29="\u2600 "+requireContext().getResources().getString(R.string.tara_bala);
			String	text29a="\n\ud83d\udd05 "+todayData.taraBala;
			String	text30="\u2600 "+requireContext().getResources().getString(R.string.chandra_bala);
			String	text31="\n\ud83d\udd05 "+todayData.chandraBala;
			appendSpeechLine(text1,s1,s1,"\n", 0);
			appendSpeechLine(text2,todayData.sunrise,s1,"\n", 0);
			appendSpeechLine(text3,todayData.moonrise,s1,"\n", 0);
			appendSpeechLine(text4,todayData.moonSign,s1,"\n", 0);
			appendSpeechLine(text5,todayData.sunset,s1,"\n", 0);
			appendSpeechLine(text6,todayData.moonset,s1,"\n", 0);
			appendSpeechLine(text7,todayData.ritu,s1,"\n"+"\n", 0);

			appendSpeechLine(text8,s1,s1,"\n", 0);
			appendSpeechLine(text9,todayData.shakaSamvat,todayData.shakaSamvatName,"\n", 0);
			appendSpeechLine(text10,todayData.kaliSamvat,s1,"\n", 0);
			appendSpeechLine(text11,todayData.dayDuration,s1,"\n", 0);
			appendSpeechLine(text12,todayData.vikramSamvat,s1,"\n", 0);
			appendSpeechLine(text13,todayData.monthAmanta,s1,"\n", 0);
			appendSpeechLine(text14,todayData.monthPurnimanta,s1,"\n"+"\n", 0);

			appendSpeechLine(text15,s1,s1,"\n", 0);
			appendSpeechLine(text16,s1,s1,"\n", 0);
			appendSpeechLine(text16a,todayData.abhijit,todayData.abhijitTime,"\n", 1);
			appendSpeechLine(text17,s1,s1,"\n", 0);
			appendSpeechLine(text18,todayData.dushtaMuhurtas,todayData.dushtaMuhurtasTime,"\n", 1);
			appendSpeechLine(text19,todayData.kantaka,todayData.kantakaTime,"\n", 1);
			appendSpeechLine(text20,todayData.yamaghanta,todayData.yamaghantaTime,"\n", 1);

            // The lagna line is built from the two on-screen labels plus the stored start and end
            // times.
            appendSpeechLine(text21, chogadiyaNameText.getText().toString() + buildSpaces(2) + cardPlaceholder.getText().toString(), lagnaStart + " - " + lagnaEnd, "\n", 0);

			appendSpeechLine(text22,todayData.kulika,todayData.kulikaTime,"\n", 1);
			appendSpeechLine(text23,todayData.kalavela,todayData.kalavelaTime,"\n", 1);
			appendSpeechLine(text24,todayData.yamaganda,todayData.yamagandaTime,"\n", 1);
			appendSpeechLine(text25,todayData.gulikaKaal,todayData.gulikaKaalTime,"\n", 1);
			appendSpeechLine(text26,todayData.dishaShoola,value,"\n", 0);
			appendSpeechLine(text27,todayData.rahuKaal,todayData.rahuKaalTime,"\n", 1);

			appendSpeechLine(text28,s1,s1,"\n", 0);
			appendSpeechLine(text29,text29a,s1,"\n", 0);
			appendSpeechLine(text30,text31,s1,"\n"+"\n", 0);
			AppUtils.sharePlainText(activity, shareText, shareSubBody, activity.getResources().getString(R.string.share_panchang));
	}
	@Override
		public	final void onSpeakClick(View	view)	{
			if(view!=null)    {
					((ImageView)view).setImageResource(R.drawable.speaker);
					activeSpeakButton=null;
					// Speech is stopped only if something is speaking, and the speaker icon is
					// reset either way.
					if(BaseActivity3.textToSpeech!=null&&BaseActivity3.textToSpeech.isSpeaking())
					BaseActivity3.textToSpeech.stop();
			}
		}

	@Override
		public final void disableView(View view) {
				if(view!=null) {
				   view.setClickable(false);
						view.setEnabled(false);
					// The click listener is removed here, and enableView does not restore it, so a
					// re-enabled view needs its listener set again.
					view.setOnClickListener(null);
			}
		}

	@Override
		public final void enableView(View view) {
        if(view!=null) {
        view.setClickable(true);
        view.setEnabled(true);
       }
	}
		public final void showDatePicker() {
            CustomDatePickerDialog.OnDateSetListener l=new CustomDatePickerDialog.OnDateSetListener(){
                @Override
                public final void onDateSet(int y, int m, int d) {
                    astroData.setDate(m,d,y);
                    astroData.year = y;
                    astroData.month = m;
                    astroData.day = AppUtils.getValidDay(d, m, y);
                    // Picking a date from this dialog resets the time to midnight before the date
                    // is saved and applied.
                    astroData.hour = 0;
                    astroData.minute = 0;
                    astroData.second = 0;
                    AppUtils.saveSelectedDate(activity,astroData,true);
                    // applyDate rewrites the label and saved day and month, then refreshes for the
                    // current birthChart.
                    applyDate(astroData,birthChart);
                }
            };
				CustomDatePickerDialog	d	=new CustomDatePickerDialog(activity,l, astroData.month,astroData.day,astroData.year);
						d.setCanceledOnTouchOutside(false);
				d.setIcon(requireContext().getResources().getDrawable(R.drawable.ic_today_black_icon));
				// On phones the dialog is widened to full width. The new attributes are applied
				// after show(), once the window is in use.
				if(!requireContext().getResources().getBoolean(R.bool.isTablet)) {
                    WindowManager.LayoutParams params=new WindowManager.LayoutParams();
                    params.copyFrom(d.getWindow().getAttributes());
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    d.show();
                    d.getWindow().setAttributes(params);
                }
				else {
                    d.show();
				}

				try {
						final int	androidVersion	=Build.VERSION.SDK_INT;
						// On platforms before Lollipop the dialog window gets an explicit white
						// background.
						if	(androidVersion	<	Build.VERSION_CODES.LOLLIPOP)	{
								d.getWindow().setBackgroundDrawableResource(android.R.color.white);
						}

						// getIdentifier returns 0 when no such id exists. findViewById then gives
						// null, and the NullPointerException is absorbed by the catch below.
						int	dividerID=d.getContext().getResources().getIdentifier("android:id/titleDivider",null,null);
						d.findViewById(dividerID).setVisibility(View.GONE);
				}	catch	(Exception	e){}

				// The buttons are looked up after show(), when the dialog content is in place.
				// button1 and button2 are the standard positive and negative dialog buttons.
				Button	okButton=(Button)d.findViewById(android.R.id.button1);
				Button	cBtton=(Button)d.findViewById(android.R.id.button2);
				okButton.setText(R.string.set);
				cBtton.setText(R.string.cancel);
				Typeface regularFont= AppUtils.getTypeface((Context) activity,displayMode,"Regular");
				okButton.setTypeface(regularFont);
				cBtton.setTypeface(regularFont);
        }
			@Override
			public final void setUserVisibleHint(boolean isVisibleToUser) {
						try {
							BaseActivity3.setCurrentFragment(this);
							if (activity != null && isVisibleToUser) {
								// A saved date, if present, overrides the current one and is then
								// cleared, so it is applied only once per visible state.
								DateHolder tmp = AppUtils.getSavedDate(activity);
								if (tmp != null) {
										astroData.setDate(tmp.month, tmp.day, tmp.year);
										astroData.day = tmp.day;
										astroData.month = tmp.month;
										astroData.year = tmp.year;
								}
								AppUtils.clearSavedDate(activity);
								isLoading = true;
								// The host must be an InputPanchangActivity. A failed cast or any
								// other exception is caught below, and the super call still runs.
								birthChart = applyCountryTimezoneFix(((InputPanchangActivity) activity).selectedPlace);
								applyDate(astroData,birthChart);
							}
						} catch (Exception e) {
						}
					super.setUserVisibleHint(isVisibleToUser);
			}
		@Override
		public final void	onDetach()	{
				super.onDetach();
				// Only a running task is cancelled. Nulling activity afterwards makes a late
				// onPostExecute skip updateUI.
				if (loadTask!=null&&loadTask.getStatus()==AsyncTask.Status.RUNNING)	{
						loadTask.cancel(true);
				}
				activity = null;
				dataHelper=null;

		}

		@Override
				public final void	onActivityResult(int requestCode,	int resultCode,	Intent data){}

	@Override
		public final void onResume() {
				// The pause hook runs before the super call, while the activity reference is still
				// set.
				AppUtils.onScreenPause(activity) ;
				super.onResume();
		}
	}
