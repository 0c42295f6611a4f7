package app.event

/**
 * A bot was followed or unfollowed.
 */
class AKBotEvent(val botName: String?, val type: String?)
