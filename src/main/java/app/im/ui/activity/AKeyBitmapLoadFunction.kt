/*
 * Maps an image URL to a Bitmap through a per-URL disk cache as an RxJava step, downloading only
 * when the cached file is not valid.
 */
package app.im.ui.activity

import app.comm.Md5Utils
import android.graphics.Bitmap
import app.im.utils.BitmapUtils
import app.im.utils.HttpClientUtils
import app.im.utils.PathUtils
import io.reactivex.functions.Function

class AKeyBitmapLoadFunction<T, R> internal constructor(private val activity: AKeyLauncherActivity) :
    Function<String, Bitmap> {

    override fun apply(url: String): Bitmap? {
        // The file name is the MD5 of the URL, so one URL always maps to one cache file.
        val path = PathUtils.getAKCachePath(activity) + Md5Utils.MD5Encode(url)
        if (!PathUtils.checkPathValid(path)) {
            val data = HttpClientUtils.getBytesFromHttpsUrl(url, 10 * 60 * 1000, null)
            BitmapUtils.saveFile(data, path)
        }
        return PathUtils.readBitmapFromLocalFile(path)
    }
}
