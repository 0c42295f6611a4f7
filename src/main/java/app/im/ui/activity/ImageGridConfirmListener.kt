/*
 * Confirms the image grid selection. Each selected path is turned into a result path on the io
 * scheduler, and the list is returned to the caller as the activity result. GIFs are copied into
 * the global cache. Other images are passed through unchanged when the original checkbox is
 * ticked, or compressed by Luban otherwise. A file that throws is logged and left out, so the
 * result can be shorter than the selection.
 */
package app.im.ui.activity

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import app.im.ResourceIds
import app.im.StringRes
import app.im.utils.BitmapUtils
import app.im.utils.PathUtils
import top.zibin.luban.Luban
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Flowable
import java.io.File

class ImageGridConfirmListener(var owner: ImageGridViewActivity) : View.OnClickListener {
    @SuppressLint("CheckResult")
    override fun onClick(v: View) {
        if ("select_a_qr_code_img" == owner.purpose) {
            // In QR-scan mode a selection of more than one image is refused with a toast, and no
            // result is set.
            if (owner.gridAdapter!!.selectedImagePathList.size > 1) {
                with(owner) {
                    iBaseActivity.dismissPGDialog()
                    iBaseActivity.showToast(getString(StringRes.only_a_qr_img_for_scan))
                }
                return
            }
        }
        owner.iBaseActivity.showPGDialog(app.im.StringRes.please_wait)
        Flowable.just("load").map {
            val ret_arr = ArrayList<String>()
            owner.gridAdapter?.selectedImagePathList?.forEach {
                val file = File(it)
                try {
                    if (BitmapUtils.isGifImage(file)) {
                        // The copy keeps the file name with a gif_ prefix, e.g. a.gif becomes the
                        // cache path followed by gif_a.gif.
                        val dst_path = "${PathUtils.getGlobalCachePath()}gif_${file.name}"
                        PathUtils.copyFile(file, dst_path)
                        ret_arr.add(dst_path)
                    } else {
                        if (owner.findViewById<CheckBox>(ResourceIds.originalBtn).isChecked) {
                            ret_arr.add(it)
                        } else {
                            // Luban's blocking get() returns the compressed files, and only the
                            // first is used because one file was loaded.
                            val file2 = Luban.with(owner)
                                    .load(file)
                                    .get()[0]
                            ret_arr.add(file2.absolutePath)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            ret_arr
        }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).`as`(owner.bindAutoDispose())
                .subscribe {
                    val data = Intent()
                    data.putStringArrayListExtra("imageUrl", it)
                    owner.setResult(RESULT_OK, data)
                    owner.finish()
                }


    }
}
