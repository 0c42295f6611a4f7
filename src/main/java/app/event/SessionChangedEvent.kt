/*
 * Data class holding one String, so equal strings make equal events.
 */
package app.event

data class SessionChangedEvent(val with: String)
