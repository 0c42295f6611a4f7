/*
 * Carries an error as an int code plus a brief and a detailed reason string; each is set
 * independently and defaults to 0 or null when unset.
 */
package org.fenratia.srpaas.entry;

public class SRError {
    private int cur_error;
    private String detail_reason;
    private String brief_reason;

    public String getBrief_reason() {
        return brief_reason;
    }

    public int getCur_error() {
        return cur_error;
    }

    public String getDetail_reason() {
        return detail_reason;
    }

    public void setBrief_reason(String brief_reason) {
        this.brief_reason = brief_reason;
    }

    public void setCur_error(int cur_error) {
        this.cur_error = cur_error;
    }

    public void setDetail_reason(String detail_reason) {
        this.detail_reason = detail_reason;
    }
}
