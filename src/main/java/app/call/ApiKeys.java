/*
 * Holds fixed account identifiers, two request codes, a sound file name and two string keys as
 * private constants, exposed only through getters on the single Companion instance in the
 * companion field. Nothing is computed or changed at run time, so every getter returns the same
 * value on each call.
 */
package app.call;

public final class ApiKeys {
    private static final String youtubeApiKey = "YOUR_YOUTUBE_API_KEY";
    private static final String adUnitId = "YOUR_ADMOB_AD_UNIT_ID";
    private static final String channelId = "YOUR_YOUTUBE_CHANNEL_ID";
    private static final String adAppId = "YOUR_ADMOB_APP_ID";
    /**
     * These two codes equal the request codes in AppConstants, 101 and 102, so code comparing
     * request codes sees the two as the same.
     */
    private static final int requestCodeOne = 101;
    private static final int requestCodeTwo = 102;
    private static final String ringtoneFile = "ringtone.mp3";

    private static final String channelKey = "channel";
    private static final String typeRequestChannelKey = "typeRequestChannel";

    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns true unconditionally; it checks none of the constants above.
         */
        public final boolean isReady() {
            return true;
        }

        public final String getYoutubeApiKey() {
            return youtubeApiKey;
        }

        public final String getAdUnitId() {
            return adUnitId;
        }

        public final String getChannelId() {
            return channelId;
        }

        public final String getAdAppId() {
            return adAppId;
        }

        public final int getRequestCodeOne() {
            return requestCodeOne;
        }

        public final int getRequestCodeTwo() {
            return requestCodeTwo;
        }

        public final String getRingtoneFile() {
            return ringtoneFile;
        }


        public final String getChannelKey() {
            return channelKey;
        }


        public final String getTypeRequestChannelKey() {
            return typeRequestChannelKey;
        }



    }
}
