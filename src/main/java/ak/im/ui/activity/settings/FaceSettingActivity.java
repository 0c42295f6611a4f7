/*
 * Shows whether face checking is on and whether face data is registered, and offers a reset only
 * when both hold. init reads both values from MyPrivateInfoManager and captures them in the
 * face_set click handler. After a face change, the SendFaceChangedEvent handler re-runs init,
 * which refreshes the labels and the handler. Registration with EventHelper lasts from onCreate to
 * onDestroy.
 */
package ak.im.ui.activity.settings;

import app.im.ResourceIds;
import app.im.LayoutRes;
import app.im.StringRes;
import ak.im.sdk.manager.MyPrivateInfoManager;
import app.event.SendFaceChangedEvent;
import app.im.ui.activity.SwipeBackActivity;
import app.im.utils.EventHelper;
import app.im.utils.FaceLiveUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

public class FaceSettingActivity extends SwipeBackActivity {

    private void init() {

        findViewById(ResourceIds.tv_title_back)
                .setOnClickListener(v -> FaceSettingActivity.this.finish());

        MyPrivateInfoManager.Companion companion = MyPrivateInfoManager.Companion;
        MyPrivateInfoManager pInstance = companion.getInstance();

        // Read once per init; the click handler below keeps using these copies until init runs
        // again.
        boolean needFaceCheck = pInstance.getNeedFaceCheck();
        String faceData = pInstance.getRegisterFaceData();

        TextView one = findViewById(ResourceIds.one);
        if (needFaceCheck) {
            one.setText(getString(StringRes.open));
        } else {
            one.setText(getString(StringRes.close));
        }

        TextView two = findViewById(ResourceIds.two);
        // A null or empty face string counts as unregistered.
        if (TextUtils.isEmpty(faceData)) {
            two.setText(getString(StringRes.face_data_unregister));
        } else {
            two.setText(getString(StringRes.face_data_register));
        }

        findViewById(ResourceIds.face_set).setOnClickListener(v -> {
            // Clicks do nothing unless face data exists and the check is on; confirming the alert
            // restarts face capture through FaceLiveUtils with the argument 3 and then closes the
            // alert.
            if (!TextUtils.isEmpty(faceData) && needFaceCheck) {
                getIBaseActivity().showAlertDialog("确定要重置人脸信息吗？",
                        v1 -> {
                            FaceLiveUtils.restartLive(FaceSettingActivity.this, 3);
                            getIBaseActivity().dismissAlertDialog();
                        });

            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.face_settings);
        EventHelper.register(this);
        init();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventHelper.unregister(this);
    }

    /**
     * Called on the main thread for face-change events; re-running init rebinds the same views
     * with the fresh values.
     */
    public void onEventMainThread(SendFaceChangedEvent evt){
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
