package im.ui.view;

import ak.im.ui.adapter.AttachmentListAdapter;
import android.content.Context;

import java.util.ArrayList;

/**
 * The attachments being uploaded into a group chat: the same rows as a form's attachment list.
 */
public class AttachmentAdapter extends AttachmentListAdapter {
    public AttachmentAdapter(Context context) {
        super(context, new ArrayList<>());
    }
}
