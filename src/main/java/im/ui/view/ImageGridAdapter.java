/*
 * Feeds a grid of checkable thumbnails for one folder at a time, with one selection list of full
 * paths kept across folders. refreshData replaces the images and the folder but never the
 * selection. getItem turns each entry into a full path. getView draws that file and wires the
 * cell's checkbox to add or drop that path under the single-mode and nine-image rules.
 */
package im.ui.view;

import app.im.ResourceIds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The images of one folder in the image picker; a tick selects an image (at most 9, or one in
 * single mode). The paths picked stay selected when another folder is shown.
 */
public class ImageGridAdapter extends BaseAdapter {

    private static final int MAX_SELECTED = 9;

    private final Context context;

    /**
     * Layout inflated for every cell; it must hold the image and checkbox ids that getView looks
     * up.
     */
    private final int layout;

    private List<String> images;

    private String dir;

    private boolean singleMode;

    private final ArrayList<String> selectedImagePathList = new ArrayList<>();

    public ImageGridAdapter(Context context, List<String> images, int layout, String dir, boolean singleMode) {
        this.context = context;
        this.layout = layout;
        refreshData(dir, images, singleMode);
    }

    /**
     * Shows the images of another folder.
     */
    public void refreshData(String dir, List<String> images, boolean singleMode) {
        this.dir = dir;
        this.images = images == null ? new ArrayList<>() : images;
        this.singleMode = singleMode;
        notifyDataSetChanged();
    }

    /**
     * The full paths of the images picked, in the order they were picked.
     */
    public ArrayList<String> getSelectedImagePathList() {
        return selectedImagePathList;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public String getItem(int position) {
        String image = images.get(position);
        // Entries starting with the separator are already full paths. Example: dir /sdcard/DCIM
        // and entry a.jpg give /sdcard/DCIM/a.jpg.
        return image.startsWith(File.separator) ? image : dir + File.separator + image;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layout, parent, false);
        String path = getItem(position);
        ImageView image = view.findViewById(ResourceIds.id_item_image);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of the width and height, a sixteenth of the pixels; a file that
        // fails to decode leaves the cell blank.
        options.inSampleSize = 4;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        image.setImageBitmap(bitmap);
        CheckBox select = view.findViewById(ResourceIds.id_item_select);
        // Detached before the tick is restored, so a recycled cell's listener for another path
        // does not react to it.
        select.setOnCheckedChangeListener(null);
        select.setChecked(selectedImagePathList.contains(path));
        select.setOnCheckedChangeListener((button, checked) -> {
            if (!checked) {
                selectedImagePathList.remove(path);
                return;
            }
            if (singleMode) {
                // Single mode keeps just the newest path, and the full rebind below clears the
                // other ticks.
                selectedImagePathList.clear();
            } else if (selectedImagePathList.size() >= MAX_SELECTED) {
                // Unticking re-enters this listener with checked false; the path is not in the
                // list, so only the tick changes.
                button.setChecked(false);
                Toast.makeText(context, context.getString(app.im.StringRes.select_at_most_x_images, MAX_SELECTED),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if (!selectedImagePathList.contains(path)) {
                selectedImagePathList.add(path);
            }
            if (singleMode) {
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
