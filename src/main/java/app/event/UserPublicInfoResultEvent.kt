package app.event

import com.asim.protobuf.Akeychat

/**
 * The answer to an update of my public info: success with the server's response, or failure; the
 * purpose says which field was updated.
 */
class UserPublicInfoResultEvent(@JvmField val success: Boolean, @JvmField val purpose: Int,
                                @JvmField val response: Akeychat.UserPublicSetResponse?)
