/*
 * Previews the chosen images one at a time and, on confirmation, returns their paths to the
 * caller. A tap on the image advances the index held in shown, and show() decodes that file and
 * updates the counter title. confirm() builds the result list on an io thread, then sets RESULT_OK
 * with it and finishes on the main thread.
 */
package app.im.ui.activity

import app.im.LayoutRes
import app.im.ResourceIds
import app.im.StringRes
import app.im.utils.BitmapUtils
import top.zibin.luban.Luban

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

/**
 * Shows the images about to be sent ("photodata" from the picker, "imageuri" from the camera),
 * one at a time (a tap shows the next); confirming returns them as "imageUrl", compressed unless
 * "is_original".
 */
class ImageSelectPreviewActivity : SwipeBackActivity() {

    private var paths: ArrayList<String> = ArrayList()
    private var shown = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.image_select_preview_activity)
        // The picker list is tried first, then the camera list; with neither, the empty list ends
        // the screen just below.
        paths = intent.getStringArrayListExtra("photodata") ?: intent.getStringArrayListExtra("imageuri") ?: ArrayList()
        // Needed before any display: show() reads paths[0], and the tap handler's modulo would
        // divide by zero on an empty list.
        if (paths.isEmpty()) {
            finish()
            return
        }
        findViewById<View>(ResourceIds.title_back).setOnClickListener { finish() }
        val image = findViewById<ImageView>(ResourceIds.preview_img)
        image.setOnClickListener {
            // Wraps round at the end: with three images, successive taps move the index 0, 1, 2,
            // 0.
            shown = (shown + 1) % paths.size
            show(image)
        }
        show(image)
        findViewById<View>(ResourceIds.confirm_btn).setOnClickListener { confirm() }
    }

    private fun show(image: ImageView) {
        image.setImageBitmap(BitmapFactory.decodeFile(paths[shown]))
        // shown is zero-based, so the first image is reported as 1 of paths.size.
        findViewById<TextView>(ResourceIds.image_title_text).text = getString(StringRes.image_x_of_y, shown + 1, paths.size)
    }

    private fun confirm() {
        val original = intent.getBooleanExtra("is_original", false)
        iBaseActivity.showPGDialog(StringRes.please_wait)
        // On failure only the dialog is dismissed: no result is set and the screen stays open.
        Observable.fromCallable {
            val ret = ArrayList<String>()
            for (path in paths) {
                val file = File(path)
                // Original or GIF paths pass through unchanged; any other image is compressed
                // synchronously by Luban's get(), and the first returned file's absolute path
                // takes its place, keeping input order.
                if (original || BitmapUtils.isGifImage(file)) {
                    ret.add(path)
                } else {
                    ret.add(Luban.with(this).load(file).get()[0].absolutePath)
                }
            }
            ret
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindAutoDispose())
                .subscribe({
                    iBaseActivity.dismissPGDialog()
                    val data = Intent()
                    data.putStringArrayListExtra("imageUrl", it)
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }, { iBaseActivity.dismissPGDialog() })
    }
}
