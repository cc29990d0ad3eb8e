package com.zalratec.astrology.model;

/**
 * One row of the language list: the shown name, the stored language code and whether the row is
 * the chosen one.
 */
public final class LanguageItem {
    public String name;
    public int languageCode;
    public boolean isSelected;
}
