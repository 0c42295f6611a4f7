package app.event

/**
 * A contact's information changed.
 */
class UserInfoChangedEvent
