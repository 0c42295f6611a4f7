package app.event

import ak.im.module.VersionCheckBean

/**
 * A newer release of the app is offered (checkBean), found by the check at the home screen's
 * start (PURPOSE_AUTO_CHECK) or one the user asked for (PURPOSE_MANUAL_CHECK).
 */
class AppEvent(@JvmField val purpose: String, @JvmField val checkBean: VersionCheckBean?) {
    companion object {
        const val PURPOSE_AUTO_CHECK = "auto_check"
        const val PURPOSE_MANUAL_CHECK = "manual_check"
    }
}
