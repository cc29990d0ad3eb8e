package com.zalratec.astrology.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.astrology.model.AppSettings;
import com.zalratec.astrology.model.ChartInfo;
import com.zalratec.astrology.model.DateHolder;
import com.zalratec.astrology.model.PlanetData;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.model.VideoItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Class to store session data
 */

public final class AppSession implements Parcelable, Serializable {

    private AppSession() {

    }

    private static AppSession instance;

    /**
     * Created on first call and reused after that. chartList stays null until assigned.
     */
    public static AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }

    /** Puts back a session saved with the activity state (OutputMasterActivity). */
    public static void setInstance(AppSession session) {
        instance = session;
    }

    /** The video list of the videos screen, kept while the app runs. */
    public ArrayList<VideoItem> chartList;

    /** The birth profile whose chart is shown. */
    public UserProfile2 currentProfile = new UserProfile2();
    public UserProfile2 userProfile = new UserProfile2();
    /** The planet longitudes the dasha screen works from. */
    public AppSettings settings = new AppSettings();

    /**
     * Nothing is read here or written in writeToParcel, so chartList is not carried through a
     * Parcel. createFromParcel returns a fresh instance distinct from getInstance().
     */
    protected AppSession(Parcel in) {
    }

    public static final Creator<AppSession> CREATOR = new Creator<AppSession>() {
        @Override
        public AppSession createFromParcel(Parcel in) {
            return new AppSession(in);
        }

        @Override
        public AppSession[] newArray(int size) {
            return new AppSession[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /** The sidereal longitudes of the chart shown (ChartBuilder); the same object as settings. */
    public AppSettings planetChart = settings;
    /** The moon's position in the chart shown, whose sign the home menu shows. */
    public AppSettings position;
    /** The chart's house cusps and positions with the ayanamsa they were computed with. */
    public PlanetData kpData = new PlanetData();
    /** The chart's summary, and the varshphal chart OutputMasterActivity reads for a year. */
    public ChartInfo chartInfo = new ChartInfo();

    /** The place and date the panchang screen's tabs share. */
    public Session session = new Session();

    /** The place the calendar and fast lists were last set to, and the panchang's date. */
    public static final class Session implements Serializable {
        public Place place;
        public DateHolder dateHolder = new DateHolder();
    }
}
