package com.zalratec.astrology.names;

/**
 * Names of the panchang elements for Malayalam. The tree holds no Malayalam name lists, so the English names
 * of DefaultNameLookup are shown.
 */
public class EighthLanguageNameLookup extends DefaultNameLookup {
}
