/*
 * Overrides only the getItemLayout hook of MoreCameraListAdapter and passes every constructor
 * argument through unchanged. The list therefore differs from its parent solely in the layout
 * resource it returns.
 */
package com.fenratia.srpaas.video.adapter;

import android.app.Activity;

import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.model.entry.CamerasEntry;

import java.util.List;

/**
 * The camera list of the box, in the box's item layout.
 */
public class MoreCameraTvListAdapter extends MoreCameraListAdapter {

    public MoreCameraTvListAdapter(Activity activity, List<CamerasEntry> cameraList, int currentCameraType, int currentDeviceId) {
        super(activity, cameraList, currentCameraType, currentDeviceId);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.tv_more_camera_select_item;
    }
}
