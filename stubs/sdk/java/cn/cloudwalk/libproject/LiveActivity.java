// Stands in for a screen of the CloudWalk face-liveness SDK (LiveActivity); the app only checks for it on top.
package cn.cloudwalk.libproject;

import android.app.Activity;

public class LiveActivity extends Activity {
}
