/*
 * Non-cancelable loading dialog whose layout is given by resource id, and whose message and image
 * views are given by id names resolved in the context's package. onCreate builds the content once;
 * the image is shown and started via CommonUtils.startLoadImage only when animation is enabled,
 * and hidden otherwise.
 */
package org.fenratia.huijian.hd.basemodule.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.CommonUtils;

public class MyLoadingDialog extends Dialog {
    private Context mContext;
    private int layoutID;
    private String msg = "";
    private String tvID;
    private String imgID;
    private boolean isAnimation = true;

    public MyLoadingDialog(Context context, int themeResId, int layoutid,
                           String msg, String tvid, String imgid, boolean isAni) {
        super(context, themeResId);
        mContext = context;
        layoutID = layoutid;
        this.msg = msg;
        tvID = tvid;
        imgID = imgid;
        isAnimation = isAni;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {

        View view = LayoutInflater.from(mContext).inflate(layoutID, null);

        setContentView(view);
        // getIdentifier returns 0 for an unknown name; findViewById then finds no view and setText
        // throws, so tvID must name an id in this package.
        int idTV = mContext.getResources().getIdentifier(tvID, "id", mContext.getPackageName());
        TextView tipTextView = view.findViewById(idTV);// 提示文字
        tipTextView.setText(msg);// 设置加载信息

        // The same lookup applies to imgID; the image view is used in both branches below.
        int idMG = mContext.getResources().getIdentifier(imgID, "id", mContext.getPackageName());
        ImageView loadingImageView = view.findViewById(idMG);

        if (isAnimation) {
            loadingImageView.setVisibility(View.VISIBLE);
            CommonUtils.startLoadImage(loadingImageView);
        } else {
            loadingImageView.setVisibility(View.GONE);
        }


        // Neither outside taps nor the back key dismiss it, so the caller must call dismiss.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }
}
