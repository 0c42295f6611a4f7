package com.fenratia.srpaas.video.model;

    void clear();

/**
 * Whether the user is annotating a shared screen.
 */
public interface ILabelModel {

    boolean isLabeling();

    void setLabeling(boolean isLabeling);
}
