package com.zalratec.astrology.misc;

/**
 * The app's language numbers (as the language setting stores them) and their two-letter codes.
 * SECOND to NINTH name the same languages in the order the name lookups are numbered.
 */
public final class Language {
    public static final int ENGLISH = 0;
    public static final int HINDI = 1;
    public static final int TAMIL = 2;
    public static final int KANNADA = 4;
    public static final int TELUGU = 5;
    public static final int BENGALI = 6;
    public static final int GUJARATI = 7;
    public static final int MALAYALAM = 8;
    public static final int MARATHI = 9;

    public static final int SECOND = HINDI;
    public static final int THIRD = TAMIL;
    public static final int FOURTH = KANNADA;
    public static final int FIFTH = TELUGU;
    public static final int SIXTH = BENGALI;
    public static final int SEVENTH = GUJARATI;
    public static final int EIGHTH = MALAYALAM;
    public static final int NINTH = MARATHI;

    private static final String[] CODES = {"en", "hi", "ta", "", "kn", "te", "bn", "gu", "ml", "mr"};

    /**
     * The language number of a code: the number itself as text ("1", the form
     * AppUtils.getLanguageCode gives) or a two-letter code such as "hi"; English for any other text.
     */
    public static int fromCode(String code) {
        if (code.matches("\\d+")) {
            return Integer.parseInt(code);
        }
        for (int i = 0; i < CODES.length; i++) {
            if (!CODES[i].isEmpty() && CODES[i].equalsIgnoreCase(code)) {
                return i;
            }
        }
        return ENGLISH;
    }
}
