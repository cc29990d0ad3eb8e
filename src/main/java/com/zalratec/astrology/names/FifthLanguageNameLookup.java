package com.zalratec.astrology.names;

/**
 * Names of the panchang elements for Telugu. The tree holds no Telugu name lists, so the English names
 * of DefaultNameLookup are shown.
 */
public class FifthLanguageNameLookup extends DefaultNameLookup {
}
