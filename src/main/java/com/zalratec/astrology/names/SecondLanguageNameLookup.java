/*
 * Gives Hindi names in two ways. Elements with static tables (tithi, nakshatra, yoga, karana,
 * sign, month) get overriding getters that read Hindi copies of the same size and order. The
 * weekday, paksha, ritu, direction and label getters are inherited and read the instance arrays
 * that the constructor replaces. getSamvatName is not overridden, so it still returns the English
 * table.
 */
package com.zalratec.astrology.names;

/**
 * Hindi names of the panchang elements. The samvatsara names stay in their English spelling.
 */
public class SecondLanguageNameLookup extends DefaultNameLookup {

    /**
     * Same layout as the English table: slot 0 unused, 1 to 15 ending with Purnima, and 16 to 30
     * repeating those names and ending with Amavasya.
     */
    static final String[] HINDI_TITHIS = {"", "प्रतिपदा", "द्वितीया", "तृतीया", "चतुर्थी", "पंचमी", "षष्ठी",
            "सप्तमी", "अष्टमी", "नवमी", "दशमी", "एकादशी", "द्वादशी", "त्रयोदशी", "चतुर्दशी", "पूर्णिमा",
            "प्रतिपदा", "द्वितीया", "तृतीया", "चतुर्थी", "पंचमी", "षष्ठी", "सप्तमी", "अष्टमी", "नवमी", "दशमी",
            "एकादशी", "द्वादशी", "त्रयोदशी", "चतुर्दशी", "अमावस्या"};
    static final String[] HINDI_NAKSHATRAS = {"", "अश्विनी", "भरणी", "कृत्तिका", "रोहिणी", "मृगशिरा", "आर्द्रा",
            "पुनर्वसु", "पुष्य", "आश्लेषा", "मघा", "पूर्वा फाल्गुनी", "उत्तरा फाल्गुनी", "हस्त", "चित्रा", "स्वाति",
            "विशाखा", "अनुराधा", "ज्येष्ठा", "मूल", "पूर्वाषाढ़ा", "उत्तराषाढ़ा", "श्रवण", "धनिष्ठा", "शतभिषा",
            "पूर्वा भाद्रपद", "उत्तरा भाद्रपद", "रेवती"};
    static final String[] HINDI_YOGAS = {"", "विष्कम्भ", "प्रीति", "आयुष्मान", "सौभाग्य", "शोभन", "अतिगण्ड",
            "सुकर्मा", "धृति", "शूल", "गण्ड", "वृद्धि", "ध्रुव", "व्याघात", "हर्षण", "वज्र", "सिद्धि", "व्यतीपात",
            "वरीयान", "परिघ", "शिव", "सिद्ध", "साध्य", "शुभ", "शुक्ल", "ब्रह्म", "इन्द्र", "वैधृति"};
    static final String[] HINDI_KARANAS = {"बव", "बालव", "कौलव", "तैतिल", "गर", "वणिज", "विष्टि"};
    static final String[] HINDI_SIGNS = {"", "मेष", "वृषभ", "मिथुन", "कर्क", "सिंह", "कन्या", "तुला", "वृश्चिक",
            "धनु", "मकर", "कुम्भ", "मीन"};
    static final String[] HINDI_MONTHS = {"चैत्र", "वैशाख", "ज्येष्ठ", "आषाढ़", "श्रावण", "भाद्रपद", "आश्विन",
            "कार्तिक", "मार्गशीर्ष", "पौष", "माघ", "फाल्गुन"};

    /**
     * The replacement arrays must keep the English order and length, because the inherited getters
     * index them with the same codes; for example, weekday 2 gives मंगलवार where the parent gives
     * Tuesday.
     */
    public SecondLanguageNameLookup() {
        weekdays = new String[]{"रविवार", "सोमवार", "मंगलवार", "बुधवार", "गुरुवार", "शुक्रवार", "शनिवार"};
        pakshas = new String[]{"शुक्ल पक्ष", "कृष्ण पक्ष"};
        ritus = new String[]{"वसंत", "ग्रीष्म", "वर्षा", "शरद", "हेमंत", "शिशिर"};
        directions = new String[]{"पूर्व", "पश्चिम", "उत्तर", "दक्षिण"};
        labels = new String[]{"कोई नहीं", "चन्द्रोदय नहीं", "चन्द्रास्त नहीं", "(अधिक)"};
    }

    @Override
    public String getTithiName(int tithi) {
        return HINDI_TITHIS[tithi];
    }

    @Override
    public String getNakshatraName(int nakshatra) {
        return HINDI_NAKSHATRAS[nakshatra];
    }

    @Override
    public String getYogaName(int yoga) {
        return HINDI_YOGAS[yoga];
    }

    @Override
    public String getKaranaName(int karana) {
        // Mirrors the parent's switch, so the same code picks the same karana: 1, 58, 59 and 60
        // are the fixed ones, and 10 gives (10-2)%7 = 1, बालव.
        switch (karana) {
            case 1:
                return "किंस्तुघ्न";
            case 58:
                return "शकुनि";
            case 59:
                return "चतुष्पद";
            case 60:
                return "नाग";
            default:
                return HINDI_KARANAS[(karana - 2) % 7];
        }
    }

    @Override
    public String getMoonSignName(int sign) {
        return HINDI_SIGNS[sign];
    }

    @Override
    public String getMonthName(int month) {
        return HINDI_MONTHS[month];
    }

    @Override
    public String[] getNakshatraNames() {
        // Returns the static Hindi table itself, not a copy.
        return HINDI_NAKSHATRAS;
    }

    @Override
    public String[] getMonthNames() {
        return HINDI_SIGNS;
    }
}
