/*
 * Backs the home screen's grid: each cell shows the icon and label at its position in two parallel
 * arrays, and a click on it opens a feature chosen by that position. Web features go to SubScreen
 * with a bundle under "URLBUNDLE" that holds a language-specific "URL" and a "TYPE" code, and only
 * after a connectivity check; otherwise a toast says the internet is not working. Native features
 * start their activities directly. Click handling casts the context to HomeScreen, so the adapter
 * must be built with that activity. The static matching and matrimony helpers are public so other
 * screens can reuse them.
 */
package com.zalratec.astrology.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalratec.astrology.customcontrols.CustomToast;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.ActAskQuestion;
import com.zalratec.astrology.activity.ActMontlyCalendar;
import com.zalratec.astrology.activity.HomeScreen;
import com.zalratec.astrology.activity.HoroscopeHomeActivity;
import com.zalratec.astrology.activity.InputPanchangActivity;
import com.zalratec.astrology.activity.SubScreen;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppConstants2;
import com.zalratec.astrology.util.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Grid layout implementation using BaseAdapter
 */
public final class HomeGridAdapter extends BaseAdapter {
	Typeface typeface;
	Integer[] icons;
	Context context;
	String[] labels;

	public HomeGridAdapter(Context context, Integer[] icons, String[] labels) {
		super();
		this.icons = icons;
		this.context = context;
		this.labels = labels;
	}

	@Override
	public int getCount() {
		// Only the icon array sets the count, so labels must hold at least as many entries or
		// getView fails on the last positions.
		return icons.length;
	}

