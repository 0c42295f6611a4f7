/*
 * Fieldless final class whose instances carry no data, only their type.
 */
package app.event

class EmptyNotice
