// Stands in for the CloudWalk face-liveness SDK's builder: it opens the SDK's screen, hands the app the face taken there and takes the app's verdict on it.
package cn.cloudwalk.libproject;

import android.app.Activity;
import android.content.Intent;

/**
 * The SDK's screen (LiveActivity, opened by startActivity) takes a face and hands it to the
 * app's FaceCallBack; the app checks it with its server and hands the verdict back
 * (setFaceLiveResult): result 10 with sub-result 1 when the face passed, 9/9 when it did not. The
 * SDK then leaves its screen; the stand-in keeps the last verdict for whoever waits on it.
 */
public class Bulider {

    /** Hears the face the SDK's screen took. */
    public interface FaceCallBack {
        void onFace(byte[] faceLiveData);
    }

    /** The builder whose screen opens last. */
    static Bulider opening;

    private FaceCallBack faceCallBack;
    private Activity liveScreen;
    private int result;
    private int subResult;

    public Bulider setFaceCallBack(FaceCallBack callBack) {
        this.faceCallBack = callBack;
        return this;
    }

    /** Opens the SDK's screen over from. */
    public void startActivity(Activity from) {
        opening = this;
        from.startActivity(new Intent(from, LiveActivity.class));
    }

    /** The SDK's screen is up and took face (null: nobody was before the camera). */
    void faceTaken(Activity screen, byte[] face) {
        liveScreen = screen;
        if (face != null && faceCallBack != null) {
            faceCallBack.onFace(face);
        }
    }

    public void setFaceLiveResult(Activity activity, int result, int subResult, byte[] faceLiveData) {
        this.result = result;
        this.subResult = subResult;
        if (liveScreen != null && !liveScreen.isFinishing()) {
            liveScreen.finish();
        }
    }

    public boolean isPassed() {
        return result == 10 && subResult == 1;
    }
}
