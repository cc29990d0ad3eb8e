/*
 * Gson-mapped muhurat box: a heading and up to eight values, read from the keys
 * muhurat_box_heading and muhurat_1 through muhurat_8.
 */
package com.zalratec.astrology.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Muhurat {

    @Expose
    @SerializedName("muhurat_box_heading")
    public String title;
    /**
     * Each valueN takes muhurat_N, and a missing key leaves its field null; a box with three
     * entries has value4 to value8 null.
     */
    @Expose
    @SerializedName("muhurat_1")
    public String value1;
    @Expose
    @SerializedName("muhurat_2")
    public String value2;
    @Expose
    @SerializedName("muhurat_3")
    public String value3;
    @Expose
    @SerializedName("muhurat_4")
    public String value4;
    @Expose
    @SerializedName("muhurat_5")
    public String value5;
    @Expose
    @SerializedName("muhurat_6")
    public String value6;
    @Expose
    @SerializedName("muhurat_7")
    public String value7;
    @Expose
    @SerializedName("muhurat_8")
    public String value8;


}
