package app.event

import ak.im.module.User

/**
 * Result of adding a user as a friend; result 2 means added.
 */
class AddUserResultEvent(val user: User?, val result: Int)
