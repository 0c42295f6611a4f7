/*
 * Binds a list of image sources to grid cells of the layout passed in, loading each into the
 * cell's id_item_image view through Glide. A null list becomes an empty one, so getCount is 0. The
 * item id is the position, and convertView is reused when offered.
 */
package im.ui.view;

import app.im.ResourceIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The images (uris or file paths) of one chat, shown as a grid of thumbnails.
 */
public class ChatImageGridAdapter extends BaseAdapter {
    private final Context context;
    private final int layout;
    private List<String> mDatas;

    public ChatImageGridAdapter(Context context, List<String> datas, int layout) {
        this.context = context;
        this.layout = layout;
        setmDatas(datas);
    }

    public void setmDatas(List<String> datas) {
        // Null becomes an empty list, otherwise the caller's list is used as is; nothing is
        // notified, so the grid shows the new list after notifyDataSetChanged.
        this.mDatas = datas == null ? new ArrayList<>() : datas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public String getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layout, parent, false);
        ImageView image = view.findViewById(ResourceIds.id_item_image);
        // Each bind starts a new load into the reused ImageView, replacing any earlier request on
        // it.
        Glide.with(context).load(getItem(position)).into(image);
        return view;
    }
}
