/*
 * Data class pairing a String type with an untyped Any value.
 */
package app.event

data class SendFaceChangedEvent(val type: String,
                                val value: Any)
