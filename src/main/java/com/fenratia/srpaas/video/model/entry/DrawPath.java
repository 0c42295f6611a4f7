/*
 * Holds one drawn stroke: an Android Path with the Paint used for it, a line id, a term id and an
 * isOwn flag, all stored and returned by plain accessors.
 */
package com.fenratia.srpaas.video.model.entry;

import android.graphics.Paint;
import android.graphics.Path;

public class DrawPath {
    private int lineId;
    /**
     * Path and Paint are kept by reference, so later edits to either object show through this
     * entry.
     */
    private Path path;
    private Paint paint;
    private int termId;
    private boolean isOwn;

    public int getLineId() {
        return lineId;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public int getTermId() {
        return termId;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public boolean isOwn() {
        return isOwn;
    }

    public void setOwn(boolean own) {
        isOwn = own;
    }
}