	@Override
	public Object getItem(int i) {
		// Returns the boxed position itself; there is no separate item object behind a cell.
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewgroup) {

		View v = view;
		// A recycled view is reused as is, which works because every call below rewrites the
		// image, label and click listener.
		if (view == null) {
			v = LayoutInflater.from(context).inflate(R.layout.single_grid_item,
					viewgroup, false);
		}

		ImageView imageView = v.findViewById(R.id.item_image);
		TextView textInfo = v.findViewById(R.id.item_name);

		imageView.setImageResource(icons[i]);
		textInfo.setText(labels[i]);
		textInfo.setTypeface(typeface);
		// The view id becomes the grid position.
		v.setId(i);

		// append the year to the horoscope and astrologer calendar labels
		if (i == 8 || i == 9) {
			String horoscopeIconText = "";
			if (i == 8) {
				horoscopeIconText = context.getResources().getString(
						R.string.horoscopeText);
			} else {
				horoscopeIconText = context.getResources().getString(
						R.string.astrologer_Calendar);
			}

			// The suffix rolls to next year once the current time is past midnight at the start of
			// 30 September and before 1 January. For example, in year N a cell viewed in October
			// reads "label N+1", and one viewed in March reads "label N".
			Integer thisYear = Integer.valueOf(AppUtils.getCurrentYear());
			int nextYear = thisYear + 1;
			String dt = "30/09/" + thisYear; // Start date
			String dtAfter = "01/01/" + nextYear;
			// Both bounds are parsed at local midnight, and after() is strict, so the first
			// instant of 30 September still shows this year.
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			Date dateAfter = null;
			Date strDate = null;
			try {
				strDate = sdf.parse(dt);
				dateAfter = sdf.parse(dtAfter);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// check current date is between 30th September and 31st December
			if (new Date().after(strDate) && new Date().before(dateAfter)) {
				textInfo.setText(horoscopeIconText + " " + nextYear);
			} else {
				textInfo.setText(horoscopeIconText + " " + thisYear);
			}
		}

		// The listener captures the final position i, so each recycled view gets a fresh listener
		// bound to its current cell.
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Kundli
				if (i == 0) {
					HomeScreen a =  (HomeScreen) context;
					// Kundli and Horoscope read the static language field, while the shared
					// helpers below call AppUtils.getLanguage on the activity.
					int b = AppConstants2.languageCode;
					if (AppUtils.isConnectedWithInternet((Context) a)) {
						Intent kundliIntent = new Intent(a, SubScreen.class);
						Bundle bundle = new Bundle();

						// Code 2 is tested before the chain and codes 1, 4 to 9 inside it; any
						// other code falls through to the Language0 URL.
						if(b==2)
						{
							bundle.putString("URL", AppConstants2.HomeUrlLanguage2);
						}
						else
						{
							bundle.putString("URL", (b == 1 ? AppConstants2.HomeUrlLanguage1
									: (b == 6 ? AppConstants2.HomeUrlLanguage6
									: (b == 5 ? AppConstants2.HomeUrlLanguage5
									: (b == 9 ? AppConstants2.HomeUrlLanguage9
									: (b == 4 ? AppConstants2.HomeUrlLanguage4
									: (b == 7 ? AppConstants2.HomeUrlLanguage7
									:(b==8? AppConstants2.HomeUrlLanguage8
									:AppConstants2.HomeUrlLanguage0))))))));
						}
						// TYPE 0 marks the kundli page; matching uses 1, horoscope 2 and matrimony
						// 3, so SubScreen can tell the pages apart.
						bundle.putInt("TYPE", 0);
						kundliIntent.putExtra("URLBUNDLE", bundle);
						a.startActivity(kundliIntent);
						AppUtils.trackEvent("Open-Kundli",
								AppConstants.homeEventCategory);
					} else {
						new CustomToast(a,
								a.getLayoutInflater(), a).show(a
								.getResources().getString(
										R.string.internet_is_not_working));
					}
				}

				// Kundli Matching
				if (i == 1) {
					openMatching((HomeScreen) context);
				}

				// Horoscope
				if (i == 2) {
					HomeScreen a = (HomeScreen) context;
					int b = AppConstants2.languageCode;
					if (AppUtils.isConnectedWithInternet((Context) a)) {
						Intent horoscopeIntent = new Intent(a,
								SubScreen.class);
						Bundle bundle = new Bundle();
						// The same language mapping as the kundli case, except that code 1 uses
						// RashifalUrl rather than a HoroscopeUrlLanguage constant.
						bundle
								.putString(
										"URL",
										(b == 2?AppConstants2.HoroscopeUrlLanguage2:(b == 1 ? AppConstants2.RashifalUrl
												: (b == 6 ? AppConstants2.HoroscopeUrlLanguage6
												: (b == 5 ? AppConstants2.HoroscopeUrlLanguage5
												: (b == 9 ? AppConstants2.HoroscopeUrlLanguage9
												: (b == 4 ? AppConstants2.HoroscopeUrlLanguage4
												: (b == 7 ? AppConstants2.HoroscopeUrlLanguage7
												: (b == 8 ? AppConstants2.HoroscopeUrlLanguage8
												:AppConstants2.HoroscopeUrlLanguage0)))))))));
						bundle.putInt("TYPE", 2);
						horoscopeIntent.putExtra("URLBUNDLE", bundle);
						a.startActivity(horoscopeIntent);
						AppUtils.trackEvent("Open-Rashifal",
								AppConstants.homeEventCategory);
					} else {
						new CustomToast(a,
								a.getLayoutInflater(), a).show(a
								.getResources().getString(
										R.string.internet_is_not_working));
					}
				}
				// Big Horoscope
				if (i == 3) {
					HomeScreen a = (HomeScreen) context;
					// Opens the link through AppUtils with the static big horoscope URL and the
					// activity's language field, with no connectivity check here.
					AppUtils.openLink(HomeScreen.bigHoroscopeUrl, a,
							a.language);
				}
				// Daily panchang
				if (i == 4) {
					// Panchang and Ask a Question open local screens without a connectivity check
					// and log their own tracking events.
					HomeScreen a =  (HomeScreen) context;
					Intent intent = new Intent(a,
							InputPanchangActivity.class);
					a.startActivity(intent);
					AppUtils.trackEvent("AstroSgae_Panchang",
							AppConstants.homeEventCategory);
				}
				// Ask a question
				if (i == 5) {
					HomeScreen a = (HomeScreen) context;
					Intent intent = new Intent(a,
							ActAskQuestion.class);
					a.startActivity(intent);
					AppUtils.trackEvent("AstroSgae_AskaQuestion",
							AppConstants.homeEventCategory);
				}

				// Matrimony
				if (i == 7) {
					openMatrimony((HomeScreen) context);
				}

				// Horoscope home
				if (i == 8) {
					HomeScreen a =  (HomeScreen) context;
					Intent intent = new Intent(a,
							HoroscopeHomeActivity.class);
					a.startActivity(intent);
				}

				//Astrologer Calendar
				if (i == 9) {
					HomeScreen a =  (HomeScreen) context;
					Intent intent = new Intent(a, ActMontlyCalendar.class);
					a.startActivity(intent);
				}
			}
		});

		return v;
	}

	/** Kundli matching on the website, in the app's language (this grid and the kundli home's Porutham). */
	public static void openMatching(Activity a) {
		// Takes any Activity, so callers outside this grid can open matching too; code 2 maps to
		// TamilHomeUrl instead of a MatchingUrl constant.
		int b = AppUtils.getLanguage(a);
		if (AppUtils.isConnectedWithInternet((Context) a)) {
			Intent kundliMatchingIntent = new Intent(a,
					SubScreen.class);
			Bundle bundle = new Bundle();
			bundle.putString(
					"URL",
					(b==2? AppConstants2.TamilHomeUrl:(b == 1 ? AppConstants2.MatchingUrlLanguage1
							: (b == 6 ? AppConstants2.MatchingUrlLanguage6
							: (b == 5 ? AppConstants2.MatchingUrlLanguage5
							: (b == 9 ? AppConstants2.MatchingUrlLanguage9
							: (b == 4 ? AppConstants2.MatchingUrlLanguage4
							: (b == 7 ? AppConstants2.MatchingUrlLanguage7
							: (b == 8 ? AppConstants2.MatchingUrlLanguage8
							: AppConstants2.MatchingUrlLanguage0)))))))));
			// The tracking event is sent only after the activity start has been requested, and it
			// is not sent when offline.
			bundle.putInt("TYPE", 1);
			kundliMatchingIntent.putExtra("URLBUNDLE", bundle);
			a.startActivity(kundliMatchingIntent);
			AppUtils.trackEvent("Open-Horo-Matching",
					AppConstants.homeEventCategory);
		} else {
			new CustomToast(a,
					a.getLayoutInflater(), a).show(a
					.getResources().getString(
							R.string.internet_is_not_working));
		}
	}

	/** The free matrimony site (this grid and the kundli home's Free Matrimony). */
	public static void openMatrimony(Activity a) {
		int b = AppUtils.getLanguage(a);
		if (AppUtils.isConnectedWithInternet((Context) a)) {
			Intent matrimonyIntent = new Intent(a,
					SubScreen.class);
			Bundle bundle = new Bundle();
			bundle.putString(
					"URL",
					(b == 1 ? AppConstants2.MarriageUrlLanguage1
							: AppConstants2.MarriageUrlLanguage2));
			bundle.putInt("TYPE", 3);

			matrimonyIntent.putExtra("URLBUNDLE", bundle);
			a.startActivity(matrimonyIntent);

			AppUtils.trackEvent("Open-Matrimony",
					AppConstants.homeEventCategory);
		} else {
			new CustomToast(a,
					a.getLayoutInflater(), a).show(a
					.getResources().getString(
							R.string.internet_is_not_working));
		}
	}
}
