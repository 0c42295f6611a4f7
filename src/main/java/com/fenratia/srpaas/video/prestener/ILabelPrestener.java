package com.fenratia.srpaas.video.prestener;

    boolean isLabeling();

/**
 * Annotation state for the views.
 */
public interface ILabelPrestener {

    void setLabeling(boolean is);

    void clear();
}
