/*
 * Binds a list of CamerasEntry items into a RecyclerView. It marks the item that matches the
 * current camera type and device id, and passes a tapped entry to the listener. changeList sets
 * the list and the current camera together, and the constructor uses it too. An optional fixed
 * width is applied to each item as it is bound, and subclasses may supply another item layout
 * through getItemLayout.
 */
package com.fenratia.srpaas.video.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.model.entry.CamerasEntry;

import java.util.List;

/**
 * The cameras to choose from, one item each, the camera in use marked (same type and device id).
 */
public class MoreCameraListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Activity activity;
    private List<CamerasEntry> cameraList;
    private int currentCameraType;
    private int currentDeviceId;
    private int itemWidth;
    private onControlListener listener;

    public MoreCameraListAdapter(Activity activity, List<CamerasEntry> cameraList, int currentCameraType, int currentDeviceId) {
        this.activity = activity;
        // Goes through changeList so the three fields are always set in one place.
        changeList(cameraList, currentCameraType, currentDeviceId);
    }

    public interface onControlListener {
        void onClickItem(CamerasEntry entry);
    }

    public void setItemListener(onControlListener listener) {
        this.listener = listener;
    }

    /** Width of each item in pixels; 0 or less keeps the layout's width. */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    /** New list and camera in use; the caller notifies the change. */
    public void changeList(List<CamerasEntry> cameraList, int currentCameraType, int currentDeviceId) {
        this.cameraList = cameraList;
        this.currentCameraType = currentCameraType;
        this.currentDeviceId = currentDeviceId;
    }

    /** The item layout; the box has its own. */
    protected int getItemLayout() {
        // Overriding this is enough to change the item layout, since onCreateViewHolder reads it
        // for each new view.
        return R.layout.sr_more_camera_select_item;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(getItemLayout(), parent, false);
        // Each new view gets a CameraHolder, which looks up its child views once instead of on
        // every bind.
        return new CameraHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CamerasEntry entry = cameraList.get(position);
        CameraHolder cameraHolder = (CameraHolder) holder;
        // The width is written into the item's layout params at bind time, so a change takes
        // effect as items are bound again.
        if (itemWidth > 0) {
            ViewGroup.LayoutParams params = cameraHolder.itemView.getLayoutParams();
            params.width = itemWidth;
            cameraHolder.itemView.setLayoutParams(params);
        }
        cameraHolder.name.setText(entry.getCameraName());
        // Both values must match. For example, with current type 1 and id 2, an entry of type 1
        // and id 0 is shown unselected.
        boolean isCurrent = entry.getCameraType() == currentCameraType && entry.getDevceId() == currentDeviceId;
        cameraHolder.image.setBackgroundResource(isCurrent ? R.drawable.tv_single_selected : R.drawable.tv_single_unselected);
        // The click is set on the inner select_item layout, not the whole item view. It is
        // replaced on each bind so it reports the entry now shown.
        cameraHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickItem(entry);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no items.
        return cameraList == null ? 0 : cameraList.size();
    }

    private static class CameraHolder extends RecyclerView.ViewHolder {
        final LinearLayout item;
        final ImageView image;
        final TextView name;

        CameraHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.select_item);
            image = itemView.findViewById(R.id.tv_camera_select_img);
            name = itemView.findViewById(R.id.tv_camera_select_txt);
        }
    }
}
