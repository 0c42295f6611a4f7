// Stands in for the CloudWalk face-liveness SDK's screen that takes the face (LiveActivity): no camera here, the face before it is the one a test shows.
package cn.cloudwalk.libproject;

import android.app.Activity;
import android.os.Bundle;

public class LiveActivity extends Activity {

    /** The face before the camera, as the SDK would take it; null while nobody is there. */
    public static volatile byte[] faceBeforeCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bulider builder = Bulider.opening;
        Bulider.opening = null;
        byte[] face = faceBeforeCamera;
        if (builder != null) {
            builder.faceTaken(this, face == null ? null : face.clone());
        }
    }
}
