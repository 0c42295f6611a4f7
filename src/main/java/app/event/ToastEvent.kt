package app.event

/**
 * A text to show as a toast: either text itself or the string resource resId (0 when text is set).
 */
class ToastEvent(@JvmField val text: String?, @JvmField val resId: Int)
