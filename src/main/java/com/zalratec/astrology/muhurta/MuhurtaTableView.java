/*
 * Builds, during construction, a card that lists a day's auspicious muhurat windows for a given
 * place and time, and adds it to this layout. The day is split into 24 slots, using twelve
 * boundaries from sunrise and twelve from sunset computed by CalendarTables. Their start and end
 * times come from computeStartTimes and computeEndTimes as two parallel lists. Each slot is named
 * by stepping through seven resource entries from the weekday, slots that share a short meaning
 * are grouped, and the grouped times feed both a text summary and the rows handed to
 * SimpleTableAdapter. Nothing is recomputed after construction.
 */
package com.zalratec.astrology.muhurta;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalratec.astro.CalendarTables;
import com.zalratec.astro.GeoLocation;
import com.zalratec.astro.PanchangCalculator;
import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.SimpleTableAdapter;
import com.zalratec.astrology.misc.ExpandableHeightListView;
import com.zalratec.astrology.model.MuhuratEntry;
import com.zalratec.astrology.model.PanchangData;
import com.zalratec.astrology.model.TextRecord;
import com.zalratec.astrology.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * View that builds the daily muhurat table from the hora timings and adds it
 * to this layout.
 */
public final class MuhurtaTableView extends BaseRelativeView {

	private Context context;
	private PanchangData place;
	private String latitude;
	private String longitude;
	private long timeMillis;
	private String timeZone;
	private String zone;

	private Typeface typeface;
    /**
     * Plain-text list built in the constructor: for each short meaning, its name followed by at
     * most two time lines.
     */
    String summary = "";

	private int style;

	public MuhurtaTableView(Context context, PanchangData place,
			String latitude, String longitude, String timeZone, String zone,
			long timeMillis, int style) {
		super(context);

		this.context = context;
		this.place = place;
		this.latitude = latitude;
		this.longitude = longitude;
		this.timeMillis = timeMillis;
		this.timeZone = timeZone;
		this.zone = zone;
		this.style = style;
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timeMillis);

		// Sunday gives 0 and Saturday gives 6, since Calendar numbers the days 1 to 7 starting
		// from Sunday.
		int weekDayNum = calendar.get(Calendar.DAY_OF_WEEK) - 1;

		// generate hora table entries
		List<MuhuratEntry> tEntry = new ArrayList<MuhuratEntry>();

		int horaPlanetId[] = new int[24];

		
		String arr_hora_planets[] = getResources().getStringArray(
				R.array.hora_planets);
		
		String str_hora_planet_short_meaning[] = getResources()
				.getStringArray(R.array.hora_planets_short_meaning);
		String str_planet_meaning[] = getResources().getStringArray(
				R.array.pla_mean);

