/*
 * Open class carrying a single read-only Boolean support flag from its constructor.
 */
package app.event

open class SupportReply(val support: Boolean)
