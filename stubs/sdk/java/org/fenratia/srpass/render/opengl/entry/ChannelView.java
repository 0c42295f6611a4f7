// Stand-in for the SR render library's channel layout (the vendor render library is not available).
package org.fenratia.srpass.render.opengl.entry;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels one multi-channel GL view shows.
 */
public class ChannelView {

    private final List<ChanneItem> channeItemList = new ArrayList<>();

    public List<ChanneItem> getChanneItemList() {
        return channeItemList;
    }
}
