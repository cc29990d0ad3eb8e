/*
 * Wraps the list that Gson reads from the JSON key UserData; the list is null if that key is
 * absent.
 */
package com.zalratec.astrology.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BirthDataList implements Serializable {

    @Expose
    @SerializedName("UserData")
    public ArrayList<BirthData> userData;
}
