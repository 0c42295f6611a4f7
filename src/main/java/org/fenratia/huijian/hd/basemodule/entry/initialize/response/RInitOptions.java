/*
 * Holds a name, a hidden flag and an integer mode id for initialization. With no declared
 * constructor, name starts null, is_hidden false and modeid 0 until set.
 */
package org.fenratia.huijian.hd.basemodule.entry.initialize.response;

public class RInitOptions {
    private String name;
    private boolean is_hidden;
    private int modeid;

    public int getModeid() {
        return modeid;
    }

    public String getName() {
        return name;
    }

    /**
     * The "is" prefix is added to a field already named is_hidden, giving isIs_hidden.
     */
    public boolean isIs_hidden() {
        return is_hidden;
    }

    public void setIs_hidden(boolean is_hidden) {
        this.is_hidden = is_hidden;
    }

    public void setModeid(int modeid) {
        this.modeid = modeid;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * is_hidden and modeid are printed without quotes, while name is quoted.
     */
    @Override
    public String toString() {
        return "RInitOptions{" +
                "name='" + name + '\'' +
                ", is_hidden=" + is_hidden +
                ", modeid=" + modeid +
                '}';
    }
}
