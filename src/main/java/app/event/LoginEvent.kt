/*
 * Holds a mutable login-type string, and isAutoLogin matches exactly two type strings,
 * case-sensitively.
 */
package app.event

class LoginEvent(var loginType: String) {
    companion object {
        /**
         * JvmStatic lets Java call LoginEvent.isAutoLogin directly instead of through Companion.
         */
        @JvmStatic
        fun isAutoLogin(type: String): Boolean{
            return "auto_login_after_sign_up" == type
                    || "normal_auto_login" == type
        }
    }
}
