package app.im.utils

import ak.api.RetrofitClient
import ak.im.module.FaceResultBean
import ak.im.sdk.manager.AppConfigManager
import ak.im.sdk.manager.MyPrivateInfoManager
import app.event.SendFaceChangedEvent
import app.im.ui.activity.ActivitySupport
import app.im.ui.activity.OldActivity
import android.util.Base64
import cn.cloudwalk.libproject.Bulider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The face the face SDK took last (PathUtils.faceLiveData) goes to the app server's face check:
 * while the user has no registered face it is registered (and kept as face_register_data),
 * otherwise compared with the registered one. The SDK hears the verdict through its builder.
 */
fun ActivitySupport.checkFace(faceBuilder: Bulider) {
    faceCheck().subscribe(ActivityFaceCallback(faceBuilder, this))
}

fun OldActivity.checkFaceInternal(faceBuilder: Bulider) {
    faceCheck().subscribe(OldActivityFaceCallback(faceBuilder, this))
}

private fun faceCheck(): Observable<FaceResultBean> {
    val info = MyPrivateInfoManager.getInstance()
    val face = Base64.encodeToString(PathUtils.faceLiveData ?: ByteArray(0), Base64.NO_WRAP)
    val baseUrl = AppConfigManager.getInstance().baseURL
    val api = RetrofitClient(baseUrl, true, ActivityNavigator.isNeedVerifyCertificate(baseUrl)).akAPI
    val register = info.needRegisterFace || info.registerFaceData.isEmpty()
    Logger.i("FileUtil", "face " + (if (register) "register" else "check"))
    val answer = if (register) api.registerFace(face).doOnNext { keepRegisteredFace(it, face) } else api.checkFace(face)
    return answer.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/** A face the server registered is the user's face from now on. */
private fun keepRegisteredFace(answer: FaceResultBean, face: String) {
    if (answer.result?.code != "0000") {
        return
    }
    val info = MyPrivateInfoManager.getInstance()
    info.setOtherPrivacy(face, "face_register_data")
    info.setOtherPrivacy("false", "face_need_register")
    info.registerFaceData = face
    info.needRegisterFace = false
    EventHelper.sendEvent(SendFaceChangedEvent("face_register_data", face))
}
