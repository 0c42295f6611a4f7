package app.event

/**
 * Everything shown for a chat must be refreshed.
 */
class GlobalRefreshEvent(@JvmField val with: String?, @JvmField val type: String?)
