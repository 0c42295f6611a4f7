// Stand-in for the SR render library's channel entry (the vendor render library is not available).
package org.fenratia.srpass.render.opengl.entry;

/**
 * One video channel of a multi-channel GL view, by its index.
 */
public class ChanneItem {

    private int index;

    public int getIndex() {
        return index;
    }
}
