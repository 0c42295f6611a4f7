/*
 * Binds file messages to attach_file_item rows showing name, size and whether the file is on the
 * device. Sent files always count as downloaded. The list passed in is used directly, so the
 * caller's changes appear after a notify. Selected messages live in a map keyed by unique id.
 * setSelecting empties it and rebinds all rows, so the check marks appear or disappear. The
 * ViewHolder interface names the three download views.
 */
package im.ui.view;

import ak.im.module.ChatMessage;
import app.im.ColorRes;
import app.im.LayoutRes;
import app.im.StringRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The file messages of a chat or cloud folder. A row's view has its ChatMessage as tag; in
 * selection mode a click marks the row instead of going to the click listener.
 */
public class AttachAdapter extends RecyclerView.Adapter<ak.im.ui.view.attach.ViewHolder> {

    /** What a download shows on its row. */
    public interface ViewHolder {
        ProgressBar getProgressBar();

        TextView getProgressShow();

        TextView getFileDownloadState();
    }

    private final Context context;
    private final List<ChatMessage> files;
    /**
     * LinkedHashMap keeps the order in which rows were selected; getSelected hands out this live
     * map itself.
     */
    private final Map<String, ChatMessage> selected = new LinkedHashMap<>();
    private boolean selecting;
    private View.OnClickListener click;

    public AttachAdapter(Context context, List<ChatMessage> files) {
        this.context = context;
        this.files = files;
    }

    public void setClick(View.OnClickListener click) {
        this.click = click;
    }

    public void setSelecting(boolean selecting) {
        this.selecting = selecting;
        // Both entering and leaving selection start from an empty set.
        selected.clear();
        notifyDataSetChanged();
    }

    public boolean isSelecting() {
        return selecting;
    }

    /** The selected messages by unique id. */
    public Map<String, ChatMessage> getSelected() {
        return selected;
    }

    @Override
    public ak.im.ui.view.attach.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ak.im.ui.view.attach.ViewHolder(LayoutInflater.from(context).inflate(LayoutRes.attach_file_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ak.im.ui.view.attach.ViewHolder holder, int position) {
        ChatMessage msg = files.get(position);
        holder.itemView.setTag(msg);
        holder.getName().setText(msg.getAttachment().getFilename());
        holder.getSize().setText(msg.getAttachment().getFileSize());
        // Hidden on each bind because a recycled view may still show another row's progress.
        holder.getProgressBar().setVisibility(View.GONE);
        holder.getProgressShow().setVisibility(View.GONE);
        // The constant comes first so a null direction gives false instead of throwing.
        boolean downloaded = "send_message".equals(msg.getDir()) || msg.msgRecvFileisDownloaded();
        holder.getFileDownloadState().setText(context.getString(downloaded ? StringRes.file_downloaded : StringRes.file_undownload));
        holder.getFileDownloadState().setTextColor(context.getResources().getColor(downloaded ? ColorRes.main_green : ColorRes.red));
        holder.getSelect().setVisibility(selecting ? View.VISIBLE : View.GONE);
        holder.getSelect().setSelected(selected.containsKey(msg.getUniqueId()));
        holder.itemView.setOnClickListener(v -> {
            if (selecting) {
                // remove returns null when the id was not selected, so a single lookup both
                // unselects and detects a new pick to add.
                if (selected.remove(msg.getUniqueId()) == null) {
                    selected.put(msg.getUniqueId(), msg);
                }
                // The holder's current position is used, since the row may have moved after
                // binding.
                notifyItemChanged(holder.getAdapterPosition());
            } else if (click != null) {
                click.onClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
