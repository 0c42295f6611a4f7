package com.fenratia.srpaas.video.contant;

import android.graphics.Color;

/** Settings and constants of the meeting screens. */
public class Configure {
    /** The meeting model's state; 1 while in a meeting, 7 while reconnecting. */
    public static int meetingState = 0;
    /** Share the screen from a memory buffer instead of by frames. */
    public static boolean isShareMemory = false;
    /** Offer the browse scene. */
    public static boolean isBrowseScene = false;
    /** Show the test buttons in the meeting controls. */
    public static boolean isTest = false;
    /** Screen type of the media processor's recording screens. */
    public static int RECORD_SCREEN_TYPE = 2;
    /** Result code of the album picker. */
    public static int REQUESTCODE_ALBUM = 1001;
    /** Intent extra: the album picker was left, clear its state. */
    public static final String CLEAR_ALBUM = "clear_album";
    /** Intent extra: the albums handed to the picker. */
    public static final String ALBUM = "album";

    /** Pen colours of screen labels. */
    public static class Label {
        public static final int RedColor = Color.RED;
        public static final int BlueColor = Color.BLUE;
        public static final int GreenColor = Color.GREEN;
        public static final int YellowColor = Color.YELLOW;
        public static final int BlackColor = Color.BLACK;
        public static final int WhiteColor = Color.WHITE;
    }

    /** Scene modes of the meeting screen (3 is the gallery). */
    public static class SenceView {
        public static final int LARGE_MODE_VIEW = 1;
        public static final int SHARE_MODE_VIEW = 2;
    }
}
