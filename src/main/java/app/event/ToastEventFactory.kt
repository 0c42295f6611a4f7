/*
 * Wraps a text (resId 0) or a resource id (null text) as a ToastEvent.
 */
package app.event

object ToastEventFactory {
    @JvmStatic
    fun newToastEvent(text: String?): ToastEvent = ToastEvent(text, 0)

    @JvmStatic
    fun newToastEvent(resId: Int): ToastEvent = ToastEvent(null, resId)
}
