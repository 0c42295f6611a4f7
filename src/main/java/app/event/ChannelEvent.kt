package app.event

/**
 * The followed channels changed.
 */
class ChannelEvent
