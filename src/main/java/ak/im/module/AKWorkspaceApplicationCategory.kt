package ak.im.module

import java.util.ArrayList

/**
 * A category of apps on the workspace page, shown as a grid of defaultColumn columns.
 */
class AKWorkspaceApplicationCategory(val id: Int, var name: String, var priority: Int) {
    val apps = ArrayList<AKExternalApp>()
    var defaultColumn = 4
    /**
     * A folded category shows only its first apps.
     */
    var isFoldUp = false
}
