package com.fenratia.srpaas.video.widget.dialog.onlive;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

/**
 * The live-stream settings view shared by the phone screen and the pad dialog.
 */
public interface IBaseOnliveView {

    void clear();

    void init(Context context, String masterName, String subject, String userName, int isRecordState);

    void findview(View layout, View.OnClickListener mClickListener);

    void disableEditViewFocusable();

    void onConfigurationChanged(Configuration newConfig);

    boolean onLive(Context context);
}
