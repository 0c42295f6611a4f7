package app.event

/**
 * The app has been idle.
 */
class IdleEvent
