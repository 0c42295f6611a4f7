package com.fenratia.srpaas.video.listener;

import org.fenratia.srpaas.entry.ScreenLableAttr;

/**
 * Told of each annotation the user draws on a shared screen, to send it to the meeting.
 */
public interface onWatchShareLabelListener {

    void onPaintLabel(ScreenLableAttr attr);
}
