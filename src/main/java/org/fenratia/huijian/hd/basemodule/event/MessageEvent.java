/*
 * Carries one message across the EventBus: a handle string that subscribers can use to tell kinds
 * of event apart, an endpoint, and a payload in one of four slots (text, boolean, int or any
 * object). Instances are filled through the setters or the full constructor, and the sender
 * decides which payload slot matters.
 */
package org.fenratia.huijian.hd.basemodule.event;

public class MessageEvent {
    public MessageEvent(){

    }
    /**
     * Starts as "default_endpoint", so an event built with the no-argument constructor and never
     * given a handle still carries that value. The other fields default to null, false or 0.
     */
    private String handle = "default_endpoint";
    private String endpoint;
    private String message;
    private boolean messageBoolean;
    private int messageInt;
    private Object object;


    public String getEndpoint() {
        return endpoint;
    }

    public String getHandle() {
        return handle;
    }

    public String getMessage() {
        return message;
    }

    public int getMessageInt() {
        return messageInt;
    }

    public Object getObject() {
        return object;
    }

    public boolean isMessageBoolean() {
        return messageBoolean;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageBoolean(boolean messageBoolean) {
        this.messageBoolean = messageBoolean;
    }

    public void setMessageInt(int messageInt) {
        this.messageInt = messageInt;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public MessageEvent(String handle){
         this.handle = handle;
    }

    public MessageEvent(String handle, String endpoint,String message, boolean messageBoolean, int messageInt, Object object){
        this.handle = handle;
        this.endpoint = endpoint;
        this.message = message;
        this.messageBoolean = messageBoolean;
        this.messageInt = messageInt;
        this.object = object;
    }

}
