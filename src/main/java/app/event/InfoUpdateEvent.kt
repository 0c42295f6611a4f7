package app.event

/**
 * Some information was updated; type names which.
 */
class InfoUpdateEvent(val type: String)
