/*
 * Carries one message: its text, an int type, and the to and from suid values. The constructor
 * sets all four together, and setters can change each one later.
 */
package com.fenratia.srpaas.video.model.entry;

public class sendMessage {
    private String message;
    private int type;
    private int to_suid;
    private int from_suid;


    /**
     * Argument order is message, type, to_suid, from_suid. The two suid ints have the same type,
     * so swapped arguments still compile, and nothing here checks them.
     */
    public sendMessage(String message, int type,int to_suid,int from_suid){
        this.message = message;
        this.type = type;
        this.to_suid = to_suid;
        this.from_suid = from_suid;
    }

    public int getFrom_suid() {
        return from_suid;
    }

    public void setFrom_suid(int from_suid) {
        this.from_suid = from_suid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getTo_suid() {
        return to_suid;
    }

    public void setTo_suid(int to_suid) {
        this.to_suid = to_suid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
