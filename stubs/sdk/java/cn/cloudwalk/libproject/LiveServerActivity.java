// Stands in for a screen of the CloudWalk face-liveness SDK (LiveServerActivity); the app only checks for it on top.
package cn.cloudwalk.libproject;

import android.app.Activity;

public class LiveServerActivity extends Activity {
}
