package com.google.android.youtube.player;

/**
 * Stand-in player behind YouTubePlayerView: plays nothing, it keeps the cued video id
 * and whether it plays, which getVideoId and isPlaying report.
 */
public final class StandInYouTubePlayer implements YouTubePlayer {

    private String videoId;
    private boolean playing;
    private PlayerStyle style = PlayerStyle.DEFAULT;

    // Cueing shows the video without starting it.
    @Override
    public void cueVideo(String videoId, int timeMillis) {
        this.videoId = videoId;
        this.playing = false;
    }

    @Override
    public void play() {
        playing = videoId != null;
    }

    @Override
    public void setPlayerStyle(PlayerStyle style) {
        this.style = style;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isPlaying() {
        return playing;
    }
}
