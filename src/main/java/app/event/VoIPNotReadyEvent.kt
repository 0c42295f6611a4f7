/*
 * Data class holding one call id String, so equality compares that id.
 */
package app.event

data class VoIPNotReadyEvent(val callId: String)
