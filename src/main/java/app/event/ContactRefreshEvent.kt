package app.event

/**
 * The contact list must be reloaded.
 */
class ContactRefreshEvent
