/*
 * Shows a debug popup of eight buttons, built as a PopupWindow rather than a Dialog. Everything is
 * inflated and wired in the constructor, so it is ready before the first show. Seven buttons send
 * the callback a fresh two-element command array: "gbz" first, then an action word. The volume
 * button has its own argument-free callback. showPopupWindow toggles the popup, and it can also
 * close through outside touches.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.fenratia.srpaas.video.R;

public class SDKTestDialog extends PopupWindow {
    /**
     * Application context; used only to inflate the layout.
     */
    private Context mContext;
    private ClickListenerInterface clickListener;
    /**
     * Held as fields, but only findview uses them after lookup.
     */
    private Button btn_start,btn_wavstart,btn_wavstop,btn_mediacorelogstart,btn_mediacorelogstop,btn_srlogstart,btn_srlogstop,btn_volume;

    public SDKTestDialog(Context context) {
        this.mContext = context.getApplicationContext();
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.sr_sdk_test_view, null);
        // Buttons are found and wired on the inflated tree before it becomes the content view; the
        // lookups do not depend on that order.
        findview(dialogView);
        setContentView(dialogView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true); // 激活点击事件
        setOutsideTouchable(true); // 这是setFocusable为true点击非内容区域才能被点到。

    }
    /**
     * Each button gets its own listener instance. The instances keep no state, and all of them
     * route by view id to the same callback field.
     */
    private void findview(View dialogView){

        btn_start = dialogView.findViewById(R.id.btn_start);
        btn_wavstart = (Button) dialogView.findViewById(R.id.btn_wavstart);
        btn_wavstop = (Button) dialogView.findViewById(R.id.btn_wavstop);
        btn_mediacorelogstart = (Button) dialogView.findViewById(R.id.btn_mediacorelogstart);
        btn_mediacorelogstop = (Button) dialogView.findViewById(R.id.btn_mediacorelogstop);
        btn_srlogstart = (Button) dialogView.findViewById(R.id.btn_srlogstart);
        btn_srlogstop = (Button) dialogView.findViewById(R.id.btn_srlogstop);
        btn_volume = (Button) dialogView.findViewById(R.id.btn_volume);
        btn_start.setOnClickListener(new clickListener());
        btn_wavstart.setOnClickListener(new clickListener());
        btn_wavstop.setOnClickListener(new clickListener());
        btn_mediacorelogstart.setOnClickListener(new clickListener());
        btn_mediacorelogstop.setOnClickListener(new clickListener());
        btn_srlogstart.setOnClickListener(new clickListener());
        btn_srlogstop.setOnClickListener(new clickListener());
        btn_volume.setOnClickListener(new clickListener());
    }


    /**
     * 设置按钮监听
     *
     * @param listener
     */
    public void setClicklistener(ClickListenerInterface listener) {
        this.clickListener = listener;
    }

    /**
     * 显示或关闭弹窗
     */
    public void showPopupWindow(View parent) {
        // Toggles: it shows when hidden and dismisses when shown. It is placed horizontally
        // centered, 200 px down from the top of parent's window.
        if (!isShowing()) {
            showAtLocation(parent, Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 200);
        } else {
            dismiss();
        }
    }

    /**
     * As in the other dialogs, clickListener inside onClick means the outer field, not this nested
     * class.
     */
    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_start) {
                // A new array is built on every tap, so the callback may keep or change it without
                // affecting later taps.
                String[] params ={"gbz","start"};
                if (clickListener != null) {
                    clickListener.onSdkTest(params);
                }
            } else if (id == R.id.btn_wavstart) {
                String[] params1 ={"gbz","wavstart"};
                if (clickListener != null) {
                    clickListener.onSdkTest(params1);
                }
            } else if (id == R.id.btn_wavstop) {
                String[] params2 ={"gbz","wavstop"};
                if (clickListener != null) {
                    clickListener.onSdkTest(params2);
                }
            } else if (id == R.id.btn_mediacorelogstart) {
                String[] params3 ={"gbz","mediacorelogstart"};
                if (clickListener != null) {
                    clickListener.onSdkTest(params3);
                }
            } else if (id == R.id.btn_mediacorelogstop) {
                String[] params4 ={"gbz","mediacorelogstop"};
                if (clickListener != null) {
                    clickListener.onSdkTest(params4);
                }
            } else if (id == R.id.btn_srlogstart) {
                String[] params5 ={"gbz","srlogstart"};
                if (clickListener != null) {
                    clickListener.onSdkTest(params5);
                }
            } else if (id == R.id.btn_srlogstop) {
                String[] params6 ={"gbz","srlogstop"};
                if (clickListener != null) {
                    clickListener.onSdkTest(params6);
                }
            } else if (id == R.id.btn_volume) {
                // Volume passes no command array and goes to onVolume instead of onSdkTest.
                if (clickListener != null) {
                    clickListener.onVolume();
                }
            }
        }
    }

    /**
     * 回调接口
     *
     */
    public interface ClickListenerInterface {
        /**
         * params always has length 2: params[0] is "gbz" and params[1] is one of start, wavstart,
         * wavstop, mediacorelogstart, mediacorelogstop, srlogstart or srlogstop.
         */
        void onSdkTest(String[] params);
        void onVolume();
    }
}
