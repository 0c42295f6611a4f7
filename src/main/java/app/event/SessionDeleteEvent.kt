package app.event

/**
 * A session was deleted.
 */
class SessionDeleteEvent
