/*
 * Enumerates the three kinds of call used, including the one AppConstants returns.
 */
package app.call;

public enum CallType {
    NORMAL_CALL,
    CHILDRENT_CALL,
    BABY_YOUTUBE_CALL
}
