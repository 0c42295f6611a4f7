/*
 * An InputFilter that counts plain characters and cuts inserted text to the space left, showing
 * the tip whenever it cuts.
 */
package com.fenratia.srpaas.video.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

/** Limits an input to maxLength characters and tells the user (tip) when more was typed or pasted. */
public class InputFilterForSpaceUtil implements InputFilter {
    private final Context context;
    private final int maxLength;
    private final String tip;

    public InputFilterForSpaceUtil(Context context, int maxLength, String tip) {
        this.context = context;
        this.maxLength = maxLength;
        this.tip = tip;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The room left excludes the range being replaced. With a maximum of 10, 8 characters in
        // the field and 2 of them replaced, room is 10 - (8 - 2) = 4.
        int room = maxLength - (dest.length() - (dend - dstart));
        if (end - start <= room) {
            return null;
        }
        Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
        // Room of zero or less rejects the insert entirely. Otherwise only the first room
        // characters of the source are kept.
        return room <= 0 ? "" : source.subSequence(start, start + room);
    }
}
