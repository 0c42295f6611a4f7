package app.event

import ak.im.module.OrganizationBean

/**
 * An organisation was selected or edited, or my own organisation changed.
 */
class OrgChangedEvent(@JvmField val organization: OrganizationBean?, @JvmField val duty: String?) {
    @JvmField
    var type: Int = TYPE_SELF

    companion object {
        const val TYPE_SELF = 0
        const val TYPE_ORG_SELECTED = 1
        const val TYPE_ORG_EDITED = 2
    }
}
