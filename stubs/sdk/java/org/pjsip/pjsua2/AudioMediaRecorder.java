// Stand-in for pjsua2 AudioMediaRecorder (the native pjsip library is not available).
package org.pjsip.pjsua2;

public class AudioMediaRecorder extends AudioMedia {
    public void delete() {
    }
}
