package ak.im.module;

/**
 * One entry of a Bluetooth key's reset log: its id and state (hex text).
 */
public class ResetLog {
    private byte id;
    private String state;

    public byte getId() {
        return id;
    }

    public void setId(byte id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
