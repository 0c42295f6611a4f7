package ak.signature

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import app.comm.KeyValueListener
import app.comm.KeyValueManager
import app.im.ResourceIds
import app.im.StringRes
import app.im.ui.activity.SwipeBackActivity
import ak.im.sdk.manager.AppConfigManager
import app.im.utils.ActivityNavigator
import app.im.utils.HttpClientUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import sdk.pdf.PdfSignDocument
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * The PDF screen of the signing SDK, by "purpose":
 * - add_signature_area: the signers' areas are placed on the PDF. The PDF signing SDK that draws
 *   the document is not in this build, so the document is named and each signer given
 *   ("users_key") gets a whole-page area on the first page, handed back as the picked areas.
 * - sign_pdf: the signer ("aim_user") signs on the pad; submit hands the annotation list over
 *   ("submit_signature_info", a file) and the screen closes when the signature is accepted
 *   ("submit_signature_result").
 * - sign_pdf and preview_pdf: the signatures the approval holds are asked for
 *   ("signature_info_send_key"), their images fetched and placed; then export hands a copy with
 *   the signatures over ("export_pdf_file").
 */
class PDFPreviewActivity : SwipeBackActivity(), KeyValueListener {

    private var document: PdfSignDocument? = null
    private var exportLayout: LinearLayout? = null
    private var placing: Disposable? = null
    private val storedSignatures = JSONArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tv = TextView(this)
        tv.text = intent.getStringExtra("pdf_file_key")
        val purpose = intent.getStringExtra("purpose")
        if ("add_signature_area" == purpose) {
            setContentView(tv)
            @Suppress("UNCHECKED_CAST")
            val users = intent.getSerializableExtra("users_key") as? ArrayList<ak.im.module.User>
            val areas = JSONArray()
            users?.forEach {
                val area = JSONObject()
                area["username"] = it.name
                area["page"] = 1
                areas.add(area)
            }
            KeyValueManager.getInstance().handleKV("submit_signature_area", areas.toJSONString())
            return
        }
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(tv)
        setContentView(layout)
        val doc = PdfSignDocument(intent.getStringExtra("pdf_file_key") ?: "", File(cacheDir, "pdf_sign"))
        document = doc
        if (!doc.isOpened) {
            iBaseActivity.showToast(StringRes.file_dot_download)
            finish()
            return
        }
        KeyValueManager.getInstance().configClientHandler(this)
        if ("sign_pdf" == purpose) {
            val user = intent.getStringExtra("aim_user") ?: ""
            addButton(layout, ResourceIds.ivSignature, getString(StringRes.signature_sign_here)) {
                doc.addHandwriteSignature(user, 1)
            }
            addButton(layout, ResourceIds.saveSignature, getString(StringRes.submit)) {
                KeyValueManager.getInstance().handleKV("submit_signature_info", doc.saveAnnotations())
            }
        }
        exportLayout = layout
        KeyValueManager.getInstance().handleKV("signature_info_send_key", "signature_info_all")
        placeSignatures(doc)
    }

    /**
     * The approval's signatures as the app answered ([{"username","annotations":[{"page","key"}]}],
     * every answer while asking): each image is fetched once and placed on its page; export is
     * offered once they are.
     */
    private fun placeSignatures(doc: PdfSignDocument) {
        placing = Observable.fromCallable {
            val placed = HashSet<String>()
            for (i in 0 until storedSignatures.size) {
                val annotations = storedSignatures.getJSONObject(i).getJSONArray("annotations") ?: continue
                for (j in 0 until annotations.size) {
                    val key = annotations.getJSONObject(j).getString("key") ?: continue
                    if (!placed.add(key)) {
                        continue
                    }
                    val image = HttpClientUtils.getBytesFromHttpsUrl(ActivityNavigator.getDownloadUrl(key), 600000,
                            AppConfigManager.getInstance().accessToken)
                    doc.placeSignature(storedSignatures.getJSONObject(i).getString("username"), annotations.getJSONObject(j).getIntValue("page"), image)
                }
            }
            true
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ offerExport(doc) }, {
                    ActivityNavigator.logRXException(it)
                    offerExport(doc)
                })
    }

    private fun offerExport(doc: PdfSignDocument) {
        addButton(exportLayout!!, ResourceIds.exportTV, getString(StringRes.export_pdf)) {
            KeyValueManager.getInstance().handleKV("export_pdf_file", doc.exportPdf())
        }
    }

    private fun addButton(layout: LinearLayout, id: Int, text: String, action: () -> Unit) {
        val button = TextView(this)
        button.id = id
        button.text = text
        button.setPadding(24, 24, 24, 24)
        button.setOnClickListener { action() }
        layout.addView(button, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    /** The app's answer to a submitted signature. */
    override fun handleKV(key: String, value: String) {
        if ("signature_info_send_result_key" == key) {
            if (value.isNotEmpty()) {
                storedSignatures.addAll(JSON.parseArray(value))
            }
            return
        }
        if ("submit_signature_result" != key) {
            return
        }
        if ("submit_signature_success" == value) {
            finish()
        } else {
            iBaseActivity.showToast(value)
        }
    }

    override fun onDestroy() {
        KeyValueManager.getInstance().removeClientHandler(this)
        placing?.dispose()
        super.onDestroy()
    }
}
