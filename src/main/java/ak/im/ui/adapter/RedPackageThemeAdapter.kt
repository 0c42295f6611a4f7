/*
 * Shows red packet theme thumbnails in a list and draws a border around the one selected. addData
 * replaces the whole list and redraws it. setThemeSelected finds a matching theme by equality and
 * remembers its index. Binding loads each thumbnail with a default drawable and turns the border
 * on only for the remembered index. Every row gets the same click listener and stores its theme in
 * the view tag, so a listener set before binding can tell which theme was tapped.
 */
package ak.im.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.im.R
import ak.im.modules.redpacket.RedPackageThemeData
import ak.im.sdk.manager.AvatarManager
import im.ui.view.RoundImageView

class RedPackageThemeAdapter(private val context: Context) : RecyclerView.Adapter<RedPackageThemeAdapter.ViewHolder>() {
    private var onItemClickListener: View.OnClickListener? = null
    private var themeList: MutableList<RedPackageThemeData> = ArrayList()
    /**
     * Starts at 0, so the first theme shows the border until a match is found; addData does not
     * reset it.
     */
    private var selectedPosition = 0

    fun addData(redPackageThemeList: List<RedPackageThemeData>) {
        themeList.clear()
        themeList.addAll(redPackageThemeList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return themeList.size
    }

    fun setOnItemClickListener(onCLickListener: View.OnClickListener) {
        onItemClickListener = onCLickListener
    }

    /**
     * Compares with equals; when nothing matches, including null, the old selection stays and
     * nothing is redrawn.
     */
    fun setThemeSelected(redPackageThemeData: RedPackageThemeData?) {
        for (i in themeList.indices) {
            if (themeList[i] == redPackageThemeData) {
                selectedPosition = i
                notifyDataSetChanged()
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.setOnClickListener(onItemClickListener)
        AvatarManager.getInstance().displayImage(themeList[position].url.x0,
            R.drawable.ic_default_red_packet_thumb, holder.itemView.findViewById<RoundImageView>(R.id.mIVReadPackageThumb))
            // Only the row whose position equals selectedPosition keeps a border; rebinding turns
            // it off elsewhere.
            holder.itemView.findViewById<RoundImageView>(R.id.mIVReadPackageThumb).setMBorderExist(position == selectedPosition)
        holder.itemView.tag = themeList[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_redpackage_theme, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
