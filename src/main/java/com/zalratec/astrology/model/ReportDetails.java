/*
 * Maps one JSON video listing item onto nested inner classes. Each field is matched to the JSON
 * key of the same name unless SerializedName gives another, and fields with no matching key stay
 * null. The thumbnail link, the summary and the section link all hold a text and a url pair.
 * Extra1 to Extra3 declare no fields.
 */
package com.zalratec.astrology.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * POJO for storing report data
 */

public final class ReportDetails implements Serializable {

    /** A video of the YouTube Data API's search or playlist list: its "id" and its "snippet". */
    @SerializedName("id")
    public ReportHeader header;
    @SerializedName("snippet")
    public ReportSection section;
    /**
     * Has no SerializedName, so Gson reads it from a key named summary; it reuses ReportLink, the
     * same text and url pair as the thumbnail.
     */
    public ReportLink summary;


    /**
     * Serves both the top-level id object and snippet's resourceId; in both, videoId names the
     * video.
     */
    public final class ReportHeader  implements Serializable  {
        public String title;
        public String videoId;
    }

    public final class ReportSection  implements Serializable  {
        public String title;
        public String body;
        public String footer;
        public String subtitle;
        public String description;
        public String note;
        public String caption;
        /** The video of a playlist item. */
        public ReportHeader resourceId;
        /**
         * Read from the thumbnails object, keeping only its medium entry, whose url field is the
         * image link.
         */
        @SerializedName("thumbnails")
        public Images images;
        public SectionHeader header;
        public SectionLink sectionLink;

        public final class SectionHeader  implements Serializable {
            public Badge badge;
            public Tag tag;

            public final class Badge  implements Serializable {
                public String text;
                public int width;
                public int height;
            }

            public final class Tag  implements Serializable {
                public String text;
                public int startIndex;
                public int endIndex;
            }

            public final class Extra1  implements Serializable {

            }

            public final class Extra2  implements Serializable {

            }

            public final class Extra3  implements Serializable {

            }


        }

        public final class Images  implements Serializable {
            @SerializedName("medium")
            public ReportLink thumbnail;
        }

        public final class SectionLink  implements Serializable {
            public String text;
            public String url;
        }
    }

    public final class ReportLink  implements Serializable {
        public String text;
        public String url;
    }
}
