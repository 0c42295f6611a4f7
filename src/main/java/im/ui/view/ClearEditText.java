/*
 * Keeps a clear drawable, taken from the end compound drawable set in the layout or a default, and
 * shows it in the end slot only while the field is focused and not empty. Focus changes and text
 * changes both update the slot. A touch released over the button empties the text. The start, top
 * and bottom drawables keep their values.
 */
package im.ui.view;

import app.im.DrawableIds;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

/**
 * An input field with a clear button at its end: the button shows while the field has focus and
 * holds text, and a tap on it empties the field.
 */
public class ClearEditText extends EditText implements TextWatcher {

    private final Drawable clearDrawable;
    /**
     * Cached by onFocusChanged so onTextChanged knows whether the button may show.
     */
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the end drawable in the relative order start, top, end, bottom.
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end == null) {
            end = ContextCompat.getDrawable(context, DrawableIds.abc_ic_clear_material);
        }
        clearDrawable = end;
        if (clearDrawable != null) {
            // Bounds must be set here because setCompoundDrawablesRelative does not size drawables
            // itself.
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        // Hidden at first; onFocusChanged shows it once the field has focus and text.
        setClearIconVisible(false);
        addTextChangedListener(this);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        hasFocus = focused;
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The end drawable is present only while shown, so a tap where a hidden button would be
        // falls through to normal editing.
        if (event.getAction() == MotionEvent.ACTION_UP && clearDrawable != null
                && getCompoundDrawablesRelative()[2] != null) {
            // the button covers the end padding and the drawable
            boolean onButton = event.getX() > getWidth() - getTotalPaddingRight()
                    && event.getX() < getWidth() - getPaddingRight();
            // For example, with width 500, total right padding 60 and right padding 10, a release
            // at x between 440 and 490 counts as the button.
            if (onButton) {
                // setText triggers onTextChanged with empty text, which hides the button again.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(d[0], d[1], visible ? clearDrawable : null, d[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Without focus the button stays as onFocusChanged left it.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
