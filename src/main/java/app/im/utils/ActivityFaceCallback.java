/*
 * Reports the answer of a face check or registration request to the face builder for an
 * ActivitySupport screen. A response whose result code is "0000" leads to
 * setFaceLiveResult(activity, 10, 1, ...). A null bean, a null or other code, or a stream error
 * all lead to (activity, 9, 9, ...). Each call passes the shared PathUtils.faceLiveData.
 */
package app.im.utils;

import ak.im.module.FaceResultBean;
import app.im.ui.activity.ActivitySupport;
import ak.rx.BaseObserver;

import cn.cloudwalk.libproject.Bulider;

final class ActivityFaceCallback extends BaseObserver<FaceResultBean> {
    final Bulider faceBuilder;
    final ActivitySupport activity;

    ActivityFaceCallback(Bulider faceBuilder, ActivitySupport activity) {
        this.faceBuilder = faceBuilder;
        this.activity = activity;
    }

    @Override
    public void onError(Throwable th) {
        // The builder gets the failure values first; the throwable is then only printed and
        // logged, never rethrown.
        this.faceBuilder.setFaceLiveResult(this.activity, 9, 9, PathUtils.faceLiveData);
        th.printStackTrace();
        Logger.d("FileUtil", "lwxx face register or check is error ,error message is " + th.getMessage());
    }

    @Override
    public void onNext(FaceResultBean faceResultBean) {
        if (faceResultBean != null) {
            // A null result or code takes the failure branch.
            if (faceResultBean.getResult() != null && "0000".equals(faceResultBean.getResult().getCode())) {
                this.faceBuilder.setFaceLiveResult(this.activity, 10, 1, PathUtils.faceLiveData);
            } else {
                // getResult() is checked again so that building this log line cannot throw on a
                // null result.
                Logger.d("FileUtil", "lwxx face check failed message is " + faceResultBean.getMessage() + " " + (faceResultBean.getResult() != null ? faceResultBean.getResult().getMessage() : null));
                this.faceBuilder.setFaceLiveResult(this.activity, 9, 9, PathUtils.faceLiveData);
            }
        } else {
            Logger.d("FileUtil", "lwxx face check failed , bean is null");
            this.faceBuilder.setFaceLiveResult(this.activity, 9, 9, PathUtils.faceLiveData);
        }
    }
}
