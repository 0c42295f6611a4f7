/*
 * Presenter that forwards reads and writes of the labeling flag, and clearing of cached label
 * data, to the shared label model instance it fetches once when constructed.
 */
package com.fenratia.srpaas.video.prestener.impl;

import com.fenratia.srpaas.video.model.ILabelModel;
import com.fenratia.srpaas.video.model.impl.LabelModelImpl;
import com.fenratia.srpaas.video.prestener.ILabelPrestener;

public class LabelPrestenerImpl implements ILabelPrestener {
    ILabelModel labelModel;

    public LabelPrestenerImpl() {
        init();
    }

    private void init() {
        labelModel = LabelModelImpl.getInstance();
    }

    @Override
    public boolean isLabeling() {
        return labelModel.isLabeling();
    }

    @Override
    public void setLabeling(boolean is) {
        labelModel.setLabeling(is);
    }

    /**
     * 清楚缓存
     */
    @Override
    public void clear() {
        labelModel.clear();
    }
}
