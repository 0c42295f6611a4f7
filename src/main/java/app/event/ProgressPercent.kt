/*
 * Holds one read-only Int in precent, and no range is enforced here.
 */
package app.event

open class ProgressPercent(val precent: Int)
