/*
 * Pairs a SubtitleInfo object with a separate subtitle string. subtitleInfo is public, so code can
 * read or replace it directly as well as through its accessors.
 */
package com.fenratia.srpaas.video.model.entry;

import org.fenratia.srpaas.entry.SubtitleInfo;

//终端字幕信息
public class TerSubtitleBean {
    public SubtitleInfo subtitleInfo;
    private String subtitle;

    public SubtitleInfo getSubtitleInfo() {
        return subtitleInfo;
    }

    public void setSubtitleInfo(SubtitleInfo subtitleInfo) {
        this.subtitleInfo = subtitleInfo;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
