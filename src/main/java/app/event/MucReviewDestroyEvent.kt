package app.event

/**
 * A group review was destroyed remotely.
 */
class MucReviewDestroyEvent(val reviewId: String)
