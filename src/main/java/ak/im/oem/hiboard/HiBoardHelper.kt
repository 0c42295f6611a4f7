package ak.im.oem.hiboard

import app.im.AppContext

import android.content.Intent

/**
 * The home app of the jwmx flavor (HiBoard): its home, dynamic and mine pages are opened by its
 * action "com.xinghuo.hiboard.activity.HomeActivity".
 */
object HiBoardHelper {

    const val HOME_ACTION = "com.xinghuo.hiboard.activity.HomeActivity"

    /**
     * Whether an installed app answers the home action.
     */
    @JvmStatic
    fun hiBoardInstalled(): Boolean {
        val context = AppContext.get()
        return Intent(HOME_ACTION).resolveActivity(context.packageManager) != null
    }
}
