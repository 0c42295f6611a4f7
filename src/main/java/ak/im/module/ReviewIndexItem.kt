package ak.im.module

/**
 * One graded item of a group review: its label (index), the highest score and the score given.
 */
class ReviewIndexItem(val id: String, val index: String, val maxScore: String) {
    var curScore: String? = null
}
