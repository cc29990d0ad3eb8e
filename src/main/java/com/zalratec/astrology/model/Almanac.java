/*
 * Holds sections, each with a title and rows of text fields; Section and Row are non-static inner
 * classes, so creating one with new needs an enclosing instance.
 */
package com.zalratec.astrology.model;

import java.util.ArrayList;

public final class Almanac {

	public ArrayList<Section> sections;

	public final class Section {
		public String title;
		public ArrayList<Row> rows;

		public final class Row {
			public String name;
			public String date;
			public String url;
			public String imageUrl;
			public String pageView;
		}
	}
}
