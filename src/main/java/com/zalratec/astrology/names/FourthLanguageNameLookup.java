package com.zalratec.astrology.names;

/**
 * Names of the panchang elements for Kannada. The tree holds no Kannada name lists, so the English names
 * of DefaultNameLookup are shown.
 */
public class FourthLanguageNameLookup extends DefaultNameLookup {
}
