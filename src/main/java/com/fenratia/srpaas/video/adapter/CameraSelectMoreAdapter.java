/*
 * Reuses TvCameraSelectMoreAdapter for a member's camera sources and replaces only view creation.
 * Every item is inflated from sr_more_camera_select_item, and everything else, binding included,
 * comes from the parent.
 */
package com.fenratia.srpaas.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.model.entry.SrcidMemeber;

import java.util.List;

import org.fenratia.srpaas.entry.SRSourceInfo;

/**
 * A member's camera sources on phones and pads: the box's list in the phone item layout.
 */
public class CameraSelectMoreAdapter extends TvCameraSelectMoreAdapter {
    private final Context mContext;

    public CameraSelectMoreAdapter(Context mContext, List<SRSourceInfo> sourceInfos, SrcidMemeber lockMember) {
        super(mContext, sourceInfos, lockMember);
        // Kept here because the inflater below needs its own reference to the context.
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching; RecyclerView attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.sr_more_camera_select_item, parent, false);
        return new CameraViewHolder(view);
    }
}
