/*
 * Fieldless final class that carries no state, only its type identity.
 */
package app.event

class NoOpEvent
