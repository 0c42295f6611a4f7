package app.event

/**
 * The main screen's top bar must be refreshed.
 */
class MenuRefreshEvent
