package app.event

/**
 * The logged-in (desktop) sessions changed.
 */
class SessionsRefreshEvent
