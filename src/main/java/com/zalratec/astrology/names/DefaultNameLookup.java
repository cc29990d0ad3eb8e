/*
 * Maps the integer codes of panchang elements to English names. Most elements are a plain array
 * lookup; karanas go through a switch for the fixed ones and a modulo over the seven movable ones.
 * Tables indexed from 1 (tithi, nakshatra, yoga, sign) keep an unused slot 0, while those indexed
 * from 0 (month, samvatsara, weekday and the rest) do not. No method checks its argument, so a
 * code outside a table's range throws ArrayIndexOutOfBoundsException. The weekday, paksha, ritu,
 * direction and label tables are non-final instance fields, so a subclass can put other names in
 * them from its constructor and reuse the getters unchanged.
 */
package com.zalratec.astrology.names;

import com.zalratec.astrology.lookup.NameLookup;

/**
 * English names of the panchang elements.
 */
public class DefaultNameLookup implements NameLookup {

    /**
     * Thirty tithis: codes 1 to 15 run from Pratipada to Purnima, and 16 to 30 repeat the same
     * names but end at Amavasya, so 16 and 1 give the same text.
     */
    static final String[] TITHIS = {"", "Pratipada", "Dwitiya", "Tritiya", "Chaturthi", "Panchami",
            "Shashthi", "Saptami", "Ashtami", "Navami", "Dashami", "Ekadashi", "Dwadashi", "Trayodashi",
            "Chaturdashi", "Purnima", "Pratipada", "Dwitiya", "Tritiya", "Chaturthi", "Panchami",
            "Shashthi", "Saptami", "Ashtami", "Navami", "Dashami", "Ekadashi", "Dwadashi", "Trayodashi",
            "Chaturdashi", "Amavasya"};
    static final String[] NAKSHATRAS = {"", "Ashwini", "Bharani", "Krittika", "Rohini", "Mrigashira",
            "Ardra", "Punarvasu", "Pushya", "Ashlesha", "Magha", "Purva Phalguni", "Uttara Phalguni",
            "Hasta", "Chitra", "Swati", "Vishakha", "Anuradha", "Jyeshtha", "Mula", "Purva Ashadha",
            "Uttara Ashadha", "Shravana", "Dhanishta", "Shatabhisha", "Purva Bhadrapada",
            "Uttara Bhadrapada", "Revati"};
    static final String[] YOGAS = {"", "Vishkambha", "Priti", "Ayushman", "Saubhagya", "Shobhana",
            "Atiganda", "Sukarma", "Dhriti", "Shula", "Ganda", "Vriddhi", "Dhruva", "Vyaghata",
            "Harshana", "Vajra", "Siddhi", "Vyatipata", "Variyana", "Parigha", "Shiva", "Siddha",
            "Sadhya", "Shubha", "Shukla", "Brahma", "Indra", "Vaidhriti"};
    static final String[] KARANAS = {"Bava", "Balava", "Kaulava", "Taitila", "Garaja", "Vanija", "Vishti"};
    static final String[] SIGNS = {"", "Mesha", "Vrishabha", "Mithuna", "Karka", "Simha", "Kanya",
            "Tula", "Vrishchika", "Dhanu", "Makara", "Kumbha", "Meena"};
    static final String[] MONTHS = {"Chaitra", "Vaishakha", "Jyeshtha", "Ashadha", "Shravana",
            "Bhadrapada", "Ashwin", "Kartika", "Margashirsha", "Pausha", "Magha", "Phalguna"};
    /**
     * Sixty samvatsara names indexed 0 to 59; getSamvatName takes a position in this cycle, not a
     * calendar year, which would run past the end of the array.
     */
    static final String[] SAMVATS = {"Prabhava", "Vibhava", "Shukla", "Pramoda", "Prajapati",
            "Angirasa", "Shrimukha", "Bhava", "Yuva", "Dhatri", "Ishvara", "Bahudhanya", "Pramathi",
            "Vikrama", "Vrisha", "Chitrabhanu", "Subhanu", "Tarana", "Parthiva", "Vyaya", "Sarvajit",
            "Sarvadhari", "Virodhi", "Vikriti", "Khara", "Nandana", "Vijaya", "Jaya", "Manmatha",
            "Durmukhi", "Hevilambi", "Vilambi", "Vikari", "Sharvari", "Plava", "Shubhakrit",
            "Shobhakrit", "Krodhi", "Vishvavasu", "Parabhava", "Plavanga", "Kilaka", "Saumya",
            "Sadharana", "Virodhikrit", "Paridhavi", "Pramadi", "Ananda", "Rakshasa", "Nala", "Pingala",
            "Kalayukta", "Siddharthi", "Raudra", "Durmati", "Dundubhi", "Rudhirodgari", "Raktakshi",
            "Krodhana", "Akshaya"};
    String[] weekdays = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    String[] pakshas = {"Shukla Paksha", "Krishna Paksha"};
    String[] ritus = {"Vasanta", "Grishma", "Varsha", "Sharad", "Hemanta", "Shishira"};
    String[] directions = {"East", "West", "North", "South"};
    String[] labels = {"None", "No Moonrise", "No Moonset", "(Adhik)"};

    @Override
    public String getTithiName(int tithi) {
        return TITHIS[tithi];
    }

    @Override
    public String getNakshatraName(int nakshatra) {
        return NAKSHATRAS[nakshatra];
    }

    @Override
    public String getYogaName(int yoga) {
        return YOGAS[yoga];
    }

    /** 1 is Kimstughna, 2 to 57 repeat the seven movable karanas, 58 to 60 are the fixed ones. */
    @Override
    public String getKaranaName(int karana) {
        // Codes run 1 to 60. For example, 2 gives (2-2)%7 = 0, Bava; 8 gives 6, Vishti; 9 wraps
        // back to 0, Bava; 57 gives 55%7 = 6, Vishti. A code of 0 or below makes the index
        // negative and throws.
        switch (karana) {
            case 1:
                return "Kimstughna";
            case 58:
                return "Shakuni";
            case 59:
                return "Chatushpada";
            case 60:
                return "Naga";
            default:
                return KARANAS[(karana - 2) % 7];
        }
    }

    @Override
    public String getMoonSignName(int sign) {
        return SIGNS[sign];
    }

    @Override
    public String getMonthName(int month) {
        // Months are indexed from 0, so 0 is Chaitra; getMoonSignName instead starts at 1 for
        // Mesha.
        return MONTHS[month];
    }

    @Override
    public String getPakshaName(int paksha) {
        return pakshas[paksha];
    }

    @Override
    public String getWeekdayName(int weekday) {
        return weekdays[weekday];
    }

    @Override
    public String getRituName(int ritu) {
        return ritus[ritu];
    }

    @Override
    public String getDirectionName(int direction) {
        return directions[direction];
    }

    @Override
    public String getSamvatName(int year) {
        return SAMVATS[year];
    }

    @Override
    public String[] getNakshatraNames() {
        // Returns the static table itself, so a caller that writes into it changes the names that
        // every instance returns.
        return NAKSHATRAS;
    }

    @Override
    public String[] getMonthNames() {
        return SIGNS;
    }

    @Override
    public String getLabel(int label) {
        // 0 gives None, 1 No Moonrise, 2 No Moonset and 3 the (Adhik) marker.
        return labels[label];
    }
}
