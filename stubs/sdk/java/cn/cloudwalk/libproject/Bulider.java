// Stands in for the CloudWalk face-liveness SDK's builder, which takes the app's verdict on a face.
package cn.cloudwalk.libproject;

import android.app.Activity;

/**
 * The app checks the face the SDK took (faceLiveData) with its server and hands the verdict back:
 * result 10 with sub-result 1 when the face passed, 9/9 when it did not. The SDK then leaves its
 * screen; the stand-in keeps the last verdict for whoever waits on it.
 */
public class Bulider {
    private int result;
    private int subResult;

    public void setFaceLiveResult(Activity activity, int result, int subResult, byte[] faceLiveData) {
        this.result = result;
        this.subResult = subResult;
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public boolean isPassed() {
        return result == 10 && subResult == 1;
    }
}
