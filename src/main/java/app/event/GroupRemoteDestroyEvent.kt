package app.event

/**
 * A group's messages were destroyed remotely.
 */
class GroupRemoteDestroyEvent(@JvmField val with: String?, @JvmField val reason: String?)
