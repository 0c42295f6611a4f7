package app.event

/**
 * The network state changed; src tells who noticed it.
 */
class NetChangeEvent private constructor(@JvmField val src: String) {
    companion object {
        @JvmStatic
        fun getInstance(src: String): NetChangeEvent = NetChangeEvent(src)
    }
}
