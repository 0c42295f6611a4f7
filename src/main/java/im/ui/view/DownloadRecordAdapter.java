/*
 * Shows a list of download records and keeps it in step with download events: whole-list
 * replacement, inserts at either end, removal and progress updates. Each is followed by the
 * matching RecyclerView notification, so only the affected rows rebind. Removal and progress find
 * a row by the record's key through indexOf, so records are matched by key rather than by object.
 * The adapter works on the very list passed to its constructor, so these methods change the
 * caller's list too.
 */
package im.ui.view;

import ak.im.module.WebFileDownloadModel;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.utils.PathUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the browser's downloads: name, progress while downloading, size when done. A row's
 * view has its WebFileDownloadModel as tag, for the click listeners.
 */
public class DownloadRecordAdapter extends RecyclerView.Adapter<DownloadRecordAdapter.Holder> {
    private final Context context;
    private final List<WebFileDownloadModel> list;
    private View.OnClickListener click;
    private View.OnLongClickListener longClick;

    public DownloadRecordAdapter(Context context, List<WebFileDownloadModel> list) {
        this.context = context;
        this.list = list;
    }

    public void setClick(View.OnClickListener click) {
        this.click = click;
    }

    public void setLongClick(View.OnLongClickListener longClick) {
        this.longClick = longClick;
    }

    public void refreshList(List<WebFileDownloadModel> models) {
        // Emptied in place, not replaced; a null argument leaves the list empty.
        list.clear();
        if (models != null) {
            list.addAll(models);
        }
        notifyDataSetChanged();
    }

    public void addOneItem(WebFileDownloadModel model) {
        list.add(model);
        notifyItemInserted(list.size() - 1);
    }

    public void addOneItemInFront(WebFileDownloadModel model) {
        list.add(0, model);
        notifyItemInserted(0);
    }

    public void removeOneItem(WebFileDownloadModel model) {
        // Matched by key, so a different object with the same key removes the row; an unknown key
        // does nothing.
        int at = indexOf(model.key);
        if (at >= 0) {
            list.remove(at);
            notifyItemRemoved(at);
        }
    }

    public void updateProgress(String key, int percentage, long current, long total) {
        int at = indexOf(key);
        if (at >= 0) {
            WebFileDownloadModel model = list.get(at);
            // Updates the stored record in place, then rebinds just that row; progress for an
            // unknown key is dropped.
            model.progress = percentage;
            model.currentBytes = current;
            model.totalBytes = total;
            notifyItemChanged(at);
        }
    }

    /**
     * Linear scan for the first record whose key equals the given one, skipping records without a
     * key; -1 when none matches.
     */
    private int indexOf(String key) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).key != null && list.get(i).key.equals(key)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(LayoutRes.download_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        WebFileDownloadModel model = list.get(position);
        holder.itemView.setTag(model);
        // Listeners are applied at bind time, so one set later reaches only the rows bound after
        // that.
        holder.itemView.setOnClickListener(click);
        holder.itemView.setOnLongClickListener(longClick);
        holder.title.setText(model.name);
        // Status 1 shows the total size instead of the bar. Any other status shows the bar and
        // text made of the downloading string, a space and the percentage, e.g. 42%.
        if (model.downloadStatus == 1) {
            holder.progress.setVisibility(View.GONE);
            holder.progressText.setText(PathUtils.longSizeToStr(model.totalBytes));
        } else {
            holder.progress.setVisibility(View.VISIBLE);
            holder.progress.setProgress(model.progress);
            holder.progressText.setText(context.getString(StringRes.downloading) + " " + model.progress + "%");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final ProgressBar progress;
        final TextView progressText;

        Holder(View view) {
            super(view);
            title = view.findViewById(ResourceIds.download_title);
            progress = view.findViewById(ResourceIds.download_progress);
            progressText = view.findViewById(ResourceIds.download_progress_txt);
        }
    }
}
