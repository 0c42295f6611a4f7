/*
 * Lists organization and department entries in a RecyclerView using item_org_dep rows. addData
 * replaces the whole list. On bind, each row shows the organization path that EnterpriseManager
 * returns for the entry id, along with the entry's duty text. Row clicks pass through an inner
 * listener to the public onViewClickListener, which can read the row position from the clicked
 * view's tag.
 */
package ak.im.ui.adapter

import app.im.R
import ak.im.module.OrgDepBean
import ak.im.sdk.manager.EnterpriseManager
import app.im.utils.StringUtil
import ak.view.ViewUtils

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class OrgDepartmentAdapter(private val context: Context, private val showOperator: Boolean) : androidx.recyclerview.widget.RecyclerView.Adapter<OrgDepartmentAdapter.ViewHolder>() {

    private val mOrgDepList = ArrayList<OrgDepBean>()
    var onViewClickListener: OnViewClickListener? = null
    /**
     * A null list keeps the current entries; a non-null list replaces them and redraws every row.
     */
    fun addData(list: List<OrgDepBean>?) {
        list?.let {
            mOrgDepList.clear()
            mOrgDepList.addAll(it)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = mOrgDepList.size

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        val orgDep = mOrgDepList[i]
        // Joins the organization names found for this id with " - ", e.g. names A and B give "A -
        // B".
        var org = StringUtil.generateListString(EnterpriseManager.getInstance().getOrganizationListById(orgDep.id.toString()), " - ")
        // A null or empty path shows the inaccessible-department text instead.
        if (TextUtils.isEmpty(org)) org = context.getString(R.string.inaccessible_department)
        holder.itemView.findViewById<TextView>(R.id.tv_org).text = org
        holder.itemView.findViewById<TextView>(R.id.tv_dep).text = orgDep.duty
        // itemClick receives this view, so the tag is how the listener learns which position was
        // tapped.
        holder.itemView.tag = i
        // The operator icon appears only when the adapter was built with showOperator.
        holder.itemView.findViewById<ImageView>(R.id.iv_org_dep_pre).visibility = if (showOperator) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener(OrgDepClickListener())
        // The department layout is hidden on every bind, whatever the data.
        ViewUtils.gone(holder.itemView.findViewById<LinearLayout>(R.id.layout_dep))
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        return ViewHolder(
            inflater.inflate(
                R.layout.item_org_dep, parent, false
            )
        )
    }

    interface OnViewClickListener {
        fun deleteClick(view: View)
        fun itemClick(view: View)
    }

    /**
     * Forwards item clicks to [onViewClickListener].
     */
    private inner class OrgDepClickListener : View.OnClickListener {
        /**
         * Nothing happens when no onViewClickListener is set.
         */
        override fun onClick(v: View?) {
            onViewClickListener?.itemClick(v!!)
        }

    }

    class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView)
}
