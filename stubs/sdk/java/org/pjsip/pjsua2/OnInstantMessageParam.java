// Stand-in for pjsua2 OnInstantMessageParam (the native pjsip library is not available).
package org.pjsip.pjsua2;

/**
 * Event data for an incoming instant message, set once by the package-private constructor and
 * exposed only through getters.
 */
public class OnInstantMessageParam {
    private final String fromUri;
    private final String toUri;
    private final String contactUri;
    private final String contentType;
    private final String msgBody;

    OnInstantMessageParam(String fromUri, String toUri, String contactUri, String contentType, String msgBody) {
        this.fromUri = fromUri;
        this.toUri = toUri;
        this.contactUri = contactUri;
        this.contentType = contentType;
        this.msgBody = msgBody;
    }

    public String getFromUri() {
        return fromUri;
    }

    public String getToUri() {
        return toUri;
    }

    public String getContactUri() {
        return contactUri;
    }

    public String getContentType() {
        return contentType;
    }

    public String getMsgBody() {
        return msgBody;
    }
}
