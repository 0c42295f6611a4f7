package app.event

/**
 * Something happened to a group; event types 1, 2 and 3 mean the group is gone for me.
 */
class GroupEvent(
    @get:JvmName("getmEventType") val mEventType: Int,
    @get:JvmName("getmGroupSimpleName") val mGroupSimpleName: String?
)
