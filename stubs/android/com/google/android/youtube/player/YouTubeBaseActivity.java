package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for the YouTube Android Player API's activity base: a plain Activity, since the
 * stand-in player view needs no help from its activity.
 */
public class YouTubeBaseActivity extends Activity {
}
