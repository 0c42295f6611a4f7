/*
 * Shows an incoming video-meeting invitation: it rings, fills in meeting details from the intent,
 * and wires the refuse and accept buttons to RefuseClickListener and SureClickListener. A timer
 * finishes the screen after SipCall.INVITE_TIMEOUT seconds unless hasAccept was set.
 * CallSensorManager queries shouldActivateProximity and reports through
 * onProximityTrackingChanged, which acquires or releases a proximity wake lock. isNeed is true
 * from onStart until onDestroy.
 */
package app.im

import ak.application.AKApplication
import ak.view.ViewUtils
import app.im.ui.activity.ActivitySupport
import app.im.utils.HjTimeUtils
import app.im.utils.Logger

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import cn.cloudwalk.libproject.LiveActivity
import cn.cloudwalk.libproject.LiveResultActivity
import cn.cloudwalk.libproject.LiveServerActivity
import cn.cloudwalk.libproject.LiveStartActivity

import com.fenratia.srpaas.video.third.HuiJianSdk

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.pjsip.pjsua2.app.CallSensorManager
import org.pjsip.pjsua2.app.SipCall
import org.pjsip.pjsua2.app.VoIpManager

class HjCallActivity : ActivitySupport(), CallSensorManager.ProximityDirector {
    private fun startTimeOut() {
        // The timer waits on the io scheduler but delivers on the main thread, because
        // TimeoutConsumer finishes the activity.
        Observable.timer(SipCall.INVITE_TIMEOUT.toLong(), TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindAutoDispose<Long>())
                .subscribe(TimeoutConsumer(this@HjCallActivity))
    }

    private var proxy: CallSensorManager? = null
    private var powerManager: PowerManager? = null
    private var wake: PowerManager.WakeLock? = null
    /**
     * Read by shouldActivateProximity, so the sensor is wanted only while the screen is started.
     */
    var isNeed: Boolean = false
    /**
     * Set by SureClickListener when the password dialog opens, which keeps TimeoutConsumer from
     * closing the screen.
     */
    var hasAccept = false

    /**
     * If the given activity is one of the four live-detection screens, ringing stops and that
     * screen is brought back to the front. For any other activity the method returns and changes
     * nothing.
     */
    private fun checkIsFace(activity: Activity) {
        var intent: Intent
        if (activity is LiveStartActivity) {
            intent = Intent(this@HjCallActivity, LiveStartActivity::class.java)
            VoIpManager.getInstance().stopRing()
        } else if (activity is LiveActivity) {
            intent = Intent(this@HjCallActivity, LiveActivity::class.java)
            VoIpManager.getInstance().stopRing()
        } else if (activity is LiveServerActivity) {
            intent = Intent(this@HjCallActivity, LiveServerActivity::class.java)
            VoIpManager.getInstance().stopRing()
        } else if (activity is LiveResultActivity) {
            intent = Intent(this@HjCallActivity, LiveResultActivity::class.java)
            VoIpManager.getInstance().stopRing()
        } else {
            return
        }
        // REORDER_TO_FRONT moves an existing instance in the task forward instead of stacking a
        // new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivity(intent)
    }


    private fun initData() {
        val id = intent.getStringExtra("id")
        val name = intent.getStringExtra("name")
        val startTime = intent.getStringExtra("startTime")
        val endTime = intent.getStringExtra("endTime")
        val user = intent.getStringExtra("userName")
        val hasPwd = intent.getBooleanExtra("hasPwd", false)
        findViewById<TextView>(R.id.userName).text = user
        findViewById<TextView>(R.id.meetingName).text = name
        // An empty start time or "0" hides the time row; otherwise both times are formatted by
        // HjTimeUtils.
        if (startTime.isNotEmpty() && startTime != "0") {
            findViewById<TextView>(R.id.time).text = getString(R.string.video_conference_time, HjTimeUtils.handleHjTime(startTime)
                    , HjTimeUtils.handleHjTime(endTime))
        } else {
            ViewUtils.gone(findViewById<TextView>(R.id.time))
        }
        findViewById<ImageView>(R.id.refuse).setOnClickListener(RefuseClickListener(this))
        // The intent's id extra is what SureClickListener receives as its password value.
        findViewById<ImageView>(R.id.sure).setOnClickListener(SureClickListener(this,hasPwd,id))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read at the very start of onCreate, before any setup, and later handed to checkIsFace.
        val top = AKApplication.getTopActivity()
        // If a meeting is being resumed or a SIP call is active, the screen closes at once.
        // super.onCreate is still called, because Android throws if an activity skips it.
        if (HuiJianSdk.getInstance().onBackMeeting(this) || VoIpManager.getInstance().getmCurrentCall() != null) {
            finish()
            super.onCreate(savedInstanceState)
            return
        }
        AKApplication.closeHjCallActivity()
        // Must precede setContentView, since window features cannot be requested after content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        doNotRefreshTitle = true
        iBaseActivity.requestFullScreenAndLayoutStable(false)
        super.onCreate(savedInstanceState)
        // These flags let the invitation appear over the lock screen and switch the display on.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        setContentView(R.layout.activity_hj_call)
        proxy = CallSensorManager(this, this)
        powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 32: proximity screen-off wake lock
            wake = powerManager?.newWakeLock(32, AKApplication.getAsimPackageName())
        }
        // Order matters: ringing may be stopped by checkIsFace, then the views are bound, and only
        // then does the timeout start.
        checkIsFace(top)
        initData()
        startTimeOut()
    }

    /**
     * Stops ringing and sensor tracking, then releases any held wake lock through the same
     * callback the sensor uses.
     */
    override fun onDestroy() {
        VoIpManager.getInstance().stopRing()
        isNeed = false
        proxy?.stopTracking()
        onProximityTrackingChanged(false)
        super.onDestroy()
    }

    override fun onProximityTrackingChanged(acquired: Boolean) {
        if (acquired) {
            // Acquiring only when not already held keeps repeated sensor events from stacking
            // acquisitions.
            if (wake?.isHeld == true) {
                return
            }
            wake?.acquire(60 * 10 * 1000L /*10 minutes*/)
        } else {
            if (wake?.isHeld != true) {
                return
            }
            // With reference counting off, this single release frees the lock however many
            // acquires preceded it.
            wake?.setReferenceCounted(false)
            wake?.release()
        }
    }

    override fun onStart() {
        super.onStart()
        isNeed = true
        proxy?.startTracking()
        // A ringtone failure is only logged, so the invitation still shows.
        try {
            VoIpManager.getInstance().startRingtone()
        } catch (e: Exception) {
            Logger.e("HjCallActivity", e.message)
            e.printStackTrace()
        }
    }

    override fun shouldActivateProximity(): Boolean {
        return isNeed
    }

}
