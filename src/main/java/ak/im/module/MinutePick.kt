package ak.im.module

/**
 * A minute on a wheel, shown with two digits.
 */
class MinutePick {
    var minute = 0

    override fun toString(): String = String.format("%02d", minute)
}
