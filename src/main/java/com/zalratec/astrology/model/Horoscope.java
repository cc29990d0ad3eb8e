/*
 * Maps one item of a JSON video listing onto nested inner classes: the snippet object fills the
 * title, description and a thumbnail link, and the id object fills the video id. Gson matches
 * every field by name, so any field whose name has no key in the JSON stays null.
 */
package com.zalratec.astrology.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Horoscope implements Serializable {

    /** A video of the YouTube Data API's search list: its "snippet" and its "id". */
    @SerializedName("snippet")
    public HoroscopeSummary summary;
    /**
     * Only keys present in the id object fill these fields, such as videoId; the others stay null
     * when the JSON has no key of that name.
     */
    @SerializedName("id")
    public HoroscopeDetail details;

    public final class HoroscopeSummary implements Serializable {

        public String text;
        public String title;
        public String description;
        /**
         * Read from the thumbnails object under snippet.
         */
        public Thumbnails thumbnails;

        public final class Thumbnails implements Serializable {

            /**
             * Keeps only the medium-size thumbnail, whose url field is the image link.
             */
            @SerializedName("medium")
            public Thumbnail preview;
        }

        public final class Thumbnail implements Serializable {

            public String url;
        }
    }

    public final class HoroscopeDetail implements Serializable {

        public String date;
        public String body;
        public String period;
        public String title;
        public String videoId;
        public Block block;
        public Pair pair;


        public final class Block implements Serializable {

            public Entry entry;
            public Tag tag;
            public Footer footer;


            public final class Footer implements Serializable {

                public String text;
            }

            public final class Entry implements Serializable {

                public String text;
            }

            public final class Tag implements Serializable {

                public String text;
            }

        }

        public final class Pair implements Serializable {

            public String label;
            public String value;
        }
    }
}
