package app.event

/**
 * All messages of the session list were marked.
 */
class SetAllMessageEvent
