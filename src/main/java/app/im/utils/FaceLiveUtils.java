package app.im.utils;

import ak.im.sdk.manager.MyPrivateInfoManager;
import app.event.SendFaceChangedEvent;

import android.app.Activity;

/**
 * Face check helpers.
 */
public class FaceLiveUtils {

    /**
     * Starts the face registration over: the registered face is dropped (stored and in memory)
     * and the face SDK takes the face to register anew. type tells who asks (3: face settings).
     */
    public static void restartLive(Activity activity, int type) {
        Logger.i("FaceLiveUtils", "restart live,type:" + type + ",from:" + activity.getLocalClassName());
        MyPrivateInfoManager info = MyPrivateInfoManager.Companion.getInstance();
        info.setOtherPrivacy("", "face_register_data");
        info.setRegisterFaceData("");
        info.setNeedRegisterFace(true);
        EventHelper.sendEvent(new SendFaceChangedEvent("face_register_data", ""));
        LiveDetectUtils.startLive(activity, () -> Logger.w("FaceLiveUtils", "no face registered"), type);
    }
}
