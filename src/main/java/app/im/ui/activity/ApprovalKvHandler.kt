/*
 * Dispatches key/value messages for the approval details screen on three keys: submitted signature
 * data, a request for all signature info, and a PDF export path. Other keys are only logged.
 */
package app.im.ui.activity

import app.comm.KeyValueListener
import app.comm.KeyValueManager
import app.im.utils.ActivityNavigator
import app.im.utils.Logger
import app.im.utils.PathUtils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

import java.io.File

class ApprovalKvHandler(val activity: ApprovalDetailsActivity) : KeyValueListener {

    override fun handleKV(key: String, value: String) {
        Logger.i(ApprovalDetailsActivity.TAG, "check k:$key")
        if ("submit_signature_info".equals(key)) {
            Logger.i(ApprovalDetailsActivity.TAG, "check upload:$value")
            // The value is a file path whose text must parse to a JSON object holding
            // annotationList; the whole list goes to the signature view before any upload starts.
            val data = JSON.parseObject(PathUtils.readFile(File(value)))
            val jArray = data.getJSONArray("annotationList")

            activity.signatureView?.handleSignatureData(jArray)

            var hasSign = false
            for (`object` in jArray) {
                val json = `object` as JSONObject
                val type = json.getString("type")
                Logger.i(ApprovalDetailsActivity.TAG, "handle type:$type,size:" + Thread.currentThread().name)
                // Each handwritten signature entry uploads the file named in
                // annotation.annotContent; entries of other types are only logged.
                if ("handle_write_signature".equals(type)) {
                    val filePath = json.getJSONObject("annotation").getString("annotContent")
                    activity.signatureView?.uploadSignature(filePath)
                    hasSign = true
                }
            }
            // With no handwritten entry, the info is still submitted, with null in place of an
            // upload.
            if (!hasSign) {
                activity.signatureView?.submitSignatureInfoToServer(null)
            }

        } else if ("signature_info_send_key" == key) {
            if ("signature_info_all" == value) {
                try {
                    // A null signatureView throws here, and the catch below handles it.
                    KeyValueManager.getInstance().serverTalkToClient("signature_info_send_result_key", activity.signatureView!!.obtainSignatureInfo())
                } catch (e: Exception) {
                    ActivityNavigator.logException(e)
                    // On any failure the reply still goes out on the result key, carrying an empty
                    // string.
                    KeyValueManager.getInstance().serverTalkToClient("signature_info_send_result_key", "")
                }

            }
        } else if ("export_pdf_file" == key) {
            if (PathUtils.checkPathValid(value)) {
                // The UI runnable is posted first. The export then runs in ExportPdfMapper on an
                // IO thread, and its outcome is delivered on the main thread.
                activity.runOnUiThread(ExportPdfUiRunnable(this))
                Flowable.just("after export")
                        .map(ExportPdfMapper(value))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ExportPdfSuccessConsumer(this), ExportPdfErrorConsumer(this))
            } else {
                Logger.w(ApprovalDetailsActivity.TAG, "path is invalid:$value")
            }
        }
    }
}
