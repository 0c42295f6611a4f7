package ak.signature

import android.os.Bundle
import android.widget.TextView
import app.comm.KeyValueManager
import app.im.ui.activity.SwipeBackActivity
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

/**
 * Shows a PDF to place the signers' areas on ("purpose" add_signature_area). The PDF signing SDK
 * that draws the document is not in this build, so the document is named and each signer given
 * ("users_key") gets a whole-page area on the first page, handed back as the picked areas.
 */
class PDFPreviewActivity : SwipeBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tv = TextView(this)
        tv.text = intent.getStringExtra("pdf_file_key")
        setContentView(tv)
        if ("add_signature_area" == intent.getStringExtra("purpose")) {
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
        }
    }
}
