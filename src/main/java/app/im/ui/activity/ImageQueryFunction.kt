/*
 * Scans the device's external images newest first and groups each accepted path into an
 * ImageFolder keyed by its parent directory, appending to the activity's folderList, pathList and
 * totalCount. The input string is ignored. It returns true once the scan ends, and a null cursor
 * throws so the stream reports an error. Results add to whatever those activity lists already
 * hold.
 */
package app.im.ui.activity

import ak.im.module.ImageFolder
import app.im.utils.Logger
import android.provider.MediaStore
import io.reactivex.functions.Function

class ImageQueryFunction<T, R> internal constructor(private val activity: ImageGridViewActivity) :
    Function<String, Boolean> {

    override fun apply(s: String): Boolean {
        val start = System.currentTimeMillis()
        // The MIME filter "like ?" with "image/%" matches any MIME type that starts with image/.
        val cursor = activity
            .contentResolver
            .query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media.MIME_TYPE + " like ? ",
                arrayOf("image/%"), "date_added DESC"
            )
        Logger.i("ImageGridViewActivity", "query consume time:" + (System.currentTimeMillis() - start))
        // Maps a parent directory to its folder so each directory yields exactly one ImageFolder.
        val pathMap = HashMap<String, ImageFolder>()

        if (cursor != null) {
            while (cursor.moveToNext()) {
                val path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                // Rows rejected by isImagePath are logged and skipped, so they count toward no
                // folder and not toward the total.
                if (!activity.isImagePath(path)) {
                    Logger.w("ImageGridViewActivity", "we think it is not image:$path")
                    continue
                }
                val folderName = cursor
                    .getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
                // Example: "/sdcard/DCIM/a.jpg" gives the parent "/sdcard/DCIM".
                val parentFile = path.substring(0, path.lastIndexOf("/"))
                var imageFolder: ImageFolder? = pathMap[parentFile]
                // The first image seen for a directory becomes its firstImagePath, and since rows
                // come newest first, that is its newest image.
                if (imageFolder == null) {
                    imageFolder = ImageFolder()
                    imageFolder.firstImagePath = path
                    imageFolder.dir = parentFile
                    imageFolder.name = folderName
                    activity.folderList.add(imageFolder)
                    pathMap[parentFile] = imageFolder
                }
                activity.pathList.add(path)
                imageFolder.count = imageFolder.count + 1
                activity.totalCount = activity.totalCount + 1
            }
            cursor.close()
            Logger.i("ImageGridViewActivity", "consume time:" + (System.currentTimeMillis() - start))
        } else {
            throw NullPointerException()
        }
        return true
    }
}
