/*
 * Gson model of a list response: callers read items and nextPageToken, and each item exposes
 * id.videoId plus a snippet with a title, channel title and thumbnails. The nested classes mirror
 * the JSON nesting, and under Gson's default naming, fields without @SerializedName match JSON
 * keys by their own field name.
 */
package com.dream.magic.callvideo.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class YoutubeResponse {
    private String kind;
    private String etag;
    /**
     * Null when the response has no such key.
     */
    @SerializedName("nextPageToken")
    private String nextPageToken;

    private PageInfo pageInfo;

    /**
     * Starts as an empty list; the no-argument constructor runs this initializer, so a response
     * without an items key gives an empty list rather than null.
     */
    @SerializedName("items")
    private final List<Item> items = new ArrayList<>();

    public List<Item> getItems() {
        return items;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public static final class PageInfo {

        private int totalResults;

        private int resultsPerPage;
    }

    public static final class Item {

        private String kind;

        private String etag;

        /**
         * The id object carries the videoId, which callers read through getId().getVideoId().
         */
        @SerializedName("id")
        private Id id;

        private Snippet snippet;

        public Id getId() {
            return id;
        }

        public Snippet getSnippet() {
            return snippet;
        }

        public static final class Id {

            @SerializedName("videoId")
            private String videoId;

            public String getVideoId() {
                return videoId;
            }
        }

        public static final class Snippet {
            private String channelId;
            @SerializedName("title")
            private String title;

            private String description;

            /**
             * Null when the snippet has no thumbnails key.
             */
            @SerializedName("thumbnails")
            private Thumbnails thumbnails;

            private String channelTitle;

            private final List<String> tags = new ArrayList<>();

            private String categoryId;

            private String liveBroadcastContent;

            private String publishedAt;

            private ResourceId resourceId;

            public String getChannelTitle() {
                return channelTitle;
            }

            public Thumbnails getThumbnails() {
                return thumbnails;
            }

            public String getTitle() {
                return title;
            }

            public static final class Thumbnails {
                /**
                 * default is a Java keyword, so the field is named default_ and mapped back to the
                 * JSON key here.
                 */
                @SerializedName("default")
                private Default default_;

                @SerializedName("medium")
                private Medium medium;

                public Medium getMedium() {
                    return medium;
                }


                /**
                 * Only url has a getter; width and height are filled from the JSON but not
                 * exposed.
                 */
                public static final class Medium {
                    @SerializedName("url")
                    private String url;

                    @SerializedName("width")
                    private int width;

                    @SerializedName("height")
                    private int height;

                    public String getUrl() {
                        return url;
                    }
                }

                public static final class Default {
                    private String url;

                    private int width;

                    private int height;
                }
            }

            public static final class ResourceId {

                private String videoId;

            }
        }
    }
}
