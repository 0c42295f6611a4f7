package app.event

import ak.im.module.Group

/**
 * A group's avatar was composed from its members' avatars.
 */
class GroupAvatarComposeEvent(@JvmField val group: Group)
