package app.event

import android.content.Intent

/**
 * An intent the app was started with, to be handled by targetClass after login.
 */
class LaunchIntentEvent {
    @JvmField
    var intent: Intent? = null
    @JvmField
    var targetClass: Class<*>? = null
}
