/*
 * Plain data object describing one error: an integer code, an error code, reason and detail text,
 * and a platform type. Each constructor sets a different subset of these, and the fields it skips
 * keep their defaults, 0 for ints and null for strings.
 */
package com.fenratia.srpaas.base.error;

/**
 * 错误封装
 *
 */

public class AppError {

    private int code;//code      是否接口返回结果
    private int errCode;//错误码   错误码定义(接口请求返回的错误码列表)
    private String errReason;//错误描述  错误码对应的建议描述
    private String errDetail;//出错详细原因
    private int platformType;//平台类型码

    public int getCode() {
        return code;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrDetail() {
        return errDetail;
    }

    public String getErrReason() {
        return errReason;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrDetail(String errDetail) {
        this.errDetail = errDetail;
    }

    public void setErrReason(String errReason) {
        this.errReason = errReason;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    /**
     * Leaves every field at its default; callers fill it in through the setters.
     */
    public AppError() {

    }

    /**
     * 返回错误详情
     *
     * @param errCode
     * @param errDetail
     */
    public AppError(int errCode, String errDetail) {
        // errReason stays null and platformType stays 0.
        this.errCode = errCode;
        this.errDetail = errDetail;
    }

    /**
     * Leaves errReason and errDetail null and code 0. ErrConfigure.onError builds each of
     * its results this way.
     */
    public AppError(int errCode, int platformType) {
        this.errCode = errCode;
        this.platformType = platformType;
    }

    /**
     * Even this fullest constructor leaves code at 0; only setCode changes it.
     */
    public AppError(int errCode, String errReason, String errDetail, int platformType) {
        this.errCode = errCode;
        this.errReason = errReason;
        this.errDetail = errDetail;
        this.platformType = platformType;
    }
}
