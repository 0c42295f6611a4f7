package app.event

import ak.im.module.Group

/**
 * A group's information or members changed.
 */
class GroupInfoChangedEvent(@JvmField val group: Group?)
