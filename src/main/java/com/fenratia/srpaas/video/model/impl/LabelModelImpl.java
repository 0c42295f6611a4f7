/*
 * Holds a single labeling flag in one lazily created object. clear resets the flag and drops the
 * instance, so the next getInstance makes a new one.
 */
package com.fenratia.srpaas.video.model.impl;

import com.fenratia.srpaas.video.model.ILabelModel;

public class LabelModelImpl implements ILabelModel {

    private static LabelModelImpl instance;
    private boolean isLabeling = false;//是否在标注
    private LabelModelImpl() {
    }

    /**
     * 获取当前实例
     */
    public static synchronized LabelModelImpl getInstance() {
        if (instance == null) {
            instance = new LabelModelImpl();
        }
        return instance;
    }

    @Override
    public void clear() {
        // The flag is reset before the instance is dropped, so a caller still holding this object
        // also sees false.
        isLabeling = false;
        instance = null;
    }

    @Override
    public boolean isLabeling() {
        return isLabeling;
    }

    @Override
    public void setLabeling(boolean isLabeling) {
        this.isLabeling = isLabeling;
    }
}
