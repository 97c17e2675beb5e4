/*
 * Holds one chat message: its text, a flag for the left side and a status flag; only the status
 * can change after construction, through setStatus.
 */
package com.dream.magic.callvideo.model;

public final class ChatMessage {
    private boolean left, status;
    private String text;

    public ChatMessage(boolean left, String text, boolean status) {
        this.left = left;
        this.text = text;
        this.status = status;
    }

    public boolean isLeft() {
        return left;
    }

    public boolean isStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
