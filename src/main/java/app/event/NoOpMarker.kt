/*
 * Open fieldless class that subclasses can extend, and it holds no state.
 */
package app.event

open class NoOpMarker
