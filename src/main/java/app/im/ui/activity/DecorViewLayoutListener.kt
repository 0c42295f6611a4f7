package app.im.ui.activity

import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Watches the decor view's layout for the soft keyboard: it counts as open while it covers more
 * than a quarter of the screen. Each change is told to the registered SoftKeyboardListener.
 */
internal class DecorViewLayoutListener(private val activity: BaseActivityImpl) : ViewTreeObserver.OnGlobalLayoutListener {

    private var keyboardOpen = false

    override fun onGlobalLayout() {
        val decor = activity.mDecorView ?: return
        val visible = Rect()
        decor.getWindowVisibleDisplayFrame(visible)
        val screenHeight = decor.rootView.height
        val open = screenHeight - visible.bottom > screenHeight / 4
        if (open == keyboardOpen) {
            return
        }
        keyboardOpen = open
        val listener = activity.mSoftKeyboardListener ?: return
        if (open) listener.softKeyboardOpen() else listener.softKeyboardClose()
    }
}
