/*
 * Shows a small dialog with three participant filter choices (all, online only, hand raised)
 * anchored below a given layout, and reports the chosen filter to a listener. The constructor
 * records the anchor's edges, setPadParma records the pad's size, and the first show() triggers
 * onCreate, which inflates the layout, wires the buttons and positions the window. The current
 * filter lives in selectState. setCurrentSelectTxt updates that field and recolours the three
 * labels together, and a click only calls the listener when the choice differs from selectState.
 */
package com.fenratia.srpaas.video.widget.dialog.participant;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

public class ParticipantFiltrateDialog extends Dialog {
    SRLog log = new SRLog(ParticipantFiltrateDialog.class.getName(), BaseAppConfigure.LOG_LEVE);
    private Context mContext;
    private int mWidth;
    private int mHeight;
    /**
     * Anchor edges and size in the anchor's parent coordinates, copied once in the constructor; of
     * these, only bottomPosition feeds the window placement, the rest are only logged.
     */
    private int leftPosition;
    private int topPosition;
    private int rightPosition;
    private int bottomPosition;
    /**
     * Pad content size set by setPadParma; both stay 0 until it is called, which shifts the pad
     * placement formula.
     */
    private int padWidth;

    private TextView select_all_txt,select_online_txt,select_handup_txt;
    private ClickListenerInterface clickListener;
    private int selectState = 0;//0 - 不过滤，1 - 只显示在线 2 - 只显示举手
    private int padHeight = 0;
    /**
     * With a null rightLayout, all six position fields stay 0, so on a phone the dialog sits 17
     * pixels above the screen top edge (y = 0 - 17).
     */
    public ParticipantFiltrateDialog(Context context, int theme, LinearLayout rightLayout, int state) {
        super(context, theme);
        // Inflation and every colour and dimension lookup below go through this application
        // context, not the dialog's themed one.
        mContext = context.getApplicationContext();
        selectState = state;
        if (rightLayout != null) {
            topPosition = rightLayout.getTop();
            bottomPosition = rightLayout.getBottom();
            leftPosition = rightLayout.getLeft();
            rightPosition = rightLayout.getRight();
            mWidth = rightLayout.getWidth();
            mHeight = rightLayout.getHeight();
            log.E( "ParticipantFiltrateDialog...topPosition:" + topPosition + "    " +
                    "bottomPosition:" + bottomPosition + "    " +
                    "leftPosition:" + leftPosition + "    " +
                    "rightPosition:" + rightPosition + "    " +
                    "mWidth:" + mWidth + "    " +
                    "mHeight:" + mHeight);
        }
    }

