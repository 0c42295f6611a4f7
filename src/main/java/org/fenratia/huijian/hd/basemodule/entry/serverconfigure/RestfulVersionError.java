/*
 * Error result of a version lookup, carrying an integer error code, an integer prefix and a
 * message. Only the constructor assigns the fields.
 */
package org.fenratia.huijian.hd.basemodule.entry.serverconfigure;

public class RestfulVersionError {
    private int errorCode;//错误码
    private String message;//错误消息描述
    private int prefix;

    /**
     * The parameter order is errorCode, prefix, message, which differs from the field order; since
     * both leading arguments are ints, swapping them still compiles.
     */
    public RestfulVersionError(int errorCode, int prefix, String message) {
        this.errorCode = errorCode;
        this.prefix = prefix;
        this.message = message;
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

}
