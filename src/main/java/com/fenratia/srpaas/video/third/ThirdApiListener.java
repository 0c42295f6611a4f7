package com.fenratia.srpaas.video.third;

/**
 * Told by ThirdApi when the SDK can't be made ready for a meeting.
 */
public interface ThirdApiListener {

    void onJoinError(int code, String msg);
}
