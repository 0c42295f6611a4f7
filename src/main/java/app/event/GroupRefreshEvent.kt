package app.event

/**
 * The group list must be reloaded.
 */
class GroupRefreshEvent
