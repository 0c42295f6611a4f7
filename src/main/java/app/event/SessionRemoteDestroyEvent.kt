package app.event

/**
 * A single chat's messages were destroyed remotely.
 */
class SessionRemoteDestroyEvent(@JvmField val with: String?)
