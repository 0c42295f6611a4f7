package app.event

/**
 * A user was added to the contacts.
 */
class AddUserEvent
