package org.fenratia.huijian.business.srliving.bean;

/** Answer of /live/terWatchIt: the result code and, on failure, the error code. */
public class LivingRecordBean {
    public String code;
    public String errorCode;
}
