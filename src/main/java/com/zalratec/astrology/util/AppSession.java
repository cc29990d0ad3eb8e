package com.zalratec.astrology.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.astrology.model.AppSettings;
import com.zalratec.astrology.model.BirthTime;
import com.zalratec.astrology.model.ChartHouses;
import com.zalratec.astrology.model.ChartInfo;
import com.zalratec.astrology.model.DateHolder;
import com.zalratec.astrology.model.PanchangDetails;
import com.zalratec.astrology.model.PlanetData;
import com.zalratec.astrology.model.PlanetTexts;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.model.TajikData;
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

    // The rest of the chart shown, calculated with it (ChartBuilder.calculate).

    /** Its divisional charts. */
    public VargaCharts vargaCharts = new VargaCharts();
    /** The panchang of its moment. */
    public PanchangDetails panchang = new PanchangDetails();
    /** Its cusps and bodies (the same object as kpData) and the ayanamsa they were computed with. */
    public CurrentChart currentChart = new CurrentChart();
    /** Its moment; birthDetails is the same object. */
    public Birth birthData = new Birth();
    public Birth birthDetails = birthData;
    /** The birth moment of the profile whose years the year picker counts (DatePickerHelper). */
    public Profile profile = new Profile();
    /** The label chart's signs and houses (PlanetChartView). */
    public ChartHouses chartHouses = new ChartHouses();
    /** Its ashtakvarga bindus. */
    public Ashtakvarga ashtakvarga = new Ashtakvarga();
    /** The houses each of the nine planets signifies by KP, text0 Sun to text8 Ketu, space separated. */
    public PlanetTexts kpSignifications = new PlanetTexts();
    /** The tajik (varshphal) chart of this calendar year. */
    public TajikData tajikData = new TajikData();
    /** What the KP tables add of the chart. */
    public ChartDetails chartDetails = new ChartDetails();

    /**
     * The signs of the thirteen (Sun, Moon, Mars, Mercury, Jupiter, Venus, Saturn, Rahu, Ketu,
     * Uranus, Neptune, Pluto, lagna) in each divisional chart D2 to D60, 1 (Aries) to 12 (Pisces),
     * comma separated.
     */
    public static final class VargaCharts implements Serializable {
        public String d2 = "", d3 = "", d4 = "", d7 = "", d9 = "", d10 = "", d12 = "", d16 = "", d20 = "", d24 = "",
                d27 = "", d30 = "", d40 = "", d45 = "", d60 = "";
    }

    public static final class CurrentChart implements Serializable {
        public PlanetData planetData = new PlanetData();
        /** In degrees. */
        public double ayanamsaValue;
    }

    /** A birth moment, clock time at the birth place (month 0 for January, as BirthTime has it). */
    public static final class Birth implements Serializable {
        public BirthTime dateTime = new BirthTime();
        public BirthTime birthDate = dateTime;
        /** The KP horary number of the chart, 1 to 249; 0 for a birth chart, which has none. */
        public int displayValue;
    }

    public static final class Profile implements Serializable {
        public BirthTime birthDetails = new BirthTime();
    }

    /**
     * The bindus (benefic points) of each planet's ashtakvarga in the twelve signs, Aries first,
     * comma separated; rahu holds the sarvashtakvarga, the sum of the seven.
     */
    public static final class Ashtakvarga implements Serializable {
        public String sun = "", moon = "", mars = "", mercury = "", jupiter = "", venus = "", saturn = "", rahu = "";
    }

    public static final class ChartDetails implements Serializable {
        /** The KP horary number, 1 to 249; 0 for a birth chart, which has none. */
        public int extraValue;
    }

    /** The place and date the panchang screen's tabs share. */
    public Session session = new Session();

    /** The place the calendar and fast lists were last set to, and the panchang's date. */
    public static final class Session implements Serializable {
        public Place place;
        public DateHolder dateHolder = new DateHolder();
    }
}
