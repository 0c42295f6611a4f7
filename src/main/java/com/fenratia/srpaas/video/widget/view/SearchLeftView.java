/*
 * A search box built from an inflated layout with a text field, a clear icon and a close label,
 * which reports focus, text and keyboard requests through OnTextChangeListener. Gaining focus asks
 * for the keyboard and shows close; losing focus hides close and empties the text. Tapping close
 * clears focus and asks to hide the keyboard, and each edit toggles the clear icon and forwards
 * the text. isSearching is derived from the close label being visible.
 */
package com.fenratia.srpaas.video.widget.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class SearchLeftView extends FrameLayout {
    SRLog log = new SRLog(SearchLeftView.class.getName(),
            BaseAppConfigure.LOG_LEVE);
    private EditText mEtSearch;
    private ImageView mIvClear;
    private TextView mTvClose;
    private OnTextChangeListener mOnTextChangeListener;

    public SearchLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        // Inflated with no root, so the layout's own root parameters are dropped and addView below
        // supplies MATCH_PARENT instead.
        View view = LayoutInflater.from(context).inflate(R.layout.left_search_view,null);
        mEtSearch = view.findViewById(R.id.et_search);
        // The listeners capture this copy, so they still reach the field after focusable() sets
        // mEtSearch to null.
        final EditText etSearch = mEtSearch;
        mIvClear = view.findViewById(R.id.iv_clear);
        mTvClose = view.findViewById(R.id.tv_close);
        mTvClose.setVisibility(GONE);

        addView(view,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        mIvClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires the TextWatcher, which hides the clear icon and reports
                // empty text to the listener.
                etSearch.setText("");
            }
        });
        mTvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus on this container clears the field's focus, which runs the blur
                // path: close hidden, text emptied, onSearch(false).
                clearFocus();
                if (mOnTextChangeListener != null) {
                    mOnTextChangeListener.hideKeyboard();
                }
            }
        });
        mEtSearch.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mOnTextChangeListener != null) {
                        mOnTextChangeListener.showKeyboard();
                    }
                    mTvClose.setVisibility(VISIBLE);
                } else {
                    mTvClose.setVisibility(GONE);
                    // This fires onTextChange with empty text before onSearch(false) is called
                    // below.
                    etSearch.setText("");
                }
                // Called on both gaining and losing focus, after the views are updated.
                if (mOnTextChangeListener != null) {
                    mOnTextChangeListener.onSearch(hasFocus);
                }
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    mIvClear.setVisibility(VISIBLE);
                } else {
                    mIvClear.setVisibility(GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Visibility is set again here because afterTextChanged is also the step that
                // forwards the text.
                if(!TextUtils.isEmpty(s)){
                    mIvClear.setVisibility(VISIBLE);
                }else{
                    mIvClear.setVisibility(GONE);
                }
                doTextChange(s);
            }
        });
    }

    private void doTextChange(Editable s){
        if(mOnTextChangeListener != null){
            mOnTextChangeListener.onTextChange(s);
        }
    }

    /**
     * Blocks the soft keyboard, applies focusability, clears focus (running the blur path), then
     * drops the reference so getEtSearch returns null and a second call returns at once.
     */
    public void focusable(boolean focusable){
        if(mEtSearch == null){
            return;
        }
        mEtSearch.setInputType(InputType.TYPE_NULL);
        mEtSearch.setFocusable(focusable);
        mEtSearch.setFocusableInTouchMode(focusable);
        mEtSearch.clearFocus();
        mEtSearch = null;
    }

    public EditText getEtSearch() {
        return mEtSearch;
    }

    public ImageView getIvClear() {
        return mIvClear;
    }

    public TextView getTvClose() {
        return mTvClose;
    }

    /**
     * True only between focus gain and loss, since only the focus listener shows the close label.
     */
    public boolean isSearching(){
        if(mTvClose == null){
            return false;
        }
        return mTvClose.getVisibility() == View.VISIBLE;
    }

    /**
     * The setters replace fields only; listeners stay on the inflated views, though the watcher
     * and focus listener read mIvClear and mTvClose through the fields and so act on replacements.
     */
    public void setEtSearch(EditText etSearch) {
        this.mEtSearch = etSearch;
    }

    public void setIvClear(ImageView ivClear) {
        this.mIvClear = ivClear;
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.mOnTextChangeListener = onTextChangeListener;
    }

    public void setTvClose(TextView tvClose) {
        this.mTvClose = tvClose;
    }

    public interface OnTextChangeListener{
        void onTextChange(Editable s);

        void showKeyboard();

        void hideKeyboard();

        void onSearch(boolean focus);
    }
}
