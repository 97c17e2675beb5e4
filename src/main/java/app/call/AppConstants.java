/*
 * Gathers the names of two sound files, three request codes and five string keys under one
 * Companion instance held in the companion field, with a getter for each. The getters read private
 * static constants, so values never change and match for all callers; the companion also hands out
 * the BABY_YOUTUBE_CALL constant of CallType.
 */
package app.call;

public final class AppConstants {
    private static final String ringtoneFile = "ringtone.mp3";
    private static final String dialingFile = "iPhoneDialing.mp3";
    private static final int requestCodeOne = 101;
    private static final int requestCodeTwo = 102;
    /**
     * The request codes run 101 to 103 and are all distinct, so each can identify its own request.
     */
    private static final int requestCodeThree = 103;


    private static final String isContactKey = "isContact";
    private static final String nameCallKey = "nameCall";
    private static final String imageKey = "image";
    private static final String memberKey = "member";
    private static final String intentVideoIdKey = "intentVideoId";



    public static final AppConstants.Companion companion = new AppConstants.Companion();

    public static final class Companion {

        public CallType getBabyYoutubeCall() {
            return CallType.BABY_YOUTUBE_CALL;
        }

        public String getImageKey() {
            return imageKey;
        }

        public String getIsContactKey() {
            return isContactKey;
        }

        public String getIntentVideoIdKey() {
            return intentVideoIdKey;
        }

        public String getMemberKey() {
            return memberKey;
        }

        public int getRequestCodeOne() {
            return requestCodeOne;
        }

        public int getRequestCodeTwo() {
            return requestCodeTwo;
        }

        public int getRequestCodeThree() {
            return requestCodeThree;
        }

        public String getNameCallKey() {
            return nameCallKey;
        }

        public String getDialingFile() {
            return dialingFile;
        }

        public String getRingtoneFile() {
            return ringtoneFile;
        }

        private Companion() {
        }
    }
}
