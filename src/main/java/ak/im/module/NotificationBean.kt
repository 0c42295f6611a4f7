package ak.im.module

/**
 * The content of a notification message: a friend or group request and its outcome.
 */
class NotificationBean {
    var notificationType: String? = null
    var reason: String? = null
    var requester: String? = null
    var requesterNickName: String? = null
    var operator: String? = null
    var receiver: String? = null
    var mucroom: String = ""
    var groupNickName: String = ""
    var groupAvatarUrl: String? = null
}
