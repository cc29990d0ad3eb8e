/*
 * Numerology report that Gson fills from JSON and that Android passes between components as a
 * Parcelable. The first fifteen fields are short values and the other thirteen are longer
 * description texts. Every field is a String, so numbers such as the radical number must be parsed
 * before use. The Parcel constructor reads the 28 strings in exactly the order writeToParcel
 * writes them, because a Parcel stores values by position.
 */
package com.zalratec.astrology.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NumerologyReport implements Parcelable {

    /**
     * JSON keys use capitalised words joined by underscores; for example Radical_Number fills
     * radicalNumber. A key absent from the JSON leaves its field null.
     */
    @SerializedName("Radical_Number")
    public String radicalNumber;

    @SerializedName("Destiny_Number")
    public String destinyNumber;

    @SerializedName("Name_Number")
    public String nameNumber;

    @SerializedName("Favourable_Sign")
    public String favourableSign;

    @SerializedName("Favourable_Alphabets")
    public String favourableAlphabets;

    @SerializedName("Gemstone")
    public String gemstone;

    @SerializedName("Favourable_Day")
    public String favourableDay;

    @SerializedName("Favourable_Number")
    public String favourableNumber;

    @SerializedName("Direction")
    public String direction;

    @SerializedName("Auspicious_Colour")
    public String auspiciousColour;

    @SerializedName("Ruling_Planet")
    public String rulingPlanet;

    @SerializedName("God")
    public String god;

    @SerializedName("Fast")
    public String fast;

    @SerializedName("Favourable_Date")
    public String favourableDate;

    @SerializedName("Mantra")
    public String mantra;

    /**
     * From here on the fields are description texts, and each TextDesc field sits right after its
     * matching Desc field in both Parcel methods.
     */
    @SerializedName("Radical_Number_Desc")
    public String radicalNumberDesc;

    @SerializedName("Radical_Number_Text_Desc")
    public String radicalNumberTextDesc;

    @SerializedName("Destiny_Number_Desc")
    public String destinyNumberDesc;

    @SerializedName("Name_Number_Desc")
    public String nameNumberDesc;

    @SerializedName("Name_Number_Text_Desc")
    public String nameNumberTextDesc;

    @SerializedName("Auspicious_Place_Desc")
    public String auspiciousPlaceDesc;

    @SerializedName("Health_Desc")
    public String healthDesc;

    @SerializedName("Auspicious_Time_Desc")
    public String auspiciousTimeDesc;

    @SerializedName("Career_Desc")
    public String careerDesc;

    @SerializedName("Fasts_Remedies_Desc")
    public String fastsRemediesDesc;

    @SerializedName("Yantra_Desc")
    public String yantraDesc;

    @SerializedName("Exclusive_Facts_Desc")
    public String exclusiveFactsDesc;

    @SerializedName("Exclusive_Facts_Text_Desc")
    public String exclusiveFactsTextDesc;

    /**
     * This is the only constructor and there is no no-argument one, so code outside this package
     * and its subclasses gets instances through Gson or CREATOR. A new field needs a read here at
     * the same position as its write below.
     */
    protected NumerologyReport(Parcel in) {
        radicalNumber = in.readString();
        destinyNumber = in.readString();
        nameNumber = in.readString();
        favourableSign = in.readString();
        favourableAlphabets = in.readString();
        gemstone = in.readString();
        favourableDay = in.readString();
        favourableNumber = in.readString();
        direction = in.readString();
        auspiciousColour = in.readString();
        rulingPlanet = in.readString();
        god = in.readString();
        fast = in.readString();
        favourableDate = in.readString();
        mantra = in.readString();
        // The description fields follow the fifteen short values, in the same order as in
        // writeToParcel.
        radicalNumberDesc = in.readString();
        radicalNumberTextDesc = in.readString();
        destinyNumberDesc = in.readString();
        nameNumberDesc = in.readString();
        nameNumberTextDesc = in.readString();
        auspiciousPlaceDesc = in.readString();
        healthDesc = in.readString();
        auspiciousTimeDesc = in.readString();
        careerDesc = in.readString();
        fastsRemediesDesc = in.readString();
        yantraDesc = in.readString();
        exclusiveFactsDesc = in.readString();
        // Reading stops after exclusiveFactsTextDesc, so anything written after it would be left
        // unread.
        exclusiveFactsTextDesc = in.readString();
    }

    /**
     * Lets the platform recreate reports, and arrays of them, from a Parcel through the protected
     * constructor.
     */
    public static final Creator<NumerologyReport> CREATOR = new Creator<NumerologyReport>() {
        @Override
        public NumerologyReport createFromParcel(Parcel in) {
            return new NumerologyReport(in);
        }

        @Override
        public NumerologyReport[] newArray(int size) {
            return new NumerologyReport[size];
        }
    };

    /**
     * No file descriptors are written, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString accepts null, so a report built from JSON with missing keys round-trips with the
     * same nulls.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order must match the constructor; swapping the first two writes would put the
        // destiny number into radicalNumber on the reading side.
        parcel.writeString(this.radicalNumber);
        parcel.writeString(this.destinyNumber);
        parcel.writeString(this.nameNumber);
        parcel.writeString(this.favourableSign);
        parcel.writeString(this.favourableAlphabets);
        parcel.writeString(this.gemstone);
        parcel.writeString(this.favourableDay);
        parcel.writeString(this.favourableNumber);
        parcel.writeString(this.direction);
        parcel.writeString(this.auspiciousColour);
        parcel.writeString(this.rulingPlanet);
        parcel.writeString(this.god);
        parcel.writeString(this.fast);
        parcel.writeString(this.favourableDate);
        parcel.writeString(this.mantra);
        parcel.writeString(this.radicalNumberDesc);
        parcel.writeString(this.radicalNumberTextDesc);
        parcel.writeString(this.destinyNumberDesc);
        parcel.writeString(this.nameNumberDesc);
        parcel.writeString(this.nameNumberTextDesc);
        parcel.writeString(this.auspiciousPlaceDesc);
        parcel.writeString(this.healthDesc);
        parcel.writeString(this.auspiciousTimeDesc);
        parcel.writeString(this.careerDesc);
        parcel.writeString(this.fastsRemediesDesc);
        parcel.writeString(this.yantraDesc);
        parcel.writeString(this.exclusiveFactsDesc);
        parcel.writeString(this.exclusiveFactsTextDesc);
    }
}
