package app.event

/**
 * Description:群人数变化
 */
data class GroupCountChangeEvent(val count: Int)
