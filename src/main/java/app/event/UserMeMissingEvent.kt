package app.event

/**
 * My own user could not be loaded.
 */
class UserMeMissingEvent
