/*
 * Lists video sources in a RecyclerView, one row per source showing its name followed by its
 * srcid. The row whose srcid equals the locked member's srcid shows a selected mark. Tapping a row
 * hands that source to the registered listener, which is looked up at tap time. The source list
 * can be swapped, but no refresh is triggered here.
 */
package com.fenratia.srpaas.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.model.entry.SrcidMemeber;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.srpaas.entry.SRSourceInfo;

public class TvCameraSelectMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    SRLog log = new SRLog(TvCameraSelectMoreAdapter.class.getName(), BaseAppConfigure.LOG_LEVE);

    private Context mContext;
    private onCameraSelectListener mlistener;
    private List<SRSourceInfo> sourceInfos;
    /**
     * Set once at construction; when it is null, every row shows the unselected mark.
     */
    private SrcidMemeber lockMember = null;

    public TvCameraSelectMoreAdapter(Context mContext, List<SRSourceInfo> sourceInfos, SrcidMemeber lockMember) {
        this.mContext = mContext;
        this.sourceInfos = sourceInfos;
        this.lockMember = lockMember;
    }

    @Override
    public int getItemCount() {

        return sourceInfos != null ? sourceInfos.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder as a CameraViewHolder, so the cast holds.
        CameraViewHolder cameraViewHolder = (CameraViewHolder) holder;
        cameraViewHolder.setData(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tv_more_camera_select_item, parent, false);
        return new CameraViewHolder(view);
    }

    public class CameraViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout select_item;
        private ImageView tv_camera_select_img;
        private TextView tv_camera_select_txt;

        public CameraViewHolder(@NonNull View itemView) {
            super(itemView);
            select_item = itemView.findViewById(R.id.select_item);
            tv_camera_select_img = itemView.findViewById(R.id.tv_camera_select_img);
            tv_camera_select_txt = itemView.findViewById(R.id.tv_camera_select_txt);
        }

        public void setData(int position) {
            // A null entry binds nothing, so a recycled row keeps its previous text, mark and
            // click handler.
            final SRSourceInfo sourceInfo = sourceInfos.get(position);
            if (sourceInfo == null) {
                return;
            }
            // Example: name "Cam" with srcid 2 shows "Cam2", with no separator.
            tv_camera_select_txt.setText(sourceInfo.getName() + sourceInfo.getSrcid());
            if (lockMember != null) {
                // Every branch sets the mark, so a non-null row never keeps a stale mark from
                // recycling.
                if (lockMember.getSrcid() == sourceInfo.getSrcid()) {
                    tv_camera_select_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_single_selected));
                } else {
                    tv_camera_select_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_single_unselected));
                }
            } else {
                tv_camera_select_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_single_unselected));
            }
            // 设置选中监听器
            select_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read on each tap, so a listener registered after
                    // binding still receives clicks.
                    if (mlistener != null) {
                        mlistener.onClickItem(sourceInfo);
                    }
                }
            });
        }
    }

    public void setItemListener(onCameraSelectListener lister) {
        this.mlistener = lister;
    }


    public interface onCameraSelectListener {
        void onClickItem(SRSourceInfo sourceInfo);

    }

    public void updateSelectSRSourceInfoList(List<SRSourceInfo> otherlistSR) {
        // Only the reference is replaced; rows update when the caller notifies or RecyclerView
        // rebinds them.
        this.sourceInfos = otherlistSR;
    }

}
