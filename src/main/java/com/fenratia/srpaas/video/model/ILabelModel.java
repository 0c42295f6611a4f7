package com.fenratia.srpaas.video.model;

/**
 * Whether the user is annotating a shared screen.
 */
public interface ILabelModel {

    void clear();

    boolean isLabeling();

    void setLabeling(boolean isLabeling);
}
