/*
 * Holds one read-only Boolean allow flag, and it is open so it can be subclassed.
 */
package app.event

open class AllowStatus(val allow: Boolean)
