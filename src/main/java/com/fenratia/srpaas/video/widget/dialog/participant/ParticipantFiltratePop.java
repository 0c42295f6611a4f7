/*
 * Offers the same three participant filter choices as a popup window dropped below a "more"
 * button, instead of a positioned dialog. The base class builds the content through
 * initContentView, initWidth and initHeight. Labels are coloured from selectState, and clicks call
 * the listener only when the choice changes. showPopupWindow toggles visibility, so calling it
 * while the popup is open closes it.
 */
package com.fenratia.srpaas.video.widget.dialog.participant;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.widget.dialog.BasePopupWindow;

public class ParticipantFiltratePop extends BasePopupWindow {
    private ClickListenerInterface clickListener;
    private TextView select_all_txt,select_online_txt,select_handup_txt;
    /**
     * Both pad and phone branches make the popup focusable and able to receive touches outside it.
     */
    public ParticipantFiltratePop(Activity activity,int theme) {
        super(activity,theme);
        if (CommonUtils.isPad(activity)) {
            setFocusable(true);
            setOutsideTouchable(true);
        }else {
            setFocusable(true);
            setOutsideTouchable(true);
        }
    }

    /**
     * All three text views are bound before setCurrentSelectTxt runs, since it dereferences each
     * of them.
     */
    private void findView(View view){
        RelativeLayout btnAll = view.findViewById(R.id.btnAll);
        RelativeLayout btnOnline = view.findViewById(R.id.btnOnline);
        RelativeLayout btnHandUp = view.findViewById(R.id.btnHandUp);
        select_all_txt = view.findViewById(R.id.select_all_txt);
        select_online_txt = (TextView) view.findViewById(R.id.select_online_txt);
        select_handup_txt = (TextView) view.findViewById(R.id.select_handup_txt);
        btnAll.setOnClickListener(new clickListener());
        btnOnline.setOnClickListener(new clickListener());
        btnHandUp.setOnClickListener(new clickListener());
        // Colours the labels from selectState as it stands when the content view is built.
        setCurrentSelectTxt(selectState);
    }


    /**
     * The selected label gets sr_search_cancel_txt_color and the others sr_text_dark_color.
     * Unknown values highlight "all" but stay stored in selectState, and any failure is printed
     * and swallowed.
     */
    private void setCurrentSelectTxt(int select){
        try {
            Context context = activity.getApplicationContext();
            selectState = select;
            switch (selectState) {
                case 0:
                    select_all_txt.setTextColor(context.getResources().getColor(R.color.sr_search_cancel_txt_color));
                    select_online_txt.setTextColor(context.getResources().getColor(R.color.sr_text_dark_color));
                    select_handup_txt.setTextColor(context.getResources().getColor(R.color.sr_text_dark_color));
                    break;
                case 1:
                    select_all_txt.setTextColor(context.getResources().getColor(R.color.sr_text_dark_color));
                    select_online_txt.setTextColor(context.getResources().getColor(R.color.sr_search_cancel_txt_color));
                    select_handup_txt.setTextColor(context.getResources().getColor(R.color.sr_text_dark_color));
                    break;
                case 2:
                    select_all_txt.setTextColor(context.getResources().getColor(R.color.sr_text_dark_color));
                    select_online_txt.setTextColor(context.getResources().getColor(R.color.sr_text_dark_color));
                    select_handup_txt.setTextColor(context.getResources().getColor(R.color.sr_search_cancel_txt_color));
                    break;
                default:
                    select_all_txt.setTextColor(context.getResources().getColor(R.color.sr_search_cancel_txt_color));
                    select_online_txt.setTextColor(context.getResources().getColor(R.color.sr_text_dark_color));
                    select_handup_txt.setTextColor(context.getResources().getColor(R.color.sr_text_dark_color));
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected View initContentView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.sr_participants_filtrate, null, false);
        // Measuring with 0, an unspecified spec, lets the view compute its natural size before it
        // is attached.
        view.measure(0,0);
        findView(view);
        return view;
    }

    /**
     * Picks the pad or phone height resource; if the lookup throws, the method falls through to 0.
     */
    @Override
    protected int initHeight() {
        try {
            Context context = activity.getApplicationContext();
            if(CommonUtils.isPad(context)) {
                return context.getResources().getDimensionPixelSize(R.dimen.sr_filtrate_p_height);
            }else{
                return context.getResources().getDimensionPixelSize(R.dimen.sr_filtrate_m_height);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    protected int initWidth() {
        try {
            Context context = activity.getApplicationContext();
            if(CommonUtils.isPad(context)) {
                return context.getResources().getDimensionPixelSize(R.dimen.sr_filtrate_p_width);
            }else{
                return context.getResources().getDimensionPixelSize(R.dimen.sr_filtrate_m_width);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    public interface ClickListenerInterface {
        void onBtnSelect(int select);
    }
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListener = clickListenerInterface;
    }
    /**
     * Acts as a toggle: the first call shows the popup under btnMore, and the next call while it
     * is visible dismisses it.
     */
    public void showPopupWindow(View btnMore) {
        if (!isShowing()) {
            if(CommonUtils.isPad(activity)) {
                // Shifts the popup left by the button's width plus 60 on pads, e.g. a 100 pixel
                // button gives an x offset of -160, and up by 8 pixels.
                showAsDropDown(btnMore, -(btnMore.getWidth() + 60) , -8);
            }else{
                // On phones the shift is exactly the button's width, and the popup is lifted 16
                // pixels.
                showAsDropDown(btnMore, -btnMore.getWidth() , -16);
            }
        } else {
            dismiss();
        }
    }
    /**
     * A new choice recolours the labels and notifies the listener, but the popup stays open.
     * Re-tapping the active "all" dismisses it, and re-tapping the active "online" or "hand up"
     * does nothing.
     */
    private class clickListener implements View.OnClickListener{
        public void onClick(View v){
            try {
                if (v.getId() == R.id.btnAll) {
                    if(selectState!=0) {
                        setCurrentSelectTxt(0);
                        if (clickListener != null) {
                            clickListener.onBtnSelect(0);
                        }
                    }else{
                        dismiss();
                    }
                }else if (v.getId() == R.id.btnOnline) {
                    if(selectState!=1) {
                        setCurrentSelectTxt(1);
                        if (clickListener != null) {
                            clickListener.onBtnSelect(1);
                        }
                    }
                } else if (v.getId() == R.id.btnHandUp) {
                    if(selectState!=2) {
                        setCurrentSelectTxt(2);
                        if (clickListener != null) {
                            clickListener.onBtnSelect(2);
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
