/*
 * Shows the signed-in user's profile and lets them change the nickname, region and avatar here,
 * while taps on the other rows go to separate listener classes. refreshView reads UserManager's
 * userMe and fills every field. It runs on create, after each successful save, when request 52
 * returns, and on org-changed or phone-changed events delivered through EventHelper. Each save
 * shows a progress dialog, runs the UserManager call on the io scheduler, observes on the main
 * thread, is bound to the screen's lifecycle with bindAutoDispose, and dismisses the dialog on
 * both success and error.
 */
package app.im.ui.activity

import ak.event.ChangePhoneSuccessEvent
import ak.im.sdk.manager.AvatarManager
import ak.im.sdk.manager.UserManager
import ak.im.ui.adapter.LabelsAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.im.LayoutRes
import app.im.ResourceIds
import app.im.StringRes
import app.im.utils.ActivityNavigator
import app.im.utils.EventHelper
import app.im.utils.PathUtils
import ak.im.modules.display_name.DisplayNameHelper
import ak.im.sdk.manager.AppConfigManager
import app.event.OrgChangedEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * My profile: avatar, nickname (changed here), ID (set while unset), the bound phone (changeable),
 * department, region and labels.
 */
class ProfileActivity : SwipeBackActivity() {

    /**
     * Created on first use, the RecyclerView setup in onCreate, so refreshView and onResume feed
     * the same instance the list shows.
     */
    private val labelsAdapter by lazy { LabelsAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features have to be requested before any content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_profile)
        findViewById<View>(ResourceIds.tv_title_back).setOnClickListener { finish() }
        findViewById<View>(ResourceIds.iv_avatar).setOnClickListener { showAvatar() }
        findViewById<View>(ResourceIds.nickname_cfm_btn).setOnClickListener { saveNickname() }
        findViewById<View>(ResourceIds.asim_id_layout).setOnClickListener(AsimIdClickListener(this))
        findViewById<View>(ResourceIds.ll_phone).setOnClickListener(ProfileModifyPhoneClickListener(this))
        findViewById<View>(ResourceIds.ll_head).setOnClickListener(ChooseImageClickListener(this))
        findViewById<View>(ResourceIds.layout_org).setOnClickListener(DepartmentEditClickListener(this))
        findViewById<View>(ResourceIds.layout_location).setOnClickListener(LocationPickClickListener(this))
        findViewById<View>(ResourceIds.layout_label).setOnClickListener(LabelClickListener(this))
        // Labels run in one horizontal row.
        findViewById<RecyclerView>(ResourceIds.mRVLabels).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = labelsAdapter
        }
        // Registration is what lets the onEventMainThread methods be called; it is paired with the
        // unregister in onDestroy.
        EventHelper.register(this)
        refreshView()
    }

    override fun onDestroy() {
        EventHelper.unregister(this)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 52 refreshes whatever its result code or data.
        if (requestCode == 52) {
            refreshView()
        } else if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // A missing "location" extra is saved as an empty region, not skipped.
            saveRegion(data.getStringExtra("location") ?: "")
        } else if (resultCode == RESULT_OK && (requestCode == 3 && data?.data != null || requestCode == 4)) {
            // 3: a picture picked from the gallery, 4: a photo taken into the shot file
            val path = if (requestCode == 3) ActivityNavigator.getFilePathByUri(this, data!!.data!!)
            else Observable.just(PathUtils.getShotImageNameInWebView())
            // Both sources arrive as an Observable of a path, so one upload chain handles the
            // gallery and the camera.
            uploadAvatar(path)
        }
    }

    fun onEventMainThread(event: OrgChangedEvent) {
        refreshView()
    }

    private fun uploadAvatar(path: Observable<String>) {
        iBaseActivity.showPGDialog(StringRes.please_wait)
        // The path is turned into the avatar upload by flatMap, so a failure in either step
        // reaches the same error handler.
        path.flatMap { UserManager.getInstance().uploadMyAvatar(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindAutoDispose())
                .subscribe({
                    iBaseActivity.dismissPGDialog()
                    iBaseActivity.showToast(StringRes.avatar_modified)
                    refreshView()
                }, { t ->
                    iBaseActivity.dismissPGDialog()
                    // A throwable without a message falls back to the generic network-failure
                    // text.
                    iBaseActivity.showToast(t.message ?: getString(StringRes.net_err_op_failed))
                })
    }

    fun onEventMainThread(event: ChangePhoneSuccessEvent) {
        refreshView()
    }

    private fun refreshView() {
        // Without a signed-in user, the views are left as they are.
        val me = UserManager.getInstance().userMe ?: return
        AvatarManager.getInstance().displayUserAvatar(me, findViewById<ImageView>(ResourceIds.iv_avatar))
        findViewById<EditText>(ResourceIds.nickname_edit).setText(me.nickName)
        findViewById<TextView>(ResourceIds.tv_akey_id).text = me.akeyId
        findViewById<TextView>(ResourceIds.tv_phone).text = me.phone
        findViewById<TextView>(ResourceIds.user_org_txt).text = DisplayNameHelper.getDetailOrgNameWithGroupDuty(me)
        findViewById<TextView>(ResourceIds.location_tv).text = me.region
        labelsAdapter.addData(me.labelArray)
    }

    override fun onResume() {
        super.onResume()
        // labels are edited on their own screen
        UserManager.getInstance().userMe?.let { labelsAdapter.addData(it.labelArray) }
    }

    private fun saveRegion(region: String) {
        iBaseActivity.showPGDialog(StringRes.please_wait)
        UserManager.getInstance().modifyMyRegion(region)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindAutoDispose())
                .subscribe({
                    iBaseActivity.dismissPGDialog()
                    refreshView()
                }, { t ->
                    iBaseActivity.dismissPGDialog()
                    iBaseActivity.showToast(t.message ?: getString(StringRes.net_err_op_failed))
                })
    }

    private fun showAvatar() {
        // headImgOrignal may be null, and getRealUrl's result is checked with TextUtils.isEmpty,
        // which treats null and "" alike.
        val url = AvatarManager.getInstance().getRealUrl(UserManager.getInstance().userMe?.headImgOrignal)
        if (TextUtils.isEmpty(url)) {
            iBaseActivity.showToast(getString(StringRes.not_set_avatar))
            return
        }
        val intent = Intent(context, ImageActivity::class.java)
        // ImageActivity reads the address from the "image_uri" extra.
        intent.putExtra("image_uri", url)
        startActivity(intent)
    }

    private fun saveNickname() {
        // Trimming makes an entry such as "   " count as empty, so it is refused before any
        // request.
        val nickname = findViewById<EditText>(ResourceIds.nickname_edit).text.toString().trim()
        if (nickname.isEmpty()) {
            iBaseActivity.showToast(StringRes.nickname_not_null)
            return
        }
        iBaseActivity.showPGDialog(StringRes.please_wait)
        UserManager.getInstance().modifyMyNickname(nickname)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindAutoDispose())
                .subscribe({ result ->
                    iBaseActivity.dismissPGDialog()
                    // Only return code 0 counts as success; any other code shows the description
                    // that came back with it.
                    if (result.returnCode == 0) {
                        iBaseActivity.showToast(StringRes.nickname_modified)
                        refreshView()
                    } else {
                        iBaseActivity.showToast(result.description)
                    }
                }, { t ->
                    iBaseActivity.dismissPGDialog()
                    iBaseActivity.showToast(t.message ?: getString(StringRes.net_err_op_failed))
                })
    }
}
