package com.zalratec.astrology.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalralor.android.database.NotesRepository;
import com.zalralor.android.model.Note;
import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.CalendarAdapter;
import com.zalratec.astrology.adapter.SearchHistoryAdapter;
import com.zalratec.astrology.listener.NotificationClickListener;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.MaterialSearchView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Month calendar of notes with one entry per day, previous/next month navigation, and sharing of
 * that month's notes as text.
 */
public class NotesCalendarActivity extends BaseActivity {



	private ArrayList<Note> days;
	private List<Note> dayNotes;
	private List<String> historyKeys, historyList;
	private NotesRepository notesRepository;
	private int month;//1-12 for january to december
	private int year;

	private int selectedPosition=0;

	//Ui elements
	private LinearLayout nextLayout, prevLayout;
	private TextView monthLabel;
	private RecyclerView calendarRecycler;
	private RecyclerView historyRecycler;
	private RecyclerView.LayoutManager calendarLayoutManager;

	private SearchHistoryAdapter historyAdapter;

	private LinearLayout historyLayout;

	private CalendarAdapter dayAdapter;

	private int todayPosition;

	private MaterialSearchView searchView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cal_notes);

	}


	/**
	 * Finds the views, sets up the lists and adapters and loads the current month
	 */
	@Override
	protected void setListeners() {
		//get the typeface on the basis of language
		AppUtils.getTypeface(this, ((KundalisoftwareApplication) this.getApplication())
				.language, "Regular");

		searchView = findViewById(R.id.searchViewNotes);

		//get current month and year
		Calendar cal = Calendar.getInstance();
		// Calendar.MONTH is 0-based, so adding 1 keeps month in 1..12; every place that builds a
		// Calendar from it subtracts 1 again.
		month = cal.get(Calendar.MONTH) + 1;
		year = cal.get(Calendar.YEAR);

		//ui elements
		nextLayout = (LinearLayout) findViewById(R.id.nextLL);
		prevLayout = (LinearLayout) findViewById(R.id.prevLL);
		monthLabel = (TextView) findViewById(R.id.monthTV);
		historyLayout = (LinearLayout) findViewById(R.id.historyLL);
		calendarRecycler = (RecyclerView) findViewById(R.id.recyclerView);
		historyRecycler =  findViewById(R.id.historyRecyclerView);

		days = new ArrayList<Note>();
		dayNotes = new ArrayList<Note>();
		notesRepository = new NotesRepository(this);
		calendarLayoutManager = new LinearLayoutManager(this);
		dayAdapter = new CalendarAdapter(this, days, notesRepository);
		calendarRecycler.setLayoutManager(calendarLayoutManager);
		calendarRecycler.setItemAnimator(new DefaultItemAnimator());
		calendarRecycler.setAdapter(dayAdapter);

		historyKeys =  new ArrayList<String>();
		historyList = new ArrayList<String>();
		historyAdapter = new SearchHistoryAdapter();
		historyRecycler.setItemAnimator(new DefaultItemAnimator());
		historyRecycler.setAdapter(historyAdapter);
		// Both list pairs must exist before these calls, because the refresh methods clear and
		// refill them in place.
		refreshHistory();
		refreshAll();
	}

	/**
	 * Stores this activity as the current activity
	 */
	@Override
	protected void initViews() {
		activity = this;
	}

	/**
	 * Sets the click listeners on the buttons and adapters
	 */
	@Override
	protected void loadData() {
		prevLayout.setOnClickListener(this);
		nextLayout.setOnClickListener(this);

		dayAdapter.clickListener = new NotificationClickListener() {
			@Override
			public void onNotificationClick(int position) {
				if (days != null && days.size() > position && days.get(position) == null) {
				}
			}
		};

		historyAdapter.listener = new NotificationClickListener() {
			@Override
			public void onNotificationClick(int position) {
				if (historyList != null && historyList.size() > position && historyList.get(position) == null) {
				}
			}
		};
	}

	/**
	 * @param day day(date) of the month
	 * @return If there is any event on the given day it will return the instance of Notes
	 * else null
	 */
	private Note getNoteForDay(int day){
		Note note=null;
		for(int i=0;i<dayNotes.size();i++){
			note = dayNotes.get(i);
			// Null entries are skipped, and if several notes share a date the first one in
			// dayNotes is used.
			if( note!=null && note.month == month && note.day == day && note.year == year ){
				return note;
			}
		}

		return null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		refreshHistory();
		refreshAll();

	}

	/**
	 * Init each day with its note/event. At last it will find today(current date) and set isToday.
	 */
	private void populateDays(){
		int startDay=1;
		//set calendar at first day of month
		Calendar cal = new GregorianCalendar(year, month - 1, startDay);
		//obtain number of the days in the month
		int numDaysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

		days.clear();

		dayNotes.clear();
		// dayNotes holds only the displayed month's notes, and it must be refilled before the loop
		// because getNoteForDay reads it.
		dayNotes.addAll(notesRepository.getNotes(month, year));

		//temp variables
		int currentDay = Calendar.getInstance().get(Calendar.DATE);
		int currentMonth = Calendar.getInstance().get(Calendar.MONTH)+1;
		int currentYear = Calendar.getInstance().get(Calendar.YEAR);

		//initialize the value of todayPosition
		todayPosition=0;

		//init days
		for(int i=1;i<=numDaysInMonth;i++){
			//Getting the note of the day we are iterating
			Note note = getNoteForDay(i);
			// Empty days get a placeholder, so days always holds exactly numDaysInMonth entries,
			// with day i at index i-1.
			if(note ==null){
				//If there is no note so that day, create an empty note for that day
				note = new Note();
				note.month = month;
				note.year = year;
				note.day =i;
			}

			//if the day of the iteration is the today(current date) then set isToday
			if(currentYear == year && currentMonth == month && currentDay == i ) {
				note.isToday = true;
				// For example, day 15 lands at index 14.
				todayPosition = i-1;
			}

			days.add(note);
		}

	}

	/**
	 * Reset or Refresh the notes
	 */
	private void refreshHistory() {
		historyKeys.clear();
		historyList.clear();
		historyList.addAll(historyKeys);
		historyAdapter.notifyDataSetChanged();
	}

	/**
	 * Refresh the days of the month
	 */
	private void refreshAll(){
		populateDays();
		monthLabel.setText(new SimpleDateFormat("MMMM yyyy").format(new GregorianCalendar(year, month - 1, 1).getTime()));
		dayAdapter.notifyDataSetChanged();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_notes, menu);
		menu.findItem(R.id.action_search);
		return true;
	}

	/**
	 * Event Handling for Individual menu item selected
	 * Identify single menu item by it's id
	 */

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_share) {
			String shareBody = "";
			for (int i = 0; i < days.size(); i++) {
				Note note = days.get(i);
				// Only days with non-empty text are shared, in day order, each as a date line and
				// then the note line. Day 5 of month 3 gives "05/03/yyyy".
				if (note != null && !TextUtils.isEmpty(note.note)){
					String date = "";
					if (note != null) {
						Calendar cal = Calendar.getInstance();
						// set() keeps the current time of day, but only the date fields reach the
						// dd/MM/yyyy output.
						cal.set(note.year, note.month - 1, note.day);
						date = new SimpleDateFormat("dd/MM/yyyy").format(cal.getTime());
					}
					shareBody += date + "\n"
							+ note.note + "\n";
				}
			}
			// A month with no note text gives a blank body, so a snackbar is shown instead of the
			// share chooser.
			if (TextUtils.isEmpty(shareBody.trim())) {
				showSnackbar(calendarRecycler, getString(R.string.msg_no_notes));
			} else {

				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				// If no activity can take the chooser, the error is only logged and the item still
				// counts as handled.
				try {
					shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.text_share_it)));
				} catch (ActivityNotFoundException ex) {
					ex.printStackTrace();
				}
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}


	@Override
	public void onClick(View view){
		int id=view.getId();
		switch (id){
			case R.id.prevLL:
				month--;
				// Stepping back from month 1 wraps to month 12 of the previous year; the
				// next-month branch mirrors this.
				if (month < 1) {
					month = 12;
					year--;
				}
				refreshAll();
				break;
			case R.id.nextLL:
				month++;
				if (month > 12) {
					month = 1;
					year++;
				}
				refreshAll();
				break;
		}
	}

}
