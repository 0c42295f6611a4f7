package ak.im.modules.dlp

import ak.im.module.Group
import android.app.Activity

/**
 * Builds the dialog shown before files are sent where protection applies; each file starts with
 * default protection settings.
 */
object DLPDialogFactory {

    @JvmStatic
    fun newInstance(activity: Activity, chatName: String?, paths: List<String>, isFile: Boolean, group: Group?): DLPSendDialog {
        for (path in paths) {
            DLPUtils.getInstance().mDLPInfoMap[path] = DLPInfo()
        }
        return DLPSendDialog(activity, group?.nickName ?: chatName, paths)
    }
}
