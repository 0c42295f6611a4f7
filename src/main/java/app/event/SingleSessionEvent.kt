package app.event

/**
 * The messages of a single chat up to timestamp were destroyed by from; reason is logged.
 */
class SingleSessionEvent(
    @JvmField val reason: String?,
    @JvmField val from: String?,
    @JvmField val timestamp: String?
)
