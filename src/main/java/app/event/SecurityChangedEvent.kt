package app.event

/**
 * The security (key) state changed.
 */
class SecurityChangedEvent
