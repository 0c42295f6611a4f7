/*
 * Fills album rows from a list of ImageBucket entries and loads each cover through the given
 * ImageLoader. Whether covers load depends on the idle flag, which is set at construction and
 * updated by onScrollStateChanged. Rows bound while the flag is false get an empty cover. A tap on
 * a row goes to the listener set with onAlbumItemListener.
 */
package com.fenratia.srpaas.video.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.model.entry.ImageBucket;
import com.fenratia.srpaas.video.util.ImageLoader;
import com.fenratia.srpaas.video.widget.dialog.AlbumPhotoListActivity;

import java.util.List;

/**
 * The picture albums of the device: cover, name and number of pictures. Covers load only while
 * the list is idle, not while it scrolls.
 */
public class AlbumListAdapter extends BaseAdapter {
    private final AlbumPhotoListActivity activity;
    private final List<ImageBucket> bucketList;
    private final ImageLoader imageLoader;
    private boolean isIdle;
    private onAlbumItemListener listener;

    public AlbumListAdapter(AlbumPhotoListActivity activity, List<ImageBucket> bucketList, boolean isIdle,
                            ImageLoader imageLoader) {
        this.activity = activity;
        this.bucketList = bucketList;
        this.isIdle = isIdle;
        this.imageLoader = imageLoader;
    }

    public interface onAlbumItemListener {
        void onAlbumItem(ImageBucket imageBucket);
    }

    public void onAlbumItemListener(onAlbumItemListener listener) {
        this.listener = listener;
    }

    public void onScrollStateChanged(boolean isIdle) {
        // Only stores the flag. Rows already on screen keep their empty cover until they are bound
        // again, for example after the caller notifies a change.
        this.isIdle = isIdle;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return bucketList == null ? 0 : bucketList.size();
    }

    @Override
    public Object getItem(int position) {
        return bucketList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.sr_album_list_item, parent, false);
        }
        final ImageBucket bucket = bucketList.get(position);
        ImageView cover = convertView.findViewById(R.id.album_item_img);
        TextView name = convertView.findViewById(R.id.album_item_name);
        TextView count = convertView.findViewById(R.id.album_item_count);
        name.setText(bucket.bucketName);
        // Converted to a String because setText with an int would be read as a resource id.
        count.setText(String.valueOf(bucket.count));
        if (isIdle && bucket.topImagePath != null) {
            // The same dimension is passed as width and height, so covers are requested square.
            int size = activity.getResources().getDimensionPixelSize(R.dimen.sr_album_cover_size);
            imageLoader.bindBitmap(bucket.topImagePath, cover, size, size);
        } else {
            // Clears the tag along with the image, so a recycled view keeps nothing from the row
            // it showed before.
            cover.setTag(null);
            cover.setImageDrawable(null);
        }
        // Set again on every bind so a recycled view reports the bucket it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAlbumItem(bucket);
                }
            }
        });
        return convertView;
    }
}
