package app.event

/**
 * Switches the main screen's side menu off or on.
 */
class SlidingEnabledEvent(@JvmField val disableSliding: Boolean)
