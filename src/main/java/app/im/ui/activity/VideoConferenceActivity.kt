/*
 * Shows a paged list of meetings fetched over HTTP, with buttons to start or schedule a meeting
 * and an empty view when the list is empty. onCreate wires the buttons and calls initData.
 * initData sets up the adapter over conferenceData, adds pull-to-refresh and drag listeners, and
 * loads page 1. getMeetingList shows a progress dialog and returns the request as an Observable.
 * handleData appends filtered items to conferenceData, which the adapter also reads.
 */
package app.im.ui.activity

import ak.api.MeetingApi2
import app.im.R
import ak.im.module.MeetingListResult
import ak.im.sdk.manager.AppConfigManager
import ak.im.sdk.manager.UserManager
import im.ui.view.MeetingListAdapter
import app.im.utils.HjTimeUtils
import app.im.utils.HttpClientUtils
import ak.view.ViewUtils
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.view.View
import com.baoyz.widget.PullRefreshLayout
import im.ui.view.PullDownList
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.text.SimpleDateFormat

class VideoConferenceActivity : SwipeBackActivity() {

    companion object

    /**
     * Backing list that MeetingListAdapter also holds; handleData only appends to it and never
     * clears it.
     */
    val conferenceData = ArrayList<MeetingListResult.Data.MeetingItem>()
    var adpater: MeetingListAdapter? = null
    /**
     * Page number sent as currentPage; it starts at 1, and onResume resets it to 1.
     */
    var currentPage = 1

    /**
     * True until the first onResume, which skips reloading because initData in onCreate has
     * already requested page 1.
     */
    var isCreate:Boolean = true
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_conference)
        val conference_now = findViewById<View>(R.id.conference_now)
        val conference_delay = findViewById<View>(R.id.conference_delay)
        val back = findViewById<View>(R.id.back)
        conference_now.setOnClickListener(CreateMeetingClickListener(this))
        conference_delay.setOnClickListener(OrderMeetingClickListener(this))
        back.setOnClickListener(VideoConferenceCloseClickListener(this))
        initData()
    }

    fun updateEmptyView() {
        val list = findViewById<View>(R.id.list)
        val noConference = findViewById<View>(R.id.noConference)
        if(conferenceData.size == 0){
            ViewUtils.gone(list)
            ViewUtils.visible(noConference)
        }else{
            ViewUtils.visible(list)
            ViewUtils.gone(noConference)
        }
    }

    @SuppressLint("CheckResult")
    fun initData() {
        val pullRefreshLayout = findViewById<PullRefreshLayout>(R.id.pullRefreshLayout)
        val list = findViewById<PullDownList>(R.id.list)
        pullRefreshLayout.setOnRefreshListener(VideoConferenceRefreshListener(pullRefreshLayout,this))
        // The adapter holds this same conferenceData reference, so calling notifyDataSetChanged
        // after appending is enough to redraw the list.
        adpater = MeetingListAdapter(conferenceData, this, SimpleDateFormat("yyyy-MM-dd HH:mm"), SimpleDateFormat("MM/dd HH:mm"))
        list.adapter = adpater
        list.layoutManager = LinearLayoutManager(this)
        list.setOnPDListen(VideoConferenceDragListener(this))
        getMeetingList(this,currentPage).subscribe(MeetingListConsumer2<Any>(this), VideoListErrorConsumer)

    }
    
    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
        if(!isCreate){
            currentPage = 1
            // Later resumes reload page 1, using different consumers than initData does.
            getMeetingList(this,currentPage).subscribe(VideoConferenceListConsumer2<Any>(this), VideoConferenceErrorConsumer2.instance)
        }
        isCreate = false
    }
    fun getMeetingList(activity: ActivitySupport, page:Int):Observable<MeetingListResult>{
        System.out.println("app id " + AppConfigManager.getInstance().gethJAppId())
        // The progress dialog is shown before the request is built; this method never closes it.
        activity.iBaseActivity.showPGDialog("")
        val baseUrl = AppConfigManager.getInstance().gethJAdress() +"/"
        // Builds a new OkHttp client and Retrofit instance on every call, carrying the current
        // access token.
        val akClient = HttpClientUtils.getOkHttpClientBuilder(baseUrl, AppConfigManager.getInstance().accessToken, false).build()
        val retrofit = Retrofit.Builder().baseUrl(baseUrl).client(akClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build()
        val api = retrofit.create(MeetingApi2::class.java)
        val map = HashMap<String, Any>()
        map["appId"] = AppConfigManager.getInstance().gethJAppId()
        map["secretKey"] = AppConfigManager.getInstance().gethJAppS()
        map["token"] = UserManager.getMeetingToken()
        map["currentPage"] = page
        // Pages hold 10 items each. Since currentPage starts at 1, page 2 asks for items 11 to 20.
        map["pageSize"] = 10
        map["scope"] = "0"
        // The request runs on the io scheduler and delivers on the main thread, so subscribers can
        // update views directly.
        return api.getMeetingList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
    fun handleData(result: MeetingListResult){
        val data = result.data
        val list = data.list
        // An empty page leaves conferenceData unchanged and skips the adapter refresh.
        if(list.size > 0){
            for (item in list){
                // Items with an empty startTime are dropped. Any other item is kept when
                // filterHjTime accepts its startTime or, failing that, its endTime.
                if(item.startTime.isNotEmpty()){
                    if(HjTimeUtils.filterHjTime(item.startTime)){
                        conferenceData.add(item)
                    }else if(HjTimeUtils.filterHjTime(item.endTime)){
                        conferenceData.add(item)
                    }
                }
            }
            // The adapter is null until initData has run, so the refresh is skipped in that case.
            if (adpater != null) {
                adpater!!.notifyDataSetChanged()
            }
        }

    }
}
