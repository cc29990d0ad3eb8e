package com.zalratec.astrology.names;

/**
 * Names of the panchang elements for Gujarati. The tree holds no Gujarati name lists, so the English names
 * of DefaultNameLookup are shown.
 */
public class SeventhLanguageNameLookup extends DefaultNameLookup {
}
