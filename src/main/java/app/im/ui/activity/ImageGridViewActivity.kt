/*
 * onCreate wires the title, grid and buttons to listener classes and asks for
 * READ_EXTERNAL_STORAGE; ImageGridPermissionConsumer receives the answer. onStorageGranted shows a
 * progress dialog and runs ImageQueryFunction on the io thread, then passes the result to
 * ImageGridLoadConsumer, or any error to ImageGridErrorConsumer, on the main thread. updateView
 * picks the entry in folderList with the highest count, lists that folder's images newest first,
 * and builds the grid adapter. loadFolders builds the folder popup, where a tap runs
 * ImageFolderSelectMapper off the main thread and ImageFolderSelectConsumer back on it. These
 * helpers share state through the public fields.
 */
package app.im.ui.activity

import ak.im.module.ImageFolder
import app.im.LayoutRes
import app.im.ResourceIds
import app.im.StringRes
import app.im.utils.Logger
import im.ui.view.ImageGridAdapter

import android.Manifest
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

/**
 * The image picker: the device's images folder by folder (the folder with most images first),
 * ticked ones go back to the caller as "imageUrl" (request 17), compressed unless "original" is
 * ticked. "purpose" select_a_qr_code_img takes one image only.
 */
class ImageGridViewActivity : SwipeBackActivity() {

