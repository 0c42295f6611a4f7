package ak.im.modules.dlp

import ak.im.module.ChatMessage
import ak.im.module.CurrentDLPExtraInfo
import ak.im.sdk.manager.AppConfigManager

/**
 * The protection (DLP) settings of the files being sent, by file path, and of the file whose
 * settings are being viewed.
 */
class DLPUtils private constructor() {

    val mDLPInfoMap: HashMap<String, DLPInfo?> = HashMap()

    var mCurrentMode: DLPModeEnum = DLPModeEnum.VIEW_MODE

    var mDLPConfigExtraInfo: CurrentDLPExtraInfo? = null

    companion object {
        private val instance = DLPUtils()

        @JvmStatic
        fun getInstance(): DLPUtils = instance

        @JvmStatic
        fun getMsgDLPDetailsWrapper(message: ChatMessage): DLPInfo? = message.attachment?.dlpInfo

        /**
         * The files are sent without protection settings.
         */
        @JvmStatic
        fun setNullDLPInfo(paths: List<String>) {
            for (path in paths) {
                instance.mDLPInfoMap[path] = null
            }
        }

        /**
         * A protected file is shown to its sender only; the others see a hint.
         */
        @JvmStatic
        fun showDLPSourceFile(message: ChatMessage): Boolean {
            if (getMsgDLPDetailsWrapper(message) == null) return true
            val me = AppConfigManager.getInstance().username ?: return false
            return message.from?.substringBefore('@')?.substringBefore('/') == me
        }
    }
}
