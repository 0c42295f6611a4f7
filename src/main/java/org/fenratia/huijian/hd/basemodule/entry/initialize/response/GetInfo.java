/*
 * Response value reporting whether the client is in a meeting and in a wait group, whether logging
 * is enabled, and a version string. It can be built empty and filled through the setters, or
 * filled at once through the four-argument constructor. It declares no toString, so printing it
 * gives the default Object form rather than its fields.
 */
package org.fenratia.huijian.hd.basemodule.entry.initialize.response;

public class GetInfo {

    /**
     * All three flags start false and version starts null until the setters run.
     */
    public GetInfo() {
    }
    private boolean isinmeeting;
    private boolean isinwaitgroup;
    private boolean enablelog;
    private String version;

    public String getVersion() {
        return version;
    }

    public boolean isEnablelog() {
        return enablelog;
    }


    /**
     * Getter names add "is" before field names that already start with "is", giving isIsinmeeting
     * and isIsinwaitgroup.
     */
    public boolean isIsinmeeting() {
        return isinmeeting;
    }

    public boolean isIsinwaitgroup() {
        return isinwaitgroup;
    }

    public void setEnablelog(boolean enablelog) {
        this.enablelog = enablelog;
    }

    public void setIsinmeeting(boolean isinmeeting) {
        this.isinmeeting = isinmeeting;
    }

    public void setIsinwaitgroup(boolean isinwaitgroup) {
        this.isinwaitgroup = isinwaitgroup;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Arguments follow the field order: meeting flag, wait-group flag, log flag, then version.
     */
    public GetInfo(boolean isinmeeting, boolean isinwaitgroup, boolean enablelog, String version) {
        this.isinmeeting = isinmeeting;
        this.isinwaitgroup = isinwaitgroup;
        this.enablelog = enablelog;
        this.version = version;
    }
}
