/*
 * An EditText that rebuilds emoji spans over its own text after every text change, using the size,
 * alignment and system-default flag it holds. The XML constructors read these from the Emojicon
 * styleable attributes, while the one-argument constructor derives both sizes from the current
 * text size.
 */
package im.ui.view;

import app.im.StyleableIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import io.github.rockerhieu.emojicon.EmojiconHandler;

public class AsimEmojiEditText extends EditText {

    private boolean useSystemDefault = false;
    private int emojiconSize;
    private int defaultTextSize;
    private int emojiconAlignment;

    public AsimEmojiEditText(Context context) {
        // The caller's context is passed on, so this view uses its theme and styles.
        super(context);
        // No attributes are read here, so the emoji size equals the text size and the alignment
        // stays at its field default of 0.
        this.emojiconSize = (int) getTextSize();
        this.defaultTextSize = (int) getTextSize();
    }

    public AsimEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public AsimEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(attrs);
    }

    private void loadAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableIds.Emojicon);
        // Without the attribute, the emoji size falls back to the current text size, truncated to
        // whole pixels by the int cast.
        emojiconSize = (int) ta.getDimension(StyleableIds.Emojicon_emojiconSize, getTextSize());
        emojiconAlignment = ta.getInt(StyleableIds.Emojicon_emojiconAlignment, DynamicDrawableSpan.ALIGN_BASELINE);
        useSystemDefault = ta.getBoolean(StyleableIds.Emojicon_emojiconUseSystemDefault, false);
        // Recycle only after every value has been read, because the TypedArray cannot be used
        // afterwards.
        ta.recycle();
        defaultTextSize = (int) getTextSize();
        // Setting the same text again runs onTextChanged, so spans are built with the values just
        // loaded.
        setText(getText());
    }

    private void applyEmojis() {
        EmojiconHandler.addEmojis(getContext().getApplicationContext(), getText(), emojiconSize, emojiconAlignment, defaultTextSize, useSystemDefault);
    }

    @Override
    protected void onTextChanged(final CharSequence text, int start, int before, int after) {
        applyEmojis();
    }

    public void setEmojiconSize(int emojiconSize) {
        this.emojiconSize = emojiconSize;
        applyEmojis();
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
        // Only the flag is stored, so it takes effect on the next text change.
        this.useSystemDefault = useSystemDefault;
    }
}
