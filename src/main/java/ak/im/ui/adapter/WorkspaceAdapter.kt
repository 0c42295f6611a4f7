/*
 * Shows workspace apps as a vertical list of categories, each row holding its own nested grid of
 * app tiles. The outer adapter binds a category title, hands the category to that row's nested
 * adapter and sets the grid's column count from the category. One click listener is passed down
 * from the outer adapter to every tile, and each tile carries its app as the view tag so the
 * listener can tell which app was clicked. The nested adapter shows at most eight apps while a
 * category is folded.
 */
package ak.im.ui.adapter

import app.im.R
import ak.im.module.AKExternalApp
import ak.im.module.AKWorkspaceApplicationCategory
import ak.im.sdk.manager.AvatarManager
import ak.view.ViewUtils
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList

class WorkspaceAdapter(context: Context, catList: ArrayList<AKWorkspaceApplicationCategory>): RecyclerView.Adapter<WorkspaceAdapter.CategoryHolder>(){

    var mClickListener:View.OnClickListener ?= null
    private val inflater: LayoutInflater =LayoutInflater.from(context)
    private var categories = catList

    override fun getItemCount(): Int {
        return  categories.size
    }

    /**
     * The row is found with indexOf, so category equality decides which row redraws; a category
     * not in the list gives position -1.
     */
    fun notifyItemChanged(cat:AKWorkspaceApplicationCategory){
        notifyItemChanged(categories.indexOf(cat))
    }

    fun refresh(catList: ArrayList<AKWorkspaceApplicationCategory>){
        this.categories.clear()
        this.categories.addAll(catList)
        notifyDataSetChanged()
    }

    fun setClickListener(mClickListener: View.OnClickListener){
        this.mClickListener =mClickListener
    }


    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        val c = categories[position]
        holder.title.text = c.name
        // The nested adapter is installed in CategoryHolder's init, so this check normally passes.
        val adapter = holder.apps.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        if (adapter  is CategoryAdapter){
            adapter.refresh(c)
            // The listener is read when each tile binds, so tiles keep the listener they were
            // bound with until they bind again.
            adapter.appClickListener=mClickListener
        }
        val lm = holder.apps.layoutManager
        if (lm is GridLayoutManager){
            // This is set on every bind because a recycled holder may have shown another category;
            // for example, defaultColumn 4 replaces the initial 5 columns.
            lm.spanCount= c.defaultColumn
        }

    }

    open class CategoryHolder(itemView:View): RecyclerView.ViewHolder(itemView){
        var title: TextView = itemView.findViewById(R.id.tv_title)
        var foldUp: TextView = itemView.findViewById(R.id.tv_arrow)
        var apps: RecyclerView = itemView.findViewById(R.id.mRVApprovalNotification)
        init {
            // Every holder owns a separate nested adapter and list, which starts empty with five
            // columns.
            apps.adapter = CategoryAdapter(itemView.context, arrayListOf())
            apps.layoutManager = GridLayoutManager(itemView.context, 5)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryHolder {
        val itemView = inflater.inflate(R.layout.workspace_item, parent, false)
        return CategoryHolder(itemView)
    }

    open class APPHolder(iv:View): RecyclerView.ViewHolder(iv){
        var name: TextView = iv.findViewById(R.id.tv_name)
        var logo: ImageView = iv.findViewById(R.id.iv_app_logo)
        /**
         * Keeps the logo size from the layout so a recycled holder that was shrunk to 32dp can be
         * restored later.
         */
        val logoWidth: Int = logo.layoutParams.width
        val logoHeight: Int = logo.layoutParams.height
        var iView: View =iv
    }

    open class CategoryAdapter(private val context:Context, catList:ArrayList<AKExternalApp>): RecyclerView.Adapter<APPHolder>(){
        private val inflater: LayoutInflater = LayoutInflater.from(context)
        private var apps = catList
        private var category: AKWorkspaceApplicationCategory? = null
        var appClickListener:View.OnClickListener? = null

        override fun getItemCount(): Int {
            // a folded category shows at most 8 apps
            if (!category?.isFoldUp!!){
                return apps.size
            }else return kotlin.math.min(8, apps.size)
        }
        fun refresh(cat:AKWorkspaceApplicationCategory){
            category = cat
            apps.clear()
            apps.addAll(cat.apps)
            notifyDataSetChanged()
        }

        /**
         * Replaces only the apps; the previous category and its fold state stay in effect.
         */
        fun refresh(appList: List<AKExternalApp>){
            this.apps.clear()
            this.apps.addAll(appList)
            notifyDataSetChanged()
        }

        fun setIcon(app:AKExternalApp, holder: APPHolder){
            // Loads the icon from its URL, with a placeholder chosen by appType: 3 and 2 get their
            // own drawables, and any other type gets the general app drawable.
            AvatarManager.getInstance().displayImage(app.iconUrl, when(app.appType){
                3 ->{ R.drawable.ic_default_bot}
                2->{ R.drawable.ic_default_channel}
                else->{ R.drawable.ic_default_app}
            }, holder.logo)
        }

        override fun onBindViewHolder(holder: APPHolder, position: Int) {
            val app = apps[position]
            holder.name.text = app.name
            // The shared listener reads this tag to learn which app was clicked.
            holder.iView.tag = app
            holder.iView.setOnClickListener(appClickListener)

            // A local app that is not configured gets a 32dp icon from a resource; every other app
            // gets the layout's logo size back and a URL icon.
            if (app.isLocalApp && !app.isConfigured){
                var params = holder.logo.layoutParams
                params.width = ViewUtils.dp2px(32f, context)
                params.height = ViewUtils.dp2px(32f, context)
                holder.logo.layoutParams =params
                AvatarManager.getInstance().displayResourceImage(holder.logo, app.iconRes)
            }else{
                val params = holder.logo.layoutParams
                params.width = holder.logoWidth
                params.height = holder.logoHeight
                holder.logo.layoutParams = params
                setIcon(app, holder)
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): APPHolder {
            val view = inflater.inflate(R.layout.workspace_app_item, parent, false)
            return APPHolder(view)
        }

    }

}
