package ak.im.uitls

import com.google.gson.Gson

/**
 * The one Gson the app uses for its JSON beans.
 */
object GsonHelper {
    private val gson = Gson()

    @JvmStatic
    fun akGson(): Gson = gson
}
