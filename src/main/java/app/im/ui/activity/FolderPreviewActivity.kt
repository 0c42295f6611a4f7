package app.im.ui.activity

import ak.im.module.ChatMessage
import ak.im.sdk.manager.MessageManager
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.recyclerview.widget.RecyclerView
import app.im.LayoutRes
import app.im.ResourceIds
import app.im.StringRes
import im.ui.view.FolderPreviewAdapter
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

/**
 * The files of a folder sent in a chat (extra "message_unique_id"; "folder_path" is a subfolder,
 * none for the top, whose archive is unpacked first). A subfolder opens another preview, a file
 * opens in its app; in select mode the selected ones are forwarded or deleted from the device.
 */
class FolderPreviewActivity : SwipeBackActivity() {

    var folderAdapter: FolderPreviewAdapter? = null
    var recyclerView: RecyclerView? = null
    /** Forwards the selected items. */
    var primaryActionView: View? = null
    /** Deletes the selected items. */
    var secondaryActionView: View? = null
    private var bottomBar: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_folder_preview)
        recyclerView = findViewById(ResourceIds.file_listview)
        bottomBar = findViewById(ResourceIds.bottom_select_view)
        primaryActionView = findViewById(ResourceIds.btn_transmit)
        secondaryActionView = findViewById(ResourceIds.delete)
        findViewById<View>(ResourceIds.tv_title_back).setOnClickListener(FolderPreviewCloseClickListener(this))
        findViewById<View>(ResourceIds.select_or_cancel_tv).setOnClickListener(FolderPreviewSelectListener(this))
        primaryActionView?.setOnClickListener(FolderPreviewSendClickListener(this))
        secondaryActionView?.setOnClickListener(FolderDeleteClickListener(this))
        loadItems()
    }

    private fun loadItems() {
        val uniqueId = intent.getStringExtra("message_unique_id")
        val path = intent.getStringExtra("folder_path")
        val isRoot = path == null
        iBaseActivity.showPGDialog(StringRes.please_wait)
        Flowable.fromCallable<ChatMessage> { MessageManager.getInstance().getOneMessageByUniqueId(uniqueId) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showItems(it, isRoot, path) }, ErrorDismissConsumer<Any>(this))
    }

    private fun showItems(msg: ChatMessage, isRoot: Boolean, path: String?) {
        val pathRef = Ref.ObjectRef<String>()
        pathRef.element = path ?: msg.attachment?.folderPath
        Flowable.just(msg).map(UnzipMessageMapper<Any, Any>(isRoot, pathRef, msg))
            .map(FolderPreviewMapper<Any, Any>(isRoot, pathRef))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FolderPreviewListConsumer(this, msg), ErrorDismissConsumer<Any>(this))
    }

    fun enterSelectMode() {
        folderAdapter?.isSelectMode = true
        bottomBar?.visibility = View.VISIBLE
        primaryActionView?.isEnabled = false
        secondaryActionView?.isEnabled = false
    }

    fun exitSelectMode() {
        folderAdapter?.isSelectMode = false
        bottomBar?.visibility = View.GONE
    }

    /** After the selected items went to the forward screen, select mode ends. */
    fun refresh() {
        exitSelectMode()
    }
}
