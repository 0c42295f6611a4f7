package org.pjsip.pjsua2.app;

/**
 * Posted when a member of the three-party call joins, leaves or switches audio or video.
 */
public class ThreeTeeCallStatusChanged {
}
