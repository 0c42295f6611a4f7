/*
 * Acts as the presenter between a video-conference view and the shared meeting and local-control
 * model singletons. Calls from the view (join, start, end, the getters, chat and member queries,
 * outgoing stream frames) are passed straight to the models, with a few input checks and loading
 * prompts added. In the other direction, start() subscribes to the SDKBackEvent and TermEvent
 * observables. update() then turns each notification into model state changes and view callbacks.
 * stop() unsubscribes, clears both models and drops the view. Most update branches call the view
 * without a null check, so a view should be attached before start().
 */
package com.fenratia.srpaas.video.prestener.impl;

import android.text.TextUtils;

import com.fenratia.srpaas.base.error.AppError;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.event.ConfStateEvent;
import com.fenratia.srpaas.video.event.SDKBackEvent;
import com.fenratia.srpaas.video.event.TermEvent;
import com.fenratia.srpaas.video.listener.IMeetRenderListener;
import com.fenratia.srpaas.video.model.ILocalControlModel;
import com.fenratia.srpaas.video.model.IMeetVideoModel;
import com.fenratia.srpaas.video.model.bean.SRConfProperty;
import com.fenratia.srpaas.video.model.bean.TermBean;
import com.fenratia.srpaas.video.model.entry.ChatModel;
import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.model.entry.SrcidMemeber;
import com.fenratia.srpaas.video.model.entry.TerSubtitleBean;
import com.fenratia.srpaas.video.model.impl.ConfigureModelImpl;
import com.fenratia.srpaas.video.model.impl.LocalControlModelImpl;
import com.fenratia.srpaas.video.model.impl.MeetVideoModelImpl;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.util.SRUtil;
import com.fenratia.srpaas.video.view.IVideoView;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.ConfInfoStatus;
import org.fenratia.srpaas.entry.MeetingInfo;
import org.fenratia.srpaas.entry.NetWorkStatus;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.SRError;
import org.fenratia.srpaas.entry.SRMediaPScreenInfo;
import org.fenratia.srpaas.jni.JniNative;

/**
 * Serves three roles: the view-facing presenter interface, a java.util.Observer for SDK and
 * terminal events, and a render listener that receives decoded frames.
 */
public class MeetVideoPrestenerImpl implements IMeetVideoPrestener, Observer, IMeetRenderListener {