		for (int i = 0; i < 24; i++) {
			// Stepping by 5 modulo 7 visits all seven ids in the first seven slots and then
			// repeats; for weekday 0 the ids run 0, 5, 3, 1, 6, 4, 2, 0, 5, so slot i and slot i+7
			// always share an id.
			horaPlanetId[i] = (i * 5 + weekDayNum) % 7;
			
			MuhuratEntry hoursEntry = new MuhuratEntry();
			hoursEntry.planetName = arr_hora_planets[horaPlanetId[i]];
			hoursEntry.shortMeaning = str_hora_planet_short_meaning[horaPlanetId[i]];
			hoursEntry.planetMeaning = str_planet_meaning[horaPlanetId[i]];
			tEntry.add(hoursEntry);
		}

		
		// Both lists hold 24 entries in the same slot order, so index i of each describes the slot
		// named by tEntry at i; the month is passed zero-based and converted inside.
		List<MuhuratEntry> startMuhuratList = computeStartTimes(
				calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH)),
				calendar.get(Calendar.DAY_OF_MONTH), this.latitude,
				this.longitude, this.timeZone);
		
		List<MuhuratEntry> endMuhuratList = computeEndTimes(
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), this.latitude,
				this.longitude, this.timeZone);
		
		// Seven is enough because every id appears within slots 0 to 6, so the first slot of any
		// short meaning is always below 7; if two ids share a meaning, some of these entries stay
		// null.
		String[] tithiNameArr = new String[7];
		String[] muhuratStart = new String[7];
		String[] muhuratEnd = new String[7];
		
		// Maps a short meaning to the index of its first slot, which is the row that later
		// occurrences append to.
		HashMap tithiPosition = new HashMap();
		// Insertion order keeps the summary in the order in which meanings first appear; each
		// value holds one start-to-end line per slot.
		LinkedHashMap< String, String > tithiDict = new LinkedHashMap< String, String >(); 
		
		String mText = "";
		for (int i=0; i < tEntry.size(); i++) {
			String temp = "";
			if(tithiDict.containsKey(tEntry.get(i).shortMeaning)){
				
				String oldText1 = muhuratStart[(int)tithiPosition.get(tEntry.get(i).shortMeaning)];
				String oldText2 = muhuratEnd[(int)tithiPosition.get(tEntry.get(i).shortMeaning)];
				
				oldText1 = AppUtils.nullSafe(oldText1);
				oldText2 = AppUtils.nullSafe(oldText2);
				
				// Later slots are appended as new lines, so the start and end columns of a row
				// stay aligned line by line.
				oldText1 = oldText1 + "\n" + startMuhuratList.get(i).startTime;
				oldText2  = oldText2 +"\n" + endMuhuratList.get(i).endTime;
				
				muhuratStart[(int)tithiPosition.get(tEntry.get(i).shortMeaning)] = oldText1;
				muhuratEnd[(int)tithiPosition.get(tEntry.get(i).shortMeaning)] = oldText2;
				
				String temp1 = tithiDict.get(tEntry.get(i).shortMeaning);
				temp = temp1;
				
				String text1 = AppUtils.nullSafe(startMuhuratList.get(i).startTime);
				String text2 = AppUtils.nullSafe(endMuhuratList.get(i).endTime); 
				
				mText = this.context.getResources().getString(R.string.str_to);
                		temp += text1 + " " + mText + " " + text2 + "\n";
			}else{
				tithiPosition.put(tEntry.get(i).shortMeaning, i);
				tithiNameArr[i] = tEntry.get(i).shortMeaning;
				muhuratStart[i] = startMuhuratList.get(i).startTime;
				muhuratEnd[i] = endMuhuratList.get(i).endTime;
				
				String text1 = AppUtils.nullSafe(muhuratStart[i]);
				String text2 = AppUtils.nullSafe(muhuratEnd[i]); 
				
                		mText = this.context.getResources().getString(R.string.str_to);
				temp += text1 + " " + mText + " " + text2 +"\n";
			}		
			
			tithiDict.put(tEntry.get(i).shortMeaning, temp);
		}	
		
		for (Map.Entry<String, String> entry : tithiDict.entrySet())
		{
		    String key = entry.getKey();
		    String value = entry.getValue();
		    
		    String newStr = value;
		    // With seven distinct meanings, slots 0 to 2 occur four times (i, i+7, i+14, i+21) and
		    // slots 3 to 6 three times. Four lines keep the second and third, for example the
		    // slots at 7 and 14 for the first meaning; three lines keep the first two; any other
		    // count keeps the whole text.
		    String[] whole = (value.split("\n"));
		    if(whole.length==4){
		    	newStr = whole[1] + "\n" + whole[2];
		    }else if(whole.length==3){
		    	newStr = whole[0] + "\n" + whole[1];
		    }
		    summary = summary + key + ": \n" + newStr +"\n";
		 }

		// Any exception here is only logged, which leaves this view without the card.
		try {
			View vi = LayoutInflater.from(this.context).inflate(
					R.layout.layout2, null);
			TextView tvHeader = (TextView) vi.findViewById(R.id.tvHeader);
			TextView textView5 = (TextView) vi.findViewById(R.id.textView1);
			View viewTitle = vi.findViewById(R.id.layTitles);
			viewTitle.setVisibility(View.VISIBLE);
			TextView tvName=(TextView)vi.findViewById(R.id.tvName);
			TextView tvValue=(TextView)vi.findViewById(R.id.tvValue);
			TextView tvTime=(TextView)vi.findViewById(R.id.tvTime);
			tvName.setText(this.context.getResources().getString(R.string.task));
			tvValue.setText(this.context.getResources().getString(R.string.start_time));
			tvTime.setText(this.context.getResources().getString(R.string.end_times));
			tvHeader.setTypeface(typeface);
			textView5.setTypeface(typeface);
			tvHeader.setText(getResources().getString(R.string.today_daily_auspicious_muhurat));
			ExpandableHeightListView rvListData = (ExpandableHeightListView) vi.findViewById(R.id.rvListData);
			List<TextRecord> lst=new ArrayList<TextRecord>();
			// Builds one row per first-seen slot index from 0 to 6; a row with no stored times
			// gets empty start and end text because neither line count matches.
			for(int i=0;i<7;i++){
				TextRecord tr=new TextRecord();
				String starttime="";
				String endtime="";
				String namaewithindex=tithiNameArr[i];
				String[] one =(AppUtils.nullSafe(muhuratStart[i]).split("\n"));
				String[] two =(AppUtils.nullSafe(muhuratEnd[i]).split("\n"));
				// Uses the same selection as the summary: with four lines the middle two times are
				// kept, with three the first two.
				if(one.length==4){
					starttime = one[1]
							+ "\n" + one[2];
					endtime=two[1]+"\n"+two[2];
				}else if(one.length==3){
					starttime = one[0]
							+ "\n" + one[1];
					endtime=two[0]+"\n"+two[1];
				}
				
				tr.title=namaewithindex;
				tr.value=starttime;
				tr.time=endtime;
				lst.add(tr);
			}
			SimpleTableAdapter simpleTableRecyclerAdapter=new SimpleTableAdapter(context,lst,typeface);
			rvListData.setAdapter(simpleTableRecyclerAdapter);
			rvListData.setExpanded(true);
			rvListData.setFocusable(false);
			// Elevation is available only from API 21.
			if (Build.VERSION.SDK_INT >= 21) {
				vi.setElevation(10);
			}
			
			addView(vi);
		} catch (Exception e) {
			Log.i("TAG", String.valueOf(e.getMessage()));
		}

	}

	/**
	 * Returns 24 entries with startTime set: the first twelve boundaries of the sunrise-based
	 * division, then the first twelve of the sunset-based one. The i<=11 check skips the
	 * thirteenth pass of each loop.
	 */
	private static List<MuhuratEntry> computeStartTimes(int year, int month, int day,
		String lat, String longi, String dst){
			
			List<MuhuratEntry> muhurtaList = new ArrayList<MuhuratEntry>();
			
			// Calendar months are zero-based, so 1 is added before the Julian day is computed, and
			// the result is truncated to an int.
			int jd = (int) PanchangCalculator.julianDay(year, month+1, day);
			MuhuratEntry muhurat;

			double latitude = 0.,longitude = 0.,dst_ = 0.;
			// A value that fails to parse is logged; values parsed before it are kept and the rest
			// stay 0.
			try{
				latitude = Double.parseDouble(lat);
				longitude = Double.parseDouble(longi);
				dst_ = Double.parseDouble(dst);
			}catch(Exception e){
				Log.e("Exception ",String.valueOf(e.getMessage()));
			}

			GeoLocation glat = new GeoLocation(latitude, longitude, dst_);
			
			for(int i=0; i<13; i++){
				muhurat = new MuhuratEntry();
				if(i<=11){
					// The boundaries are recomputed on every pass, and the array must hold at
					// least 12 entries.
					double[] sunrise = CalendarTables.evenlySpacedTimes(jd, glat, PanchangCalculator.computeSunrise(jd, glat), 12);
					muhurat.startTime = AppUtils.formatTime(sunrise[i]);

					double[] sunset = CalendarTables.evenlySpacedTimes(jd, glat, PanchangCalculator.computeSunrise(jd, glat), 8);

					muhurtaList.add(muhurat);
					
				}
			}

			for(int j=0; j<13;j++){
				muhurat = new MuhuratEntry();
				
				if(j<=11){
					double[] sunrise = CalendarTables.evenlySpacedHoraTimes(jd, glat, PanchangCalculator.computeSunset(jd, glat), 12);
					muhurat.startTime = AppUtils.formatTime(sunrise[j]);
					
					muhurtaList.add(muhurat);
					
				}
			}
			
			return muhurtaList;
		}
	
		/**
		 * Mirrors computeStartTimes but skips index 0 and reads indices 1 to 12, so within each
		 * half, end entry k equals start boundary k+1; the result also has 24 entries.
		 */
		private static List<MuhuratEntry> computeEndTimes(int year, int month, int day,
			String lat, String longi, String dst){
			
			List<MuhuratEntry> muhurtaList = new ArrayList<MuhuratEntry>();
			
			int jd = (int) PanchangCalculator.julianDay(year, month+1, day);
			MuhuratEntry muhurat;
			

			double latitude = 0.,longitude = 0.,dst_ = 0.;
			try{
				latitude = Double.parseDouble(lat);
				longitude = Double.parseDouble(longi);
				dst_ = Double.parseDouble(dst);
			}catch(Exception e){
				Log.e("Exception ",String.valueOf(e.getMessage()));
			}

			GeoLocation glat = new GeoLocation(latitude, longitude, dst_);
			
			
			// evenlySpacedTimes
			for(int i=0; i<13; i++){
				muhurat = new MuhuratEntry();
				if(i>0){
					double[] sunrise = CalendarTables.evenlySpacedTimes(jd, glat, PanchangCalculator.computeSunrise(jd, glat), 12);
					muhurat.endTime = AppUtils.formatTime(sunrise[i]);
					
					muhurtaList.add(muhurat);
				}
			}
			
			// evenlySpacedHoraTimes
			for(int j=0; j<13;j++){
				muhurat = new MuhuratEntry();
				if(j>0){
					// Index 12 is read here, so this array needs at least 13 entries.
					double[] sunrise = CalendarTables.evenlySpacedHoraTimes(jd, glat, PanchangCalculator.computeSunset(jd, glat), 12);
					muhurat.endTime = AppUtils.formatTime(sunrise[j]);
					muhurtaList.add(muhurat);
				}
			}
		
		return muhurtaList;
	}

}
