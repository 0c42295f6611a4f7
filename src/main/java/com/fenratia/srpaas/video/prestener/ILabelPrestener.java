package com.fenratia.srpaas.video.prestener;

/**
 * Annotation state for the views.
 */
public interface ILabelPrestener {

    boolean isLabeling();

    void setLabeling(boolean is);

    void clear();
}
