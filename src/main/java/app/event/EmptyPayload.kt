/*
 * Fieldless final class with an empty body, so only its type carries meaning.
 */
package app.event

class EmptyPayload {
}
