package com.zalratec.astrology.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalralor.android.beans.ChartItem;

import java.util.ArrayList;

/**
 * Class to store session data
 */

public final class AppSession implements Parcelable {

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

    public ArrayList<ChartItem> chartList;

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
}
