/*
 * Lists the values of one select field in a workflow form and returns the tapped value. The field
 * is found by the "workflow_id_key" and "field_id_key" extras, with a missing extra passed as an
 * empty string. The values fill a simple ListView, and a tap sets RESULT_OK with the value under
 * AppConstants.selectedValueKey, then closes the screen.
 */
package app.im.ui.activity

import ak.im.module.SelectField
import ak.im.sdk.manager.WorkflowManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import app.im.AppConstants
import app.im.LayoutRes
import app.im.ResourceIds

/**
 * Lists the values of a workflow form's select field; the tapped value goes back to the form.
 */
class WorkflowSelectActivity : SwipeBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_workflow_select)
        val field = WorkflowManager.getInstance().getBaseFieldByWorkflowIdAndFieldId(
                intent.getStringExtra("workflow_id_key") ?: "", intent.getStringExtra("field_id_key") ?: "")
        val back = findViewById<TextView>(ResourceIds.tv_title_back)
        back.text = field?.name
        back.setOnClickListener(WorkflowFinishClickListener(this))
        // A field that is not found, or is not a SelectField, gives an empty list, so nothing can
        // be picked.
        val values = (field as? SelectField)?.values ?: ArrayList()
        val list = findViewById<ListView>(ResourceIds.listview)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, values)
        // The position indexes the same values list that the adapter shows, so the returned value
        // is the tapped row's text.
        list.setOnItemClickListener { _, _, position, _ ->
            val data = Intent()
            data.putExtra(AppConstants.selectedValueKey, values[position])
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }
}
