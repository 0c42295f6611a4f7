package app.event

/**
 * The session list must be prepared again.
 */
class PrepareEvent