	/**
	 * Null when built with the no-argument constructor and again after stop(); only some paths
	 * below check for null.
	 */
	private IVideoView videoView;
	/**
	 * Process-wide singleton from MeetVideoModelImpl.getInstance(), shared with any other holder,
	 * so stop() clearing it affects them too.
	 */
	private IMeetVideoModel meetVideoModel;
	private ILocalControlModel localControlModel;
	/**
	 * Used both as the SRLog tag and as the PubLogUtil file-log tag.
	 */
	String TAG = MeetVideoPrestenerImpl.class.getName();
	private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);

	/**
	 * Leaves videoView null, so view prompts in the join/start methods are skipped and only the
	 * model calls run.
	 */
	public MeetVideoPrestenerImpl() {
		super();
		log.E("MeetVideoPrestenerImpl.......init()...00");
		init();
	}

	public MeetVideoPrestenerImpl(IVideoView videoView) {
		super();
		log.E("MeetVideoPrestenerImpl.......init()...11");
		this.videoView = videoView;
		init();
	}

	/**
	 * Both constructors end here, so both model fields are set once construction finishes.
	 */
	private void init() {
		PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl....init()");
		this.meetVideoModel = MeetVideoModelImpl.getInstance();
		this.localControlModel = LocalControlModelImpl.getInstance();
	}

	@Override
	public void joinMeeting(String subject, String password, String
			startJoinTermName, SRConfProperty property) {
		// An empty or null nickname stops here with an error on the view, and the model is never
		// called. Otherwise the loading prompt is shown before delegating; update later hides it
		// on JOIN_MEETING_SUCCESS_PRESTER or switches it on MEETING_WAITING.
		if(TextUtils.isEmpty(startJoinTermName)){
			if (this.videoView != null) {
				videoView.showJoinMeetError("nickName is null");
			}
		}else {
			if(this.videoView != null){
				videoView.showLoading();
			}
			this.meetVideoModel.joinMeeting(subject,password,startJoinTermName,property);
		}
	}

	@Override
	public void startMeeting(String subject, String confPassword, String
			startJoinTermName, SRConfProperty property) {
		// Here the empty check is on subject, not on the nickname, yet the view receives the same
		// error text as joinMeeting.
		if(TextUtils.isEmpty(subject)){
			if (this.videoView != null) {
				videoView.showJoinMeetError("nickName is null");
			}
		}else {
			if(this.videoView != null){
				videoView.showLoading();
			}
			this.meetVideoModel.startMeeting(subject,confPassword,startJoinTermName,property);
		}
	}

	@Override
	public void startAudioMeeting(String subject, String confPassword, String
			startJoinTermName, SRConfProperty property) {
		// Same checks and order as startMeeting, but delegates to the audio-only start on the
		// model.
		if(TextUtils.isEmpty(subject)){
			if (this.videoView != null) {
				videoView.showJoinMeetError("nickName is null");
			}
		}else {
			if(this.videoView != null){
				videoView.showLoading();
			}
			this.meetVideoModel.startAudioMeeting(subject,confPassword,startJoinTermName,property);
		}
	}

	@Override
	public void endMeeting(boolean flag, String subject) {
		// The native file is closed only when the configure singleton reports native-file mode,
		// and this happens before the model ends the meeting.
		if (ConfigureModelImpl.getInstance().isNativeFile()) {
			JniNative.closeFile();
		}
		this.meetVideoModel.endMeeting(flag, subject);
    }
    
	@Override
	public void requestTermList() {
		this.meetVideoModel.requestTermList();
	}

	/**
	 * Nothing reaches update() or onRenderCallBackCallBack until this registration runs; each call
	 * should be paired with stop().
	 */
	public void start() {
		SDKBackEvent.getInstance().addObserver(this);
		TermEvent.getInstance().addObserver(this);
		PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl....start....TermEvent...");
		SDKBackEvent.getInstance().addMeetRenderListener(this);
	}

	/**
	 * Observers are removed before the models are cleared, so java.util.Observable no longer
	 * delivers notifications to this presenter while its shared state is being reset.
	 */
	public void stop() {
		PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl.....stop()..........注意啦");
		SDKBackEvent.getInstance().removeMeetRenderListener(this);
		SDKBackEvent.getInstance().deleteObserver(this);
		TermEvent.getInstance().deleteObserver(this);
		this.meetVideoModel.clear();
		localControlModel.clear();
		// Once the view is dropped, the view-guarded methods (showView, setCurrentConfMode, the
		// render callback) do nothing.
		if (this.videoView != null) {
			this.videoView = null;

		}
	}

	@Override
	public int getChannelid() {
		// This getter and those that follow hold no state here; each reads the model singleton on
		// every call.
		return meetVideoModel.getChannelid();
	}

	@Override
	public int getCurrentTermId() {
		return meetVideoModel.getCurrentTermId();
	}

	@Override
	public String getCurrentNickName() {
		return meetVideoModel.getCurrentNickName();
	}

	@Override
	public String getConfId() {
		return meetVideoModel.getConfId();
	}

	@Override
	public int getConfMode() {
		return meetVideoModel.getConfMode();
	}

	@Override
	public int getMasterId() {
		return meetVideoModel.getMasterId();
	}

	@Override
	public String getMasterName() {
		return meetVideoModel.getMasterName();
	}

	@Override
	public String getConfCompanyID() {
		return meetVideoModel.getConfCompanyID();
	}

	@Override
	public boolean isHandUp() {
		return meetVideoModel.isHandUp();
	}

	@Override
	public String getConfPwd() {
		return meetVideoModel.getConfPwd();
	}

	@Override
	public String getProxyConfId() {
		return meetVideoModel.getProxyConfId();
	}

	@Override
	public String getTermNameById(int srcId) {
		return meetVideoModel.getTermNameById(srcId);
	}

	@Override
	public int getMeetingState() {
		return meetVideoModel.getMeetingState();
	}

	@Override
	public MeetingInfo getCurrentMeetInfo() {
		return meetVideoModel.getCurrentMeetInfo();
	}

	@Override
	public boolean isMeetCameraOn() {
		return meetVideoModel.isMeetCameraOn();
	}

	@Override
	public boolean isMeetMicState() {
		return meetVideoModel.isMeetMicState();
	}

	/**
	 * 主流共享
	 */
	@Override
	public void requestStartSendDualVideo() {
		meetVideoModel.requestStartSendDualVideo();
	}

	/**
	 * 停止主流共享
	 */
	@Override
	public void requestStopSendDualVideo() {
		meetVideoModel.requestStopSendDualVideo();
		// The local share state is reset right after the stop request, so getCurShareState()
		// returns null at once.
		meetVideoModel.setCurShareState(null);
    }
    
	@Override
	public void resposeSendDualVideoProxy(boolean agree) {
		meetVideoModel.resposeSendDualVideoProxy(agree);
	}

	@Override
	public void setCameraClarity(int srcid, int type) {
		meetVideoModel.setCameraClarity(srcid, type);
	}

	@Override
	public SRConfigureDualVideo getCurShareState() {
		return meetVideoModel.getCurShareState();
	}

	@Override
	public void setDuoTermId(int duoTermId) {
		meetVideoModel.setDuoTermId(duoTermId);
	}

	@Override
	public int getDuoTermId() {
		return meetVideoModel.getDuoTermId();
	}

	@Override
	public void setUrlJoinConfWaitConfId(String confId) {
		meetVideoModel.setUrlJoinConfWaitConfId(confId);
	}

	@Override
	public String getUrlJoinConfWaitConfId() {
		return meetVideoModel.getUrlJoinConfWaitConfId();
	}

	@Override
	public void setStartConfWait(boolean isStartConfWait) {
		meetVideoModel.setStartConfWait(isStartConfWait);
	}

	@Override
	public boolean isStartConfWait() {
		return meetVideoModel.isStartConfWait();
	}

	@Override
	public void exitMeetWaiting(String subject, String confPassword) {
		meetVideoModel.exitMeetWaiting(subject, confPassword);
	}

	@Override
	public void getConfInfoSates(boolean isGetCofiInfo) {
		meetVideoModel.getConfInfoSates(isGetCofiInfo);
	}

	/**
	 * Routes a link-based join by type. A null confId is turned into "" so the comparisons below
	 * see a string. Type 12 and unknown types do nothing. Type 10 with an empty id starts a new
	 * meeting and otherwise joins. Types 11, 13 and 14 need an id and report error 100 through
	 * ConfStateEvent when it is empty. Example: joinUrlConf(null, 10) becomes "" and goes to
	 * thirdStartURL().
	 */
	@Override
	public void joinUrlConf(String confId, int type) {
		try {
			log.E("连接入会...urlSubject:" + confId + " type:" + type);
			if (confId == null) {
				confId = "";
			}
			switch (type) {
			case 12:
				// 该类型不处理
				break;
			case 10:
				if (confId.equals("")) {
					thirdStartURL();
				} else {
					thirdJoinURL(confId);
				}
				break;
			case 13:
			case 11:
			case 14:
				if (TextUtils.isEmpty(confId)) {
					ConfStateEvent.getInstance().joinUrlConfIdError(100);
				} else {
					log.E("joinUrlConf....getMeetingState:" + meetVideoModel.getMeetingState()
							+ "  getConfId: " + meetVideoModel.getConfId()  + "  urlSubject:" + confId);
					thirdJoinURL(confId);
				}
				break;
			 default:
                 break;
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 开启一个新的会议(有会议正在开启，先退出会议)
	 */
	private void thirdStartURL() {

		log.E("MeetVideoPrestenerImpl.....thirdStartURL.........00............ isVideoConnecting:"+ SRUtil.isVideoConnecting());
		//是否是视频正在连接（等待入会）
		if(SRUtil.isVideoConnecting() || !TextUtils.isEmpty(meetVideoModel.getConfId())){
			log.E("thirdStartURL: 关闭当前会议，开启一个新的会议");
			ConfStateEvent.getInstance().startUrlDifferentConf();
		}else {
			// 通知加入新的会议
			log.E("thirdStartURL:开启一个新的会议 ");
			ConfStateEvent.getInstance().openJoinUrlConf("");
		}
	}

	/**
	 * URL链接入会
	 * 
	 * @param conid 要加入的会议号
	 */
	private void thirdJoinURL(String conid) {
		log.E("MeetVideoPrestenerImpl.....thirdJoinURL........isVideoConnecting:"+ SRUtil.isVideoConnecting()) ;
		// There are three outcomes. When no connection is pending and no conference id is held,
		// conid is opened. When the held id equals conid, the view returns to the current meeting.
		// In every other case the current meeting is closed and conid is joined. Example:
		// connecting with held id "" and conid "123" takes the last branch.
		boolean devWait = SRUtil.isVideoConnecting();
		//是否是视频正在连接（等待入会）
		if(!devWait && TextUtils.isEmpty(meetVideoModel.getConfId())){
			log.E("meetVideoModel.入连接入会的会议..." + conid);
			/**
			 * 通知加入该会议
			 */
			ConfStateEvent.getInstance().openJoinUrlConf(conid);
		} else if (meetVideoModel.getConfId().equals(conid)) {
			/**
			 * 与当前会议相同,返回会议
			 */
			log.E("meetVideoModel.相同的会议..." + conid);
			ConfStateEvent.getInstance().reTurnCurrentConf();
		} else {
			/**
			 * 关闭当前会议，通知加入新的conid
			 */
			ConfStateEvent.getInstance().joinUrlDifferentConf(conid);
		}
	}

	/**
	 * Dispatches on the observable's class, and an arg that is not that class's NotifyCmd is
	 * ignored. In the SDKBackEvent branch cmd.data is cast without checks, so a payload of the
	 * wrong type throws. Most TermEvent cases check with instanceof and log mismatches as JSON
	 * instead.
	 */
	@Override
	public void update(Observable o, Object arg) {
		if (o instanceof SDKBackEvent) {
			if (arg instanceof SDKBackEvent.NotifyCmd) {
				SDKBackEvent.NotifyCmd cmd = (SDKBackEvent.NotifyCmd) arg;

				switch (cmd.type) {
				case  CHANGE_CONFMODE_CALLBACK:
					int newconfmode = (Integer) cmd.data;
					log.E("MeetVideoPrestenerImpl.....当前的会议模式....newconfmode:"+newconfmode);
					// Conference-mode changes pushed by the SDK pass true for the second flag,
					// while the conference-info snapshot below passes false.
					setCurrentConfMode(newconfmode,true);
					break;
				case MEETING_ERROR:
					log.E("setMeetingState....会议失败");
					// The meeting state is set to 2 before the view is told, so a view that reads
					// getMeetingState() during its callback sees the failure.
					meetVideoModel.setMeetingState(2);
					videoView.onMeetingError((AppError) cmd.data);
					break;
				case SR_SERVER_ERROR_CODE: {
					int errorCode = (Integer) cmd.data;
					PubLogUtil.writeToFile("MeetVideoPrestenerImpl",
							"  ...Observer...." + cmd.type + " errorCode: " + errorCode);
					videoView.onServerError(errorCode);
				}
					break;
				case JNI_EXCEPTION:
					log.E(".SRSdkJni.JNI_EXCEPTION。。。");
					// A native-layer exception reaches the view as server error 2000 through the
					// same callback as real server codes.
					videoView.onServerError(2000);
					break;

				case INVITE_SUCCESS:
					// Success and failure both go to inviteTips; the AppError payload carries the
					// difference.
					videoView.inviteTips((AppError) cmd.data);
					break;
				case INVITE_FAILER:
					videoView.inviteTips((AppError) cmd.data);
					break;
				case GET_CONFINFO_STATE_SUCCESS:
					// Applies the conference snapshot in order: mode, dual-video terminal, forced
					// mute, live URL and share config first, then the lock, record and live
					// helpers, which also update icons. The subtitle callback comes last. A null
					// payload skips all of it.
					ConfInfoStatus confInfor = (ConfInfoStatus) cmd.data;
					if (confInfor != null) {
						log.E("GET_CONFINFO_STATE_SUCCESS..获取会议信息成功....isforcemute:" + confInfor.isforcemute()
								+ "   getConfmode:" + confInfor.getConfmode());
						// 当前会议模式
						setCurrentConfMode(confInfor.getConfmode(), false);
						meetVideoModel.setDuoTermId(confInfor.getDuovideoterid());
						// 是否强制静音
						localControlModel.setForceMute(confInfor.isforcemute());
						// 设置直播url
						localControlModel.setLivePalyUrl(confInfor.getLiveplayurl());
						meetVideoModel.setCurShareState(confInfor.getDual_video_config());
						// 是否锁定会议
						updateLockConfState(confInfor.isconflocked());
						// 自动录制失败提示
						try {
							// The auto-record failure tip needs meeting info, the model's
							// RTC-error flag, an autoRec value parsing to 1, and a non-empty
							// failure reason. Example: autoRec "1" with reason "x" calls
							// recordError("x"). A non-numeric autoRec throws inside this try, so
							// no tip appears but the remaining steps still run.
							MeetingInfo meetingInFo = meetVideoModel.getCurrentMeetInfo();
							if (meetingInFo != null && meetVideoModel.isRtcErrorMsg()) {
								if (!StringUtil.isEmptyOrNull(meetingInFo.getAutoRec()) && Integer.parseInt(meetingInFo
										.getAutoRec()) == 1
										&& !StringUtil.isEmptyOrNull(confInfor.getRecfailreason())) {
									videoView.recordError(confInfor.getRecfailreason());
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// 是否录制会议
						updateRecordConfState(confInfor.getRecstate());
						// 是否直播
						updateOnliveConfState(confInfor.getLivestate());
						//字幕.
						videoView.onSubtitleInfo(confInfor);
					}
					break;
				case GET_CONFINFO_STATE_FAILE:
					// On failure, forced mute, lock, record, live and share state go back to their
					// defaults in the models only; no view icons are refreshed here.
					localControlModel.setForceMute(false);
					localControlModel.setLockConfState(false);
					localControlModel.setMeetingRecord(0);
					localControlModel.setOnliveConfState(0);
					meetVideoModel.setCurShareState(null);
					break;
				/*************************录制************************************************/
				case	MEETING_RECORD_ERROR:
					// Record state and icon are cleared for every participant. The error text goes
					// only to the host, meaning the master id is non-zero and equals the current
					// terminal id.
					localControlModel.setMeetingRecord(0);
					videoView.onMeetRecordIcon(0);
					if (meetVideoModel.getMasterId() != 0 && meetVideoModel
							.getMasterId() == meetVideoModel.getCurrentTermId()) {
						videoView.recordError((String) cmd.data);
					}
					break;
				case	MEETING_RECORD_STATE:
					int isRecordOn = (Integer) cmd.data;
					localControlModel.setMeetingRecord(isRecordOn);
					videoView.onMeetRecordIcon(isRecordOn);
					// A state of 0 also shows the stop-recording tip; the icon is updated for any
					// value.
					if (isRecordOn == 0) {
						videoView.onStopRecordTips();
					}
					break;
				/***********************直播*************************************************/
				case ONLIVE_ERROR:
					localControlModel.setOnliveConfState(0);
					videoView.onMeetOnliveIcon(0);
					if (meetVideoModel.getMasterId() != 0 && meetVideoModel
							.getMasterId() == meetVideoModel.getCurrentTermId()) {
						videoView.liveError((String) cmd.data);
					}
					break;
				case ONLIVE_SUCCESS:
					Map<String, Object> mLiveMap = null;
					mLiveMap = (Map<String, Object>) cmd.data;
					if (mLiveMap != null) {
						// The payload map is read by the keys "livestate" and "liveplayurl". As
						// with recording, the state and icon are updated for everyone, and only
						// the host gets the live tip.
						int isLiveOn = (Integer) mLiveMap.get("livestate");
						String livePlayUrl = (String) mLiveMap.get("liveplayurl");
						localControlModel.setOnliveConfState(isLiveOn);
						log.E("GET_CONFINFO_STATE_SUCCESS..直播成功..liveplayurl:" + livePlayUrl);
						localControlModel.setLivePalyUrl(livePlayUrl);
						videoView.onMeetOnliveIcon(isLiveOn);
						if (meetVideoModel.getMasterId() != 0 && meetVideoModel
								.getMasterId() == meetVideoModel.getCurrentTermId()) {
							videoView.onLiveTips(isLiveOn);
						}
					}
					break;
				case EXIT_CONFIG:
					String reason = (String) cmd.data;
					// While the state is 0 it is left unchanged and only logged. Otherwise the
					// exact reason "exit main room then to waiting room" gives state 7 and any
					// other reason gives 6. The view callback fires in every case. Example: state
					// 3 with reason "kicked" sets 6.
					if (meetVideoModel.getMeetingState() == 0) {
						log.E("EXIT_CONFIG.....会议加载中，收到sdk退会消息......");
					} else {
						switch (reason) {
						case "exit main room then to waiting room":
							meetVideoModel.setMeetingState(7);
							break;
						default:
							meetVideoModel.setMeetingState(6);
							break;
						}
					}
					log.E("EXIT_CONFIG...退出会议..reason:" + reason + "  MeetingState:"
							+ meetVideoModel.getMeetingState());
					videoView.exitConfCallBack(reason);
					break;
				case TERM_LIST_ERROR:
					videoView.getTermListError((SRError) cmd.data);
					break;
				case PERMISSION_HANDUP_CALLBACK:
					// Both answers clear the raised hand. Only an approval also opens the local
					// mic (localMicAudio with false) and shows tip 3; a refusal shows tip 4.
					boolean ischairagree = (Boolean) cmd.data;
					if (ischairagree) {
						log.E("MeetVideoPrestenerImpl......主持人同意申请发言....");
						localControlModel.handUp(false);
						localControlModel.localMicAudio(false, meetVideoModel.getCurrentTermId(), meetVideoModel);
						videoView.onForceMuteTips(3);
					} else {
						log.E("MeetVideoPrestenerImpl......主持人拒绝申请发言....");
						localControlModel.handUp(false);
						videoView.onForceMuteTips(4);
					}

					break;
				case ON_SERVER_OK_CALLBACK:
					videoView.onServerOk((Integer) cmd.data);
					break;
				case FORCE_MUTE_OR_UNMUTE:
					boolean isforcemute = (Boolean) cmd.data;
					log.E("收到强制静音的状态..11...isforcemute:" + isforcemute);
					/**
					 * 是否是强制静音状态
					 */
					localControlModel.setForceMute(isforcemute);
					if (isforcemute) {
						PubLogUtil.writeToFile(TAG, "强制静音......isforcemute=" + isforcemute);
						// Only non-host participants have their local mic muted. The host keeps
						// the mic, and lifting the force mute does not reopen anyone's mic here;
						// only tip 2 is shown.
						if (meetVideoModel.getMasterId() != meetVideoModel.getCurrentTermId()) {
							/**
							 * 参会人
							 */
							PubLogUtil.writeToFile(TAG, "强制静音...参会人......isforcemute=" + isforcemute);
							localControlModel.localMicAudio(isforcemute, meetVideoModel.getCurrentTermId(),
									meetVideoModel);
						} else {
							/**
							 * 主持人
							 */
							PubLogUtil.writeToFile(TAG, "强制静音....主持人.....isforcemute=" + isforcemute);
						}
					}
					if (isforcemute) {
						videoView.onForceMuteTips(1);
					} else {
						videoView.onForceMuteTips(2);
					}
					
					
					break;
				case CHAIR_END_MEETING:
					videoView.chairEndConfCallBack((SRError) cmd.data);

					break;
				default:
					break;
				}

			}
		} else if (o instanceof TermEvent) {
			if (arg instanceof TermEvent.NotifyCmd) {
				TermEvent.NotifyCmd cmd = (TermEvent.NotifyCmd) arg;

				switch (cmd.type) {
				case MEETING_WAITING:
					// Swaps the loading prompt shown by join/start for the waiting-room view.
					videoView.hideLoadingToWaiting();
					break;
				case UPDATE_HANDUP_COUNTS:
					videoView.updateHandUpCount();
					break;
				case UPDATE_LOCK_MEMBER:
					if (cmd.data instanceof SrcidMemeber) {
						videoView.setLockMember((SrcidMemeber) cmd.data);
					} else {
						PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl...UPDATE_LOCK_MEMBER...类型错误.." + GsonUtil.gsonString(cmd.data));
					}

					break;
				case CHANGE_VIDEOINFO:
					if (cmd.data instanceof MemberInfo) {
						videoView.changeDeviceInfo((MemberInfo) cmd.data);
					} else {
						PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl...CHANGE_VIDEOINFO...类型错误.." + GsonUtil.gsonString(cmd.data));
					}
					break;
				case JOIN_MEETING_SUCCESS_PRESTER:
					PubLogUtil.writeToFile(TAG, "JOIN_MEETING_SUCCESS_PRESTER...hideLoading..");
					videoView.hideLoading();
					break;
				case UPDATE_CAMERA_SRCID:
					if (cmd.data instanceof MemberInfo) {
						videoView.updateCameraSrcid((MemberInfo) cmd.data);
					} else {
						PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl...UPDATE_CAMERA_SRCID...类型错误.." + GsonUtil.gsonString(cmd.data));
					}
					break;
				case CLOSE_CAMERA:
					if (cmd.data instanceof TermBean) {
						videoView.openOrCloseCamera((TermBean) cmd.data);
					} else {
						PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl...CLOSE_CAMERA...类型错误.." + GsonUtil.gsonString(cmd.data));
					}
					break;
				case OPEN_CAMERA:
					if (cmd.data instanceof TermBean) {
						videoView.openOrCloseCamera((TermBean) cmd.data);
					} else {
						PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl...OPEN_CAMERA...类型错误.." + GsonUtil.gsonString(cmd.data));
					}
					break;
				case ON_TERM_LIST_REFRESH:
					videoView.onTermListRefresh();
					break;
				case UPDATE_ADD_CAMERA_SRCID:
					if (cmd.data instanceof MemberInfo) {
						videoView.newJoinOrLeaveCameraSrcid(true, ((MemberInfo) cmd.data));
					} else {
						PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl...UPDATE_ADD_CAMERA_SRCID...类型错误.." + GsonUtil.gsonString(cmd.data));
					}
					break;
				case UPDATE_REMOVE_CAMERA_SRCID:
					if (cmd.data instanceof MemberInfo) {
						videoView.newJoinOrLeaveCameraSrcid(false,(MemberInfo) cmd.data);
					} else {
						PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl...UPDATE_REMOVE_CAMERA_SRCID...类型错误.." + GsonUtil.gsonString(cmd.data));
					}
					break;
				case TERM_LIST_FIRST_SUCCESS:
					// Re-applies the stored lock and record values through the helpers, so the
					// host check and icons are evaluated against the ids known now. A payload that
					// is not a List is only logged.
					updateLockConfState(localControlModel.isLockConfState());
					updateRecordConfState(localControlModel.getMeetingRecord());
					if (cmd.data instanceof List) {
						videoView.termList((List<MemberInfo>) cmd.data);
					} else {
						PubLogUtil.writeToFile(TAG, "参会人列表...TERM_LIST_FIRST_SUCCESS...." + "data:" + cmd.data);
					}
					break;
				case TERM_MUTE:
					int muteId = (Integer) cmd.data;
					// Acts only when the muted terminal is this one. It shows message 1 and mutes
					// the local mic; unmute below mirrors this with message 2.
					if (muteId == meetVideoModel.getCurrentTermId()) {
						log.E("静音.......muteId...." + muteId
								+ "  getCurrentTermId : " + meetVideoModel.getCurrentTermId());
						showView(1);
						localControlModel.localMicAudio(true, muteId, meetVideoModel);
					}
					break;
				case TERM_UNMUTE:
					int unMuteId = (Integer) cmd.data;
					if (unMuteId == meetVideoModel.getCurrentTermId()) {
						log.E("取消静音.......unMuteId...." + unMuteId + "  getCurrentTermId : "
								+ meetVideoModel.getCurrentTermId());
						showView(2);
						localControlModel.localMicAudio(false, unMuteId, meetVideoModel);
					}
					break;
				case TERM_ALL_OR_MUTE:
					boolean isAllMute = (Boolean) cmd.data;
					log.E("showView...主持人除外全部静音...isAllMute:" + isAllMute);
					// The host is not affected by a mute-all but does follow an unmute-all, while
					// everyone else follows both. Example: the host receiving true leaves the mic
					// state alone but still sees message 4, and the term list is refreshed either
					// way.
					if (meetVideoModel.getCurrentTermId() == meetVideoModel.getMasterId()) {
						if (!isAllMute) {
							// 主持取消全体静音
							localControlModel.setMicState(isAllMute);
						}
					} else {
						localControlModel.setMicState(isAllMute);
					}
					if (isAllMute) {
						showView(4);
					} else {
						showView(5);
					}
					if(videoView != null){
						videoView.onTermListRefresh();
					}

					break;
				case TERM_LEAVE_REFRESH:
					videoView.termLeave((Integer) cmd.data);
					break;
				case NEW_TERM_JOIN_REFRESH:
					PubLogUtil.writeToFile(TAG,
							"MeetVideoPrestenerImpl.TermEvent..NEW_TERM_JOIN_REFRESH...新终端入会..cmd.data:" + GsonUtil.gsonString(cmd.data));
					if (cmd.data instanceof MemberInfo) {
						MemberInfo newTermData =  (MemberInfo) cmd.data;
						videoView.newTermJoin(newTermData);
					} else {
						PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl....NEW_TERM_JOIN_REFRESH...."
								+ "类型错误.." + GsonUtil.gsonString(cmd.data));
					}

					break;
				case TERM_JOIN_TIPS:
					if (cmd.data instanceof MemberInfo) {
						videoView.showJoinTips((MemberInfo) cmd.data);
					} else {
						PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl...TERM_JOIN_TIPS...类型错误.." + GsonUtil.gsonString(cmd.data));
					}
					break;
				case TERM_LEAVE_TIPS:
					if (cmd.data instanceof MemberInfo) {
						videoView.showLeaveTips((MemberInfo) cmd.data);
					} else {
						PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl...TERM_LEAVE_TIPS...类型错误.." + GsonUtil.gsonString(cmd.data));
					}
					break;
				case UPDATE_EXCLUSIVE_CONFID:
					videoView.updateExclusiveConfId((String) cmd.data);
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Writes the mode to the model, then forwards it with the flag to the view; each step is
	 * skipped if its target is null.
	 */
	private void setCurrentConfMode(int newconfmode, boolean isToatl) {
		if (meetVideoModel != null) {
			meetVideoModel.setConfMode(newconfmode);
		}
        if(videoView != null ){
            videoView.updateConfMode(newconfmode, isToatl);
        }

    }

	/**
	 * 是否锁定会议
	 * 只锁定主持人
	 * @param islockconf 会议是否锁定
	 */
	private void updateLockConfState(boolean islockconf) {
		try {
			log.E("更新锁定会议的状态...getMasterId:" + meetVideoModel.getMasterId() + " getCurrentTermId:"
					+ meetVideoModel.getCurrentTermId() + " islockconf:" + islockconf);
			// When both ids are known (non-zero), the host stores and shows the real lock state
			// and every other terminal is forced to unlocked. When either id is 0, the value is
			// stored but no icon is updated. A NullPointerException, for example from a dropped
			// view, is caught.
			if (meetVideoModel.getMasterId() != 0 && meetVideoModel.getCurrentTermId() != 0) {
				if (meetVideoModel.getMasterId() == meetVideoModel.getCurrentTermId()) {
						localControlModel.setLockConfState(islockconf);
					videoView.onLockConfIcon(islockconf);
				} else {
					localControlModel.setLockConfState(false);
					videoView.onLockConfIcon(false);
				}
			} else {
				localControlModel.setLockConfState(islockconf);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 是否录制
	 */
	private void updateRecordConfState(int isrecordstate) {
		try {
			log.E("更新录制会议的状态...getMasterId:" + meetVideoModel.getMasterId()
					+ " getCurrentTermId:" + meetVideoModel.getCurrentTermId() + " isrecordstate:" + isrecordstate);
			// The model is updated before the icon call, so a null view is caught after the
			// recording state has already been stored.
			localControlModel.setMeetingRecord(isrecordstate);
			videoView.onMeetRecordIcon(isrecordstate);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 是否直播
	 */
	private void updateOnliveConfState(int livestate) {
		try {
			log.E("更新直播状态...getMasterId:" + meetVideoModel.getMasterId() + " getCurrentTermId:"
					+ meetVideoModel.getCurrentTermId() + " livestate:" + livestate);
			// As with recording, the live state is stored first, so a caught view failure does not
			// lose it.
			localControlModel.setOnliveConfState(livestate);
			videoView.onMeetOnliveIcon(livestate);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

    }

    /**
     * Message codes used in this file: 1 and 2 for own mute and unmute, 4 and 5 for mute-all on
     * and off. The call is skipped when no view is attached.
     */
    private void showView(int i) {
        if (videoView != null) {
            videoView.showMsg(i);

        }
    }

    @Override
    public void setForceMuteAudio() {
		if (localControlModel != null ||
				meetVideoModel != null) {
			// Mutes the local mic for the current terminal through the local-control model,
			// passing the meeting model along.
			localControlModel.localMicAudio(true, meetVideoModel.getCurrentTermId(), meetVideoModel);
		}
    }

	@Override
	public void setToken(String token) {
		meetVideoModel.setToken(token);
	}

	@Override
	public List<MemberInfo> getAllParticipantList() {
		return meetVideoModel.getAllParticipantList();
	}

	@Override
	public List<MemberInfo> getRemoveSelfMemberList() {
		return meetVideoModel.getRemoveSelfMemberList();
	}

	@Override
	public MemberInfo getSpecialTypeMemberInfo() {
		return meetVideoModel.getSpecialTypeMemberInfo();
	}

	@Override
	public MemberInfo getCurrentmMemberInfo() {
		return meetVideoModel.getCurrentMemberInfo();
	}

	@Override
	public List<MemberInfo> getChatParticipantsList() {
		return meetVideoModel.getChatParticipantsList();
	}

	@Override
	public List<ChatModel> getAllChatMessageList() {
		return meetVideoModel.getAllChatMessageList();
	}

	@Override
	public List<ChatModel> getChatMessageList(int termId, boolean isPrivate) {
		return meetVideoModel.getChatMessageList(termId, isPrivate);
	}

	@Override
	public List<MemberInfo> getAllNotOnlineMemberList() {
		return meetVideoModel.getAllNotOnlineMemberList();
	}

	@Override
	public MemberInfo getMemberInfo(int uid) {
		return meetVideoModel.getMemberInfo(uid);
	}

	@Override
	public MemberInfo getMemberInfoBySuid(int suid) {
		return meetVideoModel.getMemberInfoBySuid(suid);
	}

	@Override
	public int getCurrnetApplyCount(boolean allcheck) {
		return meetVideoModel.getCurrnetApplyCount(allcheck);
	}

	@Override
	public boolean isAudioMeet() {
		return meetVideoModel.isAudioMeet();
	}

	@Override
	public List<MemberInfo> getMemberInfoList() {
		return meetVideoModel.getMemberInfoList();
	}

	@Override
	public boolean isExistChatView() {
		return meetVideoModel.isExistChatView();
	}

	@Override
	public void setChatViewExist(boolean exist) {
		meetVideoModel.setChatViewExist(exist);
	}

	@Override
	public void listSort(List<MemberInfo> srcList, int listType, int sortType, int sortkey) {
			meetVideoModel.listSort(srcList, listType, sortType,sortkey);
	}

	@Override
	public void setReceiveByteBufferData() {
		meetVideoModel.setReceiveByteBufferData();
	}

	@Override
	public boolean isMoreRedIcon() {
		return meetVideoModel.isMoreRedIcon();
	}

	@Override
	public void setMoreRedIcon(boolean isShow) {
		meetVideoModel.setMoreRedIcon(isShow);
	}

	@Override
	public void setChatRedIcon(boolean isShow) {
		meetVideoModel.setChatRedIcon(isShow);
	}

	@Override
	public boolean isChatRedIcon() {
		return meetVideoModel.isChatRedIcon();
	}

	@Override
	public void setMeetCameraOn(boolean mSwitchCamera) {
		meetVideoModel.setMeetCameraOn(mSwitchCamera);
	}


	@Override
	public void onRenderCallBackCallBack(int srcid, int localOrRemove, int width, int height, byte[] byY, byte[] byU, byte[] byV, int nYPitch, int nUPitch, int nVPitch) {
		// Planar Y, U and V frames with their per-plane pitches go to the view only while one is
		// attached; otherwise the frame is dropped.
		if(videoView != null){
			videoView.onRenderCallBackCallBack(srcid, localOrRemove, width, height, byY, byU, byV, nYPitch, nUPitch, nVPitch);
		}
	}

	@Override
	public void sendDataStreamData(int srcId, ByteBuffer byteBuffer, int width, int height, int pitch, boolean isYUV){
		// The length sent is the buffer's full capacity, whatever its position or limit.
		meetVideoModel.sendDataStreamDataBuf(srcId, byteBuffer, width, height, pitch, isYUV,byteBuffer.capacity());
	}

@Override
    public void sendDataStreamData(int srcId,byte[] rgb,int width,int height,int pitch,boolean isYUV,int len){
		meetVideoModel.sendDataStreamData(srcId, rgb, width, height, pitch, isYUV,len);
	}

	@Override
	public void sendDataStreamRGB(int srcId, int width, int height, int[] rgb){
		meetVideoModel.sendDataStreamRGB(srcId, width, height, rgb);

	}

	@Override
	public void sendDataStreamYUV(int srcId, int width, int height, byte[] data){
		meetVideoModel.sendDataStreamYUV(srcId, width, height, data);
	}

	@Override
	public void startTerSubtitle(TerSubtitleBean terSubtitle) {
	}

	@Override
	public void stopTerSubtitle() {
	}

	@Override
	public String getInviteUrl() {
		return meetVideoModel.getInviteUrl();
	}

	@Override
	public NetWorkStatus getNetWorkState() {
		return meetVideoModel.getNetWorkState();
	}

	@Override
	public List<SRMediaPScreenInfo> getSrMediaPScreenInfoList() {
		return meetVideoModel.getSrMediaPScreenInfoList();
	}

	@Override
	public SrcidMemeber getLockId() {
		return meetVideoModel.getLockTerm();
	}

	@Override
	public String getDoMain() {
		return meetVideoModel.getDoMain();
	}

}
