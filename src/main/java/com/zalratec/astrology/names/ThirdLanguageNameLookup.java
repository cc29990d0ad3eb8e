package com.zalratec.astrology.names;

/**
 * Names of the panchang elements for Tamil. The tree holds no Tamil name lists, so the English names
 * of DefaultNameLookup are shown.
 */
public class ThirdLanguageNameLookup extends DefaultNameLookup {
}
