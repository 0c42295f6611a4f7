/*
 * Mutable holder for one conference member, where name, nick and isCaller are public fields as
 * well as being behind accessors, so both paths change the same state. A new party starts with
 * inRoom false and with outAudio and outVideo true. It is assumed to send both media until told
 * otherwise, but it does not count as present until setInRoom(true).
 */
package org.pjsip.pjsua2.app;

/**
 * One member of a conference or three-party call: user name, display name, whether he launched
 * the call, is in the room, and sends audio and video.
 */
public class CallParty {
    public String name;
    public String nick;
    public boolean isCaller;
    private boolean inRoom;
    private boolean outAudio = true;
    private boolean outVideo = true;

    public CallParty() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public boolean isCaller() {
        return isCaller;
    }

    public void setCaller(boolean caller) {
        isCaller = caller;
    }

    public boolean isInRoom() {
        return inRoom;
    }

    public void setInRoom(boolean inRoom) {
        this.inRoom = inRoom;
    }

    public boolean isOutAudio() {
        return outAudio;
    }

    public void setOutAudio(boolean outAudio) {
        this.outAudio = outAudio;
    }

    public boolean isOutVideo() {
        return outVideo;
    }

    public void setOutVideo(boolean outVideo) {
        this.outVideo = outVideo;
    }

    @Override
    public String toString() {
        // The two media flags are left out of this text.
        return "CallParty{name='" + name + "', nick='" + nick + "', caller=" + isCaller + ", inRoom=" + inRoom + "}";
    }
}