    /**
     * The text views must be assigned before setCurrentSelectTxt runs, since it dereferences all
     * three.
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
        // Paints the filter passed to the constructor as the initial highlight.
        setCurrentSelectTxt(selectState);
    }

    /**
     * Runs once from onCreate: content first, then views and listeners, then window sizing, which
     * needs getWindow() to be ready.
     */
    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sr_participants_filtrate, null);
        setContentView(view);
        findView(view);
        onConfigurationChanged();
    }

    /**
     * The selected option gets sr_search_cancel_txt_color and the other two get
     * sr_text_dark_color, so exactly one label stands out.
     */
    private void setCurrentSelectTxt(int select){
        selectState = select;
        switch (selectState){
            case 0:
                select_all_txt.setTextColor(mContext.getResources().getColor(R.color.sr_search_cancel_txt_color));
                select_online_txt.setTextColor(mContext.getResources().getColor(R.color.sr_text_dark_color));
                select_handup_txt.setTextColor(mContext.getResources().getColor(R.color.sr_text_dark_color));
                break;
            case 1:
                select_all_txt.setTextColor(mContext.getResources().getColor(R.color.sr_text_dark_color));
                select_online_txt.setTextColor(mContext.getResources().getColor(R.color.sr_search_cancel_txt_color));
                select_handup_txt.setTextColor(mContext.getResources().getColor(R.color.sr_text_dark_color));
                break;
            case 2:
                select_all_txt.setTextColor(mContext.getResources().getColor(R.color.sr_text_dark_color));
                select_online_txt.setTextColor(mContext.getResources().getColor(R.color.sr_text_dark_color));
                select_handup_txt.setTextColor(mContext.getResources().getColor(R.color.sr_search_cancel_txt_color));
                break;
            // Any value outside 0 to 2 highlights "all", but selectState keeps the out-of-range
            // value, so a later tap on "all" still counts as a change.
            default:
                select_all_txt.setTextColor(mContext.getResources().getColor(R.color.sr_search_cancel_txt_color));
                select_online_txt.setTextColor(mContext.getResources().getColor(R.color.sr_text_dark_color));
                select_handup_txt.setTextColor(mContext.getResources().getColor(R.color.sr_text_dark_color));
                break;
        }
    }
    /**
     * Sizes and places the window from the current screen size. It is public so the holder can
     * call it again after a rotation, with the anchor position from construction time reused.
     */
    public void onConfigurationChanged() {
        // On a box platform nothing is set here, so the window keeps the size and position from
        // the dialog theme.
        if(!PlatFormTypeUtil.isBox()) {
            int screenWidth = DisplayUtil.getScreenWidthPixels(mContext);
            int screenHeight = DisplayUtil.getScreenHeightPixels(mContext);
            if (CommonUtils.isPad(mContext)) {
                int dialogWidth = mContext.getResources().getDimensionPixelSize(R.dimen.sr_filtrate_p_width);
                int dialogHeight = mContext.getResources().getDimensionPixelSize(R.dimen.sr_filtrate_p_height);
                Window window = this.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                // Right-aligns the dialog to the centred pad area with a 20 pixel gap, e.g. screen
                // 2000, pad 1200, dialog 300 gives x = 400 + 1200 - 300 - 20 = 1280.
                params.x = (screenWidth - padWidth) / 2 + padWidth - dialogWidth - 20;
                // Offsets the anchor's bottom by the pad's top margin, e.g. screen height 1200,
                // pad 800, bottom 100 gives mTop 300 and y 292.
                int mTop = (screenHeight - padHeight) / 2 + bottomPosition;
                params.y = mTop - 8;
                params.width = dialogWidth;
                params.height = dialogHeight;
                // With TOP|LEFT gravity, params.x and params.y are offsets from the screen's
                // top-left corner, which the formulas above rely on.
                window.setGravity(Gravity.TOP | Gravity.LEFT);
                params.dimAmount = 0.6f;
                window.setAttributes(params);
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                this.setCancelable(true); // 允许取消
                this.setCanceledOnTouchOutside(true);

            } else {
                int dialogWidth = mContext.getResources().getDimensionPixelSize(R.dimen.sr_filtrate_m_width);
                int dialogHeight = mContext.getResources().getDimensionPixelSize(R.dimen.sr_filtrate_m_height);
                Window window = this.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                // On a phone the dialog hugs the right edge with a 35 pixel gap, e.g. screen 1080,
                // dialog 400 gives x = 645.
                params.x = screenWidth - dialogWidth - 35;
                params.y = bottomPosition - 17;
                params.width = dialogWidth;
                params.height = dialogHeight;
                window.setGravity(Gravity.TOP | Gravity.LEFT);
                params.dimAmount = 0.3f;
                window.setAttributes(params);
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                this.setCancelable(true); // 允许取消
                this.setCanceledOnTouchOutside(true);
            }
        }
    }

    /**
     * The first show() runs this, so the content exists only after show().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListener = clickListenerInterface;
    }

    /**
     * Must be called before show(), because onCreate uses these values for the first placement.
     */
    public void setPadParma(int padWidth,int padHeight){
        this.padWidth = padWidth;
        this.padHeight = padHeight;
    }

    public interface ClickListenerInterface {
        void onBtnSelect(int select);
    }
    /**
     * A new selection recolours the labels and notifies the listener but leaves the dialog open;
     * the listener decides whether to close it.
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
                        // Tapping the already-active "all" only closes the dialog without
                        // notifying.
                        dismiss();
                    }
                }else if (v.getId() == R.id.btnOnline) {
                    // Re-tapping the active "online" or "hand up" option does nothing, and the
                    // dialog stays open.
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
