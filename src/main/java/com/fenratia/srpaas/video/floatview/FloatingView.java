/*
 * Process-wide singleton that owns one EnFloatingView and moves it between activity content
 * containers. attach records the target FrameLayout and, if the view exists, re-parents the view
 * there. add creates the view with the context from EnContext.get() and adds it to the current
 * container, so attach before add shows it at once, while add before attach holds the view until a
 * later attach adds it. remove and clear take the view down on the main thread and reset the state
 * so add can build a new one. The other methods forward to the view when it exists and do nothing
 * otherwise.
 */
package com.fenratia.srpaas.video.floatview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.fenratia.srpaas.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.EnContext;

/**
 * 悬浮框 单例管理器
 */
public class FloatingView implements IFloatingView {
    /**
     * volatile lets the double-checked locking in get() publish a fully built instance to other
     * threads.
     */
    private static volatile FloatingView mInstance;

    SRLog log = new SRLog(FloatingView.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * 作用到当前的 Activity
     */
    private FrameLayout mContainer;
    /**
     * The single managed view; null until add creates it and again after remove runs.
     */
    private EnFloatingView mEnFloatingView;
    /**
     * True only after the view has been added to a container; add refuses to create a view while
     * it is set.
     */
    private boolean isFloatingView = false;


    public static FloatingView get() {
        if (mInstance == null) {
            synchronized (FloatingView.class) {
                if (mInstance == null) {
                    mInstance = new FloatingView();
                }
            }
        }
        return mInstance;
    }

    private FloatingView() {
    }

    @Override
    public FloatingView add(boolean isWatch, Point point, EnFloatingView.FloatViewListener mThis) {
        log.E("FloatingView............add.....isWatch:" + isWatch + "   isFloatingView:" + isFloatingView);
        // A view is created only when none exists and none is marked as added; otherwise the call
        // does nothing and the listener is not replaced.
        if (null == mEnFloatingView && !isFloatingView) {
            log.E("FloatingView............add...直接加入");
            ensureMiniPlayer(EnContext.get(), isWatch, point, mThis);
        } else {
            log.E("FloatingView............已经存在了，不需要再次加入..........");
        }
        return this;
    }

    @Override
    public FloatingView remove(final FloatingViewCallBack callBack) {
        log.E("FloatingView.......changeSenceMode.....remove..00.");
        // Runs directly on the main thread; from another thread it is posted to the main looper so
        // view removal runs on the UI thread.
        Runnable removal = new Runnable() {
            @Override
            public void run() {
                if (mEnFloatingView == null) {
                    log.E("FloatingView.....changeSenceMode.......remove..11.");
                    isFloatingView = false;
                    // callBack runs once the view, if any, has been dropped.
                    if (callBack != null) {
                        callBack.onComplete();
                    }
                    return;
                }
                // The view leaves its container only when it is attached to a window and a
                // container is known; otherwise the reference is simply dropped.
                if (ViewCompat.isAttachedToWindow(mEnFloatingView)) {
                    if (null != mContainer) {
                        log.E("FloatingView......changeSenceMode......remove..22.");
                        mEnFloatingView.clearTouch();
                        mContainer.removeView(mEnFloatingView);
                        log.E("FloatingView......changeSenceMode......remove..33.");
                    }
                }
                mEnFloatingView = null;
                isFloatingView = false;
                if (callBack != null) {
                    callBack.onComplete();
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            removal.run();
        } else {
            new Handler(Looper.getMainLooper()).post(removal);
        }
        return this;
    }

    @Override
    public void clear() {
        if (mEnFloatingView != null) {
            // Runs immediately; the removal below runs at once on the main thread, or later from
            // other threads.
            mEnFloatingView.clear();
        }
        // A null callback means no completion notice.
        remove(null);
    }

    @Override
    public FloatingView attach(Activity activity) {
        FrameLayout frameLayout = getActivityRoot(activity);
        attach(frameLayout);
        return this;
    }

    @Override
    public FloatingView attach(FrameLayout target) {
        if (target != null && mEnFloatingView != null) {
            // Already in this container: nothing to do.
            if (mEnFloatingView.getParent() == target) {
                return this;
            }
            // A view can have only one parent, so it leaves the old container before addView,
            // which throws for a view that still has a parent.
            if (mContainer != null && mEnFloatingView.getParent() == mContainer) {
                mContainer.removeView(mEnFloatingView);
            }
            mContainer = target;
            target.addView(mEnFloatingView);
            return this;
        }
        // Without a view only the target is remembered, so a later add places the view in it; a
        // null target clears it.
        mContainer = target;
        return this;
    }

    @Override
    public FloatingView detach(Activity activity) {
        FrameLayout frameLayout = getActivityRoot(activity);
        detach(frameLayout);
        return this;
    }

    @Override
    public FloatingView detach(FrameLayout target) {
        if (mEnFloatingView != null && target != null) {
            // Removal only happens while the view is attached to a window, and the container is
            // cleared only when it is the one being detached, so detaching another activity leaves
            // the current host intact.
            if (ViewCompat.isAttachedToWindow(mEnFloatingView)) {
                target.removeView(mEnFloatingView);
            }
        }
        if (mContainer == target) {
            mContainer = null;
        }
        return this;
    }

    @Override
    public void updateScreenChange(Point mScreenPoint) {
        if (mEnFloatingView != null) {
            mEnFloatingView.updateScreenChange(mScreenPoint);
        }
    }

    @Override
    public void onResetClick() {
        if (mEnFloatingView != null) {
            mEnFloatingView.onResetClick();
        }
    }

    @Override
    public void updateLabelLayout(int status) {
        if (mEnFloatingView != null) {
            mEnFloatingView.setEnabledBtn(status);
        }
    }

    @Override
    public void openLabelLayout() {
        if (mEnFloatingView != null) {
            mEnFloatingView.showLabelLayout();
        }
    }

    @Override
    public EnFloatingView getView() {
        return mEnFloatingView;
    }


    private void addViewToWindow(final EnFloatingView view) {
        // Without a container the view stays in mEnFloatingView but is not added and
        // isFloatingView stays false; a later attach adds it.
        if (mContainer == null) {
            return;
        }
        log.E("FloatingView......start....addViewToWindow");
        mContainer.addView(view);
        isFloatingView = true;
        log.E("FloatingView......end......addViewToWindow");
    }

    private FrameLayout getActivityRoot(Activity activity) {
        try {
            if (activity == null) {
                return null;
            }
            // android.R.id.content is the activity's content root; a null activity or any
            // exception gives null, which attach and detach receive as the target.
            return (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 为定位 设置高度
     */
    private FrameLayout.LayoutParams getParams() {
        //设置高度
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Top-left gravity makes setX and setY offsets from the container's top-left corner.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        return params;
    }

    /**
     * Synchronized so concurrent calls cannot build two views; if a view already exists only its
     * click listener is replaced.
     */
    private void ensureMiniPlayer(Context mAppContext, boolean isWatch, Point point, EnFloatingView.FloatViewListener mClicklistener) {
        synchronized (this) {
            if (mEnFloatingView != null) {
                log.E("FloatingView....0000........add...直接加入");
                mEnFloatingView.setClicklistener(mClicklistener);
                return;
            }
            log.E("FloatingView......1111......add...直接加入...start");
            mEnFloatingView = new EnFloatingView(mAppContext, isWatch, point);
            mEnFloatingView.setLayoutParams(getParams());
            addViewToWindow(mEnFloatingView);
            mEnFloatingView.setClicklistener(mClicklistener);
            log.E("FloatingView......1111......add...直接加入44....end");
        }
    }
}
