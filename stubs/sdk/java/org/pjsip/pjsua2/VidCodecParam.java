// Stand-in for pjsua2 VidCodecParam (the native pjsip library is not available).
package org.pjsip.pjsua2;

/**
 * New codec parameters: fresh encode and decode formats, and a decoder fmtp list seeded with one
 * profile-level-id entry.
 */
public class VidCodecParam {
    private MediaFormatVideo encFmt = new MediaFormatVideo();
    private MediaFormatVideo decFmt = new MediaFormatVideo();
    private final CodecFmtpVector decFmtp = new CodecFmtpVector();
    private boolean ignoreFmtp;

    VidCodecParam() {
        decFmtp.add(new CodecFmtp("profile-level-id", "42e01e"));
    }

    public MediaFormatVideo getEncFmt() {
        return encFmt;
    }

    public MediaFormatVideo getDecFmt() {
        return decFmt;
    }

    public CodecFmtpVector getDecFmtp() {
        return decFmtp;
    }

    public void setIgnoreFmtp(boolean ignoreFmtp) {
        this.ignoreFmtp = ignoreFmtp;
    }
}
