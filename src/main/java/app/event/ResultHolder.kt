/*
 * Open class holding one read-only String result, set only at construction.
 */
package app.event

open class ResultHolder(val result: String)
