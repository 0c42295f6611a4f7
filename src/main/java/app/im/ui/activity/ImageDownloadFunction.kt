/*
 * Maps a URL to a Bitmap through an MD5-named cache file, fetching and saving the bytes first when
 * that file is not valid.
 */
package app.im.ui.activity

import ak.im.module.AKStrException
import android.graphics.Bitmap
import app.comm.Md5Utils
import app.im.utils.BitmapUtils
import app.im.utils.HttpClientUtils
import app.im.utils.PathUtils
import io.reactivex.functions.Function

class ImageDownloadFunction<T, R> internal constructor(private val activity: AKeyLauncherActivity) :
    Function<String, Bitmap> {

    override fun apply(url: String): Bitmap {
        val path = PathUtils.getAKCachePath(activity) + Md5Utils.MD5Encode(url)
        if (!PathUtils.checkPathValid(path)) {
            val data = HttpClientUtils.getBytesFromHttpsUrl(url, 10 * 60 * 1000, null)
            // A failed download saves nothing, so the read below finds no bitmap.
            if (data != null) {
                BitmapUtils.saveFile(data, path)
            }
        }
        // A missing or unreadable file throws, so a failed load reaches the stream as an error
        // rather than a null.
        return PathUtils.readBitmapFromLocalFile(path) ?: throw AKStrException("some error")
    }
}
