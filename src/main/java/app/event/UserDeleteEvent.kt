package app.event

/**
 * A contact was deleted.
 */
class UserDeleteEvent
