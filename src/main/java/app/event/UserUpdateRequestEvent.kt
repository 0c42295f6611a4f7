package app.event

import ak.im.module.User

/**
 * Asks to send my changed public info to the server; oldUser is restored if that fails.
 * purpose 1 means the avatar changed.
 */
class UserUpdateRequestEvent(@JvmField val oldUser: User?, @JvmField val purpose: Int)
