/*
 * Serializable record for one error-code entry: String reason, code, description, message and
 * accept alongside int prefix and errorCode. It is filled either by the full constructor or by
 * setters, and toString prints every field.
 */
package org.fenratia.huijian.hd.basemodule.entry.errorcode;

import java.io.Serializable;

public class ErrCodeInfo implements Serializable {

    private String reason;
    /**
     * code is text while prefix and errorCode are ints; nothing here links or checks them against
     * each other.
     */
    private String code;
    private int prefix;
    private String description;
    private int errorCode;
    private String message;
    private String accept;

    /**
     * Leaves all strings null and both ints 0 until setters fill them.
     */
    public ErrCodeInfo() {

    }

    /**
     * Parameters mix types in a fixed order (reason, code, prefix, description, errorCode,
     * message, accept), so the adjacent String pairs reason/code and message/accept can be swapped
     * without a compile error.
     */
    public ErrCodeInfo(String reason, String code, int prefix, String description, int errorCode, String message, String accept) {
        this.reason = reason;
        this.code = code;
        this.prefix = prefix;
        this.description = description;
        this.errorCode = errorCode;
        this.message = message;
        this.accept = accept;
    }

    public String getAccept() {
        return accept;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public int getPrefix() {
        return prefix;
    }

    public String getReason() {
        return reason;
    }

    public void setAccept(String accept) {
        this.accept = accept;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPrefix(int prefix) {
        this.prefix = prefix;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Strings print quoted and ints bare; e.g. prefix 1, errorCode 3 appear as prefix=1,
     * errorCode=3.
     */
    @Override
    public String toString() {
        return "ErrCodeInfo{" +
                "reason='" + reason + '\'' +
                ", code='" + code + '\'' +
                ", prefix=" + prefix +
                ", description='" + description + '\'' +
                ", errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", accept='" + accept + '\'' +
                '}';
    }
}
