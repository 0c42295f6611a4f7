package ak.im.module

/**
 * A time of day on a wheel, shown as HH:mm.
 */
class HourPick {
    var hour = 0
    var minute = 0

    override fun toString(): String = String.format("%02d:%02d", hour, minute)
}
