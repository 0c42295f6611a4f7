package app.event

/**
 * The server changed whether bots and channels are supported.
 */
class BotSupportEvent
