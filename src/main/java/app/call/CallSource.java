/*
 * Names where a call comes from: a contact or a video call.
 */
package app.call;

public enum CallSource {
    CONTACT,
    VIDEO_CALL
}