    /**
     * This is compared only against select_a_qr_code_img here.
     */
    var purpose: String? = null
    var titleBar: View? = null
    var titleButton: TextView? = null
    var titleText: TextView? = null
    var gridView: GridView? = null
    var gridAdapter: ImageGridAdapter? = null
    var dirPopupWindow: PopupWindow? = null
    /**
     * This is set by updateView and again by a folder tap before that folder's background load.
     */
    var currentDir: File? = null
    /**
     * Replaced as a whole by updateView, never changed in place here.
     */
    var imageList: List<String> = ArrayList()
    val folderList = ArrayList<ImageFolder>()
    val pathList = ArrayList<String>()
    /**
     * Read here only by the log line in updateView.
     */
    var totalCount = 0
    /**
     * While this is false, updateView shows the no-image toast and builds no grid.
     */
    var permissionGranted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.image_grid_activity)
        purpose = intent.getStringExtra("purpose")
        titleBar = findViewById(ResourceIds.main_head)
        titleButton = findViewById(ResourceIds.title_back)
        titleText = findViewById(ResourceIds.image_title_text)
        gridView = findViewById(ResourceIds.gridView)
        SecurityThemeCallback(this).callback()
        titleButton?.setOnClickListener(ImageGridCloseListener(this))
        findViewById<View>(ResourceIds.confirm_btn).setOnClickListener(ImageGridConfirmListener(this))
        findViewById<View>(ResourceIds.preview).setOnClickListener(ImageGridPreviewClickListener(this))
        findViewById<View>(ResourceIds.imageDirTV).setOnClickListener(ShowPopupClickListener(this))
        // The Boolean answer goes to ImageGridPermissionConsumer, and the subscription is bound
        // with bindAutoDispose.
        iBaseActivity.getRxPermissions().request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .`as`(bindAutoDispose())
                .subscribe(ImageGridPermissionConsumer<Boolean>(this))
    }

    /**
     * Images confirmed in the preview go back to the caller as they are.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 17 is the preview; its data is passed back to the caller unchanged. Other
        // request codes, or a cancel, keep this screen open.
        if (requestCode == 17 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data)
            finish()
        }
    }

    /**
     * Reads the device's images, off the main thread.
     */
    fun onStorageGranted() {
        iBaseActivity.showPGDialog(StringRes.please_wait)
        // The "query" string only seeds the chain; the work happens in ImageQueryFunction.
        Observable.just("query")
                .map(ImageQueryFunction<String, Boolean>(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindAutoDispose())
                .subscribe(ImageGridLoadConsumer<Boolean>(this), ImageGridErrorConsumer<Throwable>(this))
    }

    /**
     * Shows the folder with most images.
     */
    fun updateView() {
        // For example, counts of 3, 12 and 5 pick the folder with 12; on a tie, maxByOrNull keeps
        // the first one, and an empty folderList gives null.
        val folder = folderList.maxByOrNull { it.count }
        // Either case shows the toast and leaves the current grid as it is.
        if (!permissionGranted || folder == null) {
            iBaseActivity.showToast(StringRes.no_image_found)
            return
        }
        currentDir = File(folder.dir)
        imageList = loadImages(folder.dir)
        // currentDir was assigned just above, so the !! holds here; the final argument is true
        // only for the QR-code purpose.
        gridAdapter = ImageGridAdapter(applicationContext, imageList, LayoutRes.grid_item, currentDir!!.absolutePath, "select_a_qr_code_img" == purpose)
        gridView?.adapter = gridAdapter
        findViewById<TextView>(ResourceIds.imageDirTV).text = folder.name
        Logger.i(TAG, "images found:$totalCount")
    }

    /**
     * The list of folders that the folder name under the grid opens.
     */
    fun loadFolders() {
        val list = ListView(this)
        list.adapter = FolderAdapter()
        list.setOnItemClickListener { _, _, position, _ ->
            val folder = folderList[position]
            currentDir = File(folder.dir)
            Observable.just(folder)
                    .map(ImageFolderSelectMapper(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(bindAutoDispose())
                    .subscribe(ImageFolderSelectConsumer<ImageFolder>(this, folder))
        }
        // The popup is full width and three fifths of the screen height, so a 2000 px screen gives
        // 1200 px, and it takes focus.
        dirPopupWindow = PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, resources.displayMetrics.heightPixels * 3 / 5, true)
    }

    /**
     * The images of the folder, newest first.
     */
    fun loadImages(dir: String?): List<String> {
        // A null dir, or a path that listFiles cannot read, gives an empty list; only plain files
        // with an image suffix pass the filter.
        val files = File(dir ?: return ArrayList()).listFiles { f -> f.isFile && isImagePath(f.absolutePath) }
                ?: return ArrayList()
        // For example, a.jpg modified at 10 and b.png modified at 20 come out as b.png, a.jpg.
        return files.sortedByDescending { it.lastModified() }.map { it.absolutePath }
    }

    fun isImagePath(path: String?): Boolean {
        if (path == null) return false
        // Lowercasing lets ".JPG" match ".jpg"; Kotlin's lowercase uses the root locale.
        val lower = path.lowercase()
        // Only the suffix is checked; the file's content is not.
        return IMAGE_SUFFIXES.any { lower.endsWith(it) }
    }

    private inner class FolderAdapter : BaseAdapter() {
        override fun getCount(): Int = folderList.size

        override fun getItem(position: Int): ImageFolder = folderList[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Reuses the recycled row when the list provides one.
            val view = convertView ?: LayoutInflater.from(this@ImageGridViewActivity).inflate(LayoutRes.image_dir_item, parent, false)
            val folder = getItem(position)
            val options = BitmapFactory.Options()
            // A sample size of 8 decodes at an eighth of the width and height, so a 4000x3000
            // image is loaded as 500x375.
            options.inSampleSize = 8
            // If decodeFile fails, it returns null and the row's image is cleared.
            view.findViewById<ImageView>(ResourceIds.id_dir_item_image).setImageBitmap(BitmapFactory.decodeFile(folder.firstImagePath, options))
            view.findViewById<TextView>(ResourceIds.id_dir_item_name).text = getString(StringRes.image_folder_x_count, folder.name, folder.count)
            return view
        }
    }

    companion object {
        const val TAG = "ImageGridViewActivity"
        /**
         * The suffixes isImagePath accepts, compared against the lowercased path.
         */
        private val IMAGE_SUFFIXES = arrayOf(".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp")
    }
}
