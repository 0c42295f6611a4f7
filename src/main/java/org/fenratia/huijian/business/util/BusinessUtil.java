package org.fenratia.huijian.business.util;

import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayoutRect;

import java.util.List;

/**
 * Rules on the box's screen layouts.
 */
public class BusinessUtil {
    private static BusinessUtil instance;

    public static synchronized BusinessUtil getInstance() {
        if (instance == null) {
            instance = new BusinessUtil();
        }
        return instance;
    }

    /**
     * Speaker mode: only the first rect of each layout (the speaker's) stays bound to a video;
     * the others are unbound (bindRectId -1).
     */
    public void setHidLayout(List<RLayout> layouts) {
        if (layouts == null) {
            return;
        }
        for (RLayout layout : layouts) {
            if (layout == null || layout.getRects() == null) {
                continue;
            }
            List<RLayoutRect> rects = layout.getRects();
            for (int i = 1; i < rects.size(); i++) {
                if (rects.get(i) != null) {
                    rects.get(i).setBindRectId(-1);
                }
            }
        }
    }

    /**
     * The options bound to the rect, or null.
     */
    public RLayoutRectOptions getRLayoutRectOptions(List<RLayoutRectOptions> options, int rectId) {
        if (options == null) {
            return null;
        }
        for (RLayoutRectOptions option : options) {
            if (option != null && option.getRectid() == rectId) {
                return option;
            }
        }
        return null;
    }
}
