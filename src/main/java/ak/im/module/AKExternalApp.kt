/*
 * Holds one external app entry. Its constructor values describe the app, while the mutable flags
 * below start at false, zero or an empty string and can be set after construction.
 */
package ak.im.module

class AKExternalApp(
    val id:String,
    var appType: Int,
    var name:String,
    var appUrl:String,
    var des:String?,
    var platform:String,
    var iconUrl:String?,
    var priority:Long
) {
    var isLocalApp = false
    var iconRes = 0
    var isConfigured = false
    var workflowlType = ""

    companion object{
        const val ID_APPROVED_BY_ME = "ID_APPROVED_BY_ME"
        const val ID_LAUNCHED_BY_ME = "ID_LAUNCHED_BY_ME"
        const val ID_CC_TO_ME = "ID_CC_TO_ME"
        /**
         * Each priority pairs by name with one of the three ID strings above, numbered 1 to 3.
         */
        const val ID_PRIORITY_APPROVED_BY_ME = 1L
        const val ID_PRIORITY_LAUNCHED_BY_ME = 2L
        const val ID_PRIORITY_CC_TO_ME = 3L
        const val APPROVED_BY_ME = "approved_by_me"
        const val LAUNCHED_BY_ME = "launched_by_me"
        const val CC_TO_ME = "cc_to_me"
        const val LEAVE = "leave"
    }
}
