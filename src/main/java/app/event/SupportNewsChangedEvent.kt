package app.event

/**
 * The server changed whether news is supported.
 */
class SupportNewsChangedEvent
