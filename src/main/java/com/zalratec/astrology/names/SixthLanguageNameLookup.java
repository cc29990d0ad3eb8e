package com.zalratec.astrology.names;

/**
 * Names of the panchang elements for Bengali. The tree holds no Bengali name lists, so the English names
 * of DefaultNameLookup are shown.
 */
public class SixthLanguageNameLookup extends DefaultNameLookup {
}
