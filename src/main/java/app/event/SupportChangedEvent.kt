package app.event

/**
 * The server changed whether data-leak protection is supported.
 */
class SupportChangedEvent(val support: Boolean)
