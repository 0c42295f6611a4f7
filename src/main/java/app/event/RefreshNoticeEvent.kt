package app.event

/**
 * The notices in the session list changed.
 */
class RefreshNoticeEvent
