package app.event

/**
 * My own information must be shown again.
 */
class UserInfoRefreshEvent
