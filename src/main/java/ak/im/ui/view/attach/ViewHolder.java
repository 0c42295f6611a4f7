/*
 * Holds one attachment row: the constructor looks up its six views once and getters hand them out.
 * Three getters implement AttachAdapter.ViewHolder, so code that knows only that interface reaches
 * the progress bar, the progress text and the download state text.
 */
package ak.im.ui.view.attach;

import app.im.ResourceIds;
import im.ui.view.AttachAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the attachment list: file name, size, download state and progress, and the selection
 * mark.
 */
public class ViewHolder extends RecyclerView.ViewHolder implements AttachAdapter.ViewHolder {
    final TextView name;
    final TextView size;
    final TextView state;
    final ProgressBar progressBar;
    final TextView progressShow;
    final ImageView select;

    /**
     * findViewById returns null for an id that the inflated row layout lacks, so a field can hold
     * null and its getter returns it.
     */
    public ViewHolder(View view) {
        super(view);
        name = view.findViewById(ResourceIds.file_name);
        size = view.findViewById(ResourceIds.file_size);
        state = view.findViewById(ResourceIds.file_download_state);
        progressBar = view.findViewById(ResourceIds.download_progress);
        progressShow = view.findViewById(ResourceIds.download_progress_txt);
        select = view.findViewById(ResourceIds.iv_select);
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public TextView getProgressShow() {
        return progressShow;
    }

    @Override
    public TextView getFileDownloadState() {
        return state;
    }

    /**
     * These three getters are not part of AttachAdapter.ViewHolder; callers need this concrete
     * class to reach them.
     */
    public TextView getName() {
        return name;
    }

    public TextView getSize() {
        return size;
    }

    public ImageView getSelect() {
        return select;
    }
}
