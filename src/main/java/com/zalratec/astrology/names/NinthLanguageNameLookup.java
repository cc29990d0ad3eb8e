package com.zalratec.astrology.names;

/**
 * Names of the panchang elements for Marathi. The tree holds no Marathi name lists, so the English names
 * of DefaultNameLookup are shown.
 */
public class NinthLanguageNameLookup extends DefaultNameLookup {
}
