/*
 * Creates a SQLite database of cities and time zones from the two in-code arrays the first time it
 * is opened, then reads it back for the place search. SQLiteOpenHelper calls onCreate only when
 * the database file does not yet exist, so both tables are built and filled in one pass. The two
 * static readers take a database the caller has already opened and do not close it. getCities
 * reads columns by position, so it depends on the column order set in onCreate.
 */
package com.zalratec.astrology.misc;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalralor.android.model.CityInfo;
import com.zalratec.astrology.model.Country;

import java.util.ArrayList;
import java.util.List;

/**
 * The city and time-zone database of the place search. It is created with its rows on first use:
 * tblCity (name, state, country, latitude and longitude in decimal degrees, time zone in hours)
 * and tblTimeZone (name, value in hours), which vartauser.utils.TimeZoneQuery reads.
 */
public final class CityDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Changing the name makes SQLiteOpenHelper open a different file, which gets a fresh onCreate
     * with all the rows.
     */
    private static final String DATABASE_NAME = "CITY.DB";
    /**
     * Raising the version calls onUpgrade instead of onCreate, and onUpgrade changes nothing, so
     * edits to CITIES or TIME_ZONES only reach databases created after the edit.
     */
    private static final int DATABASE_VERSION = 1;

    /** City, state, country, latitude, longitude, time zone, time-zone id. */
    private static final Object[][] CITIES = {
            {"New Delhi", "Delhi", "India", 28.6139, 77.2090, 5.5f, "Asia/Kolkata"},
            {"Mumbai", "Maharashtra", "India", 19.0760, 72.8777, 5.5f, "Asia/Kolkata"},
            {"Kolkata", "West Bengal", "India", 22.5726, 88.3639, 5.5f, "Asia/Kolkata"},
            {"Chennai", "Tamil Nadu", "India", 13.0827, 80.2707, 5.5f, "Asia/Kolkata"},
            {"Bengaluru", "Karnataka", "India", 12.9716, 77.5946, 5.5f, "Asia/Kolkata"},
            {"Hyderabad", "Telangana", "India", 17.3850, 78.4867, 5.5f, "Asia/Kolkata"},
            {"Ahmedabad", "Gujarat", "India", 23.0225, 72.5714, 5.5f, "Asia/Kolkata"},
            {"Pune", "Maharashtra", "India", 18.5204, 73.8567, 5.5f, "Asia/Kolkata"},
            {"Jaipur", "Rajasthan", "India", 26.9124, 75.7873, 5.5f, "Asia/Kolkata"},
            {"Lucknow", "Uttar Pradesh", "India", 26.8467, 80.9462, 5.5f, "Asia/Kolkata"},
            {"Kanpur", "Uttar Pradesh", "India", 26.4499, 80.3319, 5.5f, "Asia/Kolkata"},
            {"Nagpur", "Maharashtra", "India", 21.1458, 79.0882, 5.5f, "Asia/Kolkata"},
            {"Patna", "Bihar", "India", 25.5941, 85.1376, 5.5f, "Asia/Kolkata"},
            {"Bhopal", "Madhya Pradesh", "India", 23.2599, 77.4126, 5.5f, "Asia/Kolkata"},
            {"Indore", "Madhya Pradesh", "India", 22.7196, 75.8577, 5.5f, "Asia/Kolkata"},
            {"Ujjain", "Madhya Pradesh", "India", 23.1765, 75.7885, 5.5f, "Asia/Kolkata"},
            {"Varanasi", "Uttar Pradesh", "India", 25.3176, 82.9739, 5.5f, "Asia/Kolkata"},
            {"Agra", "Uttar Pradesh", "India", 27.1767, 78.0081, 5.5f, "Asia/Kolkata"},
            {"Haridwar", "Uttarakhand", "India", 29.9457, 78.1642, 5.5f, "Asia/Kolkata"},
            {"Amritsar", "Punjab", "India", 31.6340, 74.8723, 5.5f, "Asia/Kolkata"},
            {"Chandigarh", "Chandigarh", "India", 30.7333, 76.7794, 5.5f, "Asia/Kolkata"},
            {"Thiruvananthapuram", "Kerala", "India", 8.5241, 76.9366, 5.5f, "Asia/Kolkata"},
            {"Kochi", "Kerala", "India", 9.9312, 76.2673, 5.5f, "Asia/Kolkata"},
            {"Madurai", "Tamil Nadu", "India", 9.9252, 78.1198, 5.5f, "Asia/Kolkata"},
            {"Coimbatore", "Tamil Nadu", "India", 11.0168, 76.9558, 5.5f, "Asia/Kolkata"},
            {"Mysuru", "Karnataka", "India", 12.2958, 76.6394, 5.5f, "Asia/Kolkata"},
            {"Visakhapatnam", "Andhra Pradesh", "India", 17.6868, 83.2185, 5.5f, "Asia/Kolkata"},
            {"Bhubaneswar", "Odisha", "India", 20.2961, 85.8245, 5.5f, "Asia/Kolkata"},
            {"Guwahati", "Assam", "India", 26.1445, 91.7362, 5.5f, "Asia/Kolkata"},
            {"Surat", "Gujarat", "India", 21.1702, 72.8311, 5.5f, "Asia/Kolkata"},
            {"Raipur", "Chhattisgarh", "India", 21.2514, 81.6296, 5.5f, "Asia/Kolkata"},
            {"Hyderabad", "Sindh", "Pakistan", 25.3960, 68.3578, 5.0f, "Asia/Karachi"},
            {"Karachi", "Sindh", "Pakistan", 24.8607, 67.0011, 5.0f, "Asia/Karachi"},
            {"Lahore", "Punjab", "Pakistan", 31.5204, 74.3587, 5.0f, "Asia/Karachi"},
            {"Kathmandu", "Bagmati", "Nepal", 27.7172, 85.3240, 5.75f, "Asia/Kathmandu"},
            {"Dhaka", "Dhaka", "Bangladesh", 23.8103, 90.4125, 6.0f, "Asia/Dhaka"},
            {"Colombo", "Western", "Sri Lanka", 6.9271, 79.8612, 5.5f, "Asia/Colombo"},
            {"Dubai", "Dubai", "United Arab Emirates", 25.2048, 55.2708, 4.0f, "Asia/Dubai"},
            {"Singapore", "Singapore", "Singapore", 1.3521, 103.8198, 8.0f, "Asia/Singapore"},
            {"Nairobi", "Nairobi", "Kenya", -1.2921, 36.8219, 3.0f, "Africa/Nairobi"},
            {"London", "England", "United Kingdom", 51.5074, -0.1278, 0.0f, "Europe/London"},
            {"New York", "New York", "United States", 40.7128, -74.0060, -5.0f, "America/New_York"},
            {"San Francisco", "California", "United States", 37.7749, -122.4194, -8.0f, "America/Los_Angeles"},
            {"Toronto", "Ontario", "Canada", 43.6532, -79.3832, -5.0f, "America/Toronto"},
            {"Sydney", "New South Wales", "Australia", -33.8688, 151.2093, 10.0f, "Australia/Sydney"},
    };

    /** Name and value in hours, as TimeZoneQuery reads them (columns 1 and 2). */
    private static final String[][] TIME_ZONES = {
            {"GMT-08:00 Pacific Time", "-8"}, {"GMT-05:00 Eastern Time", "-5"}, {"GMT-03:00 Brasilia", "-3"},
            {"GMT+00:00 Greenwich", "0"}, {"GMT+01:00 Central Europe", "1"}, {"GMT+02:00 Eastern Europe", "2"},
            {"GMT+03:00 East Africa", "3"}, {"GMT+04:00 Gulf", "4"}, {"GMT+05:00 Pakistan", "5"},
            {"GMT+05:30 India", "5.5"}, {"GMT+05:45 Nepal", "5.75"}, {"GMT+06:00 Bangladesh", "6"},
            {"GMT+08:00 Singapore", "8"}, {"GMT+09:00 Japan", "9"}, {"GMT+10:00 Sydney", "10"},
    };

    /**
     * Nothing is opened here; the database is created or opened on the first getReadableDatabase
     * or getWritableDatabase call, which is when onCreate runs.
     */
    public CityDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order (id at 0, then city through tzname at 1 to 7) is what getCities reads
        // by index. timezone holds hours as a number, e.g. 5.5 for India and 5.75 for Nepal.
        db.execSQL("CREATE TABLE tblCity(id INTEGER PRIMARY KEY, city TEXT, state TEXT, country TEXT,"
                + " latitude REAL, longitude REAL, timezone REAL, tzname TEXT);");
        // value is stored as text, e.g. "5.5", not as a number.
        db.execSQL("CREATE TABLE tblTimeZone(id INTEGER PRIMARY KEY, name TEXT, value TEXT);");
        // Each row must hold String, String, String, Double, Double, Float, String in that order,
        // or the casts below throw ClassCastException. For example, a longitude written as 77
        // would be boxed as an Integer and fail the Double cast. Nothing enforces unique names, so
        // both Hyderabad rows (India and Pakistan) are stored.
        for (Object[] city : CITIES) {
            ContentValues values = new ContentValues();
            values.put("city", (String) city[0]);
            values.put("state", (String) city[1]);
            values.put("country", (String) city[2]);
            values.put("latitude", (Double) city[3]);
            values.put("longitude", (Double) city[4]);
            values.put("timezone", (Float) city[5]);
            values.put("tzname", (String) city[6]);
            // The row id returned by insert is not checked. id is an INTEGER PRIMARY KEY, so
            // SQLite numbers the rows 1, 2, and so on in array order on a new table.
            db.insert("tblCity", null, values);
        }
        for (String[] timeZone : TIME_ZONES) {
            ContentValues values = new ContentValues();
            values.put("name", timeZone[0]);
            values.put("value", timeZone[1]);
            db.insert("tblTimeZone", null, values);
        }
    }

    /**
     * An upgrade leaves the tables and their rows exactly as they were.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Every city, by name and country. */
    public static List<CityInfo> getCities(SQLiteDatabase db) {
        List<CityInfo> cities = new ArrayList<>();
        // Passing null columns selects every column in table order. Sorting by city, then country,
        // puts the two Hyderabad rows next to each other, India before Pakistan.
        Cursor cursor = db.query("tblCity", null, null, null, null, null, "city, country");
        try {
            // An empty table gives an empty list, not null.
            while (cursor.moveToNext()) {
                CityInfo city = new CityInfo();
                city.cityId = cursor.getInt(0);
                city.cityName = cursor.getString(1);
                city.stateName = cursor.getString(2);
                city.countryName = cursor.getString(3);
                city.latitude = cursor.getDouble(4);
                city.longitude = cursor.getDouble(5);
                // This is a fixed standard offset with no DST, e.g. -8 for San Francisco and 5.5
                // for New Delhi.
                city.timeZone = cursor.getFloat(6);
                city.timeZoneName = cursor.getString(7);
                cities.add(city);
            }
        } finally {
            // The cursor is closed even if a read throws; the database itself stays open and
            // belongs to the caller.
            cursor.close();
        }
        return cities;
    }

    /** The countries of the city list, by name, each once. */
    public static ArrayList<Country> getCountries(SQLiteDatabase db) {
        ArrayList<Country> countries = new ArrayList<>();
        // distinct = true on the single country column, ordered by country, collapses the rows to
        // one per country. The shown data gives 12 countries, from Australia to United States,
        // with India, Pakistan and United States each listed once.
        Cursor cursor = db.query(true, "tblCity", new String[]{"country"}, null, null, null, null, "country", null);
        try {
            while (cursor.moveToNext()) {
                // Only countryName is set; any other fields of Country are left as constructed.
                Country country = new Country();
                country.countryName = cursor.getString(0);
                countries.add(country);
            }
        } finally {
            cursor.close();
        }
        return countries;
    }
}
