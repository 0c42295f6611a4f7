/*
 * An EditText with no behaviour of its own; its two constructors let it be built in code or
 * inflated from a layout.
 */
package im.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text input of a chat screen.
 */
public class ChatTextInputET extends EditText {

    public ChatTextInputET(Context context) {
        super(context);
    }

    public ChatTextInputET(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
