/*
 * Each edit is measured as the width of the text outside the replaced range, plus the width of the
 * incoming text. If the total exceeds the limit, only the longest prefix of the incoming text that
 * fits is kept.
 */
package com.fenratia.srpaas.video.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits a text to a width where a Chinese (non-ASCII) character counts two and others one.
 * With isEllipsis, text cut for display ends with "...".
 */
public class InputLengthFilterUtil implements InputFilter {
    private static final String ELLIPSIS = "...";
    private final int maxLength;
    private final boolean isEllipsis;

    public InputLengthFilterUtil(int maxLength, boolean isEllipsis) {
        this.maxLength = maxLength;
        this.isEllipsis = isEllipsis;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The replaced span is excluded from the kept width. For example, dest "ab中" has width 4,
        // and replacing "b" leaves 1 + 2 = 3.
        int kept = width(dest, 0, dstart) + width(dest, dend, dest.length());
        int room = maxLength - kept;
        if (width(source, start, end) <= room) {
            return null;
        }
        if (isEllipsis) {
            // The ellipsis uses three units of room. With room 5, only 2 units of source fit, for
            // example one two-unit character followed by "...".
            room -= ELLIPSIS.length();
        }
        int used = 0;
        int i = start;
        while (i < end) {
            int w = charWidth(source.charAt(i));
            // The loop stops at the first character that would overflow, so a two-unit character
            // is dropped whole when only one unit is left.
            if (used + w > room) {
                break;
            }
            used += w;
            i++;
        }
        CharSequence cut = source.subSequence(start, i);
        // If room fell below zero, no source character is kept and only "..." is inserted.
        return isEllipsis ? cut + ELLIPSIS : cut;
    }

    private static int width(CharSequence text, int from, int to) {
        int width = 0;
        for (int i = from; i < to; i++) {
            width += charWidth(text.charAt(i));
        }
        return width;
    }

    private static int charWidth(char c) {
        // Every char at 0x80 or above counts as two, not only Chinese ones.
        return c < 0x80 ? 1 : 2;
    }
}
