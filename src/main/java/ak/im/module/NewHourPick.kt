package ak.im.module

/**
 * An hour on a wheel, shown with two digits.
 */
class NewHourPick {
    var hour = 0

    override fun toString(): String = String.format("%02d", hour)
}
