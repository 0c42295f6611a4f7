/*
 * Checks an uploaded file before it is sent and reports the outcome through an RxJava emitter. A
 * result with code "0" starts a polling loop for the sensitive-content check that runs until the
 * activity sets isCancelingSend. Any other code is passed straight on to the emitter.
 */
package app.im.ui.activity;

import ak.im.module.CheckFileResult;
import app.im.utils.PathUtils;
import app.im.utils.Logger;
import ak.rx.BaseObserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.ObservableEmitter;

class FileCheckObserver extends BaseObserver<CheckFileResult> {
    final BaseChatActivity activity;
    final ObservableEmitter emitter;

    /**
     * The emitter belongs to the Observable that is waiting on this check, so both errors and
     * results go back through it.
     */
    FileCheckObserver(BaseChatActivity baseChatActivity, ObservableEmitter c) {
        this.activity = baseChatActivity;
        this.emitter = c;
    }

    @Override
    public void onError(Throwable e) {
        this.emitter.onError(e);
    }

    @Override
    public void onNext(CheckFileResult checkFileResult) {
        // The thread that delivers onNext is recorded on the activity, and that same thread runs
        // the blocking poll below.
        this.activity.uploadThread = Thread.currentThread();
        // getCode() must not be null here, or this comparison throws NullPointerException.
        if (checkFileResult.getCode().equals("0")) {
            String fileId = checkFileResult.getData().getFileID();
            Logger.d("lwxx", "file id is " + fileId);
            JsonObject jsonObject = new JsonObject();
            JsonArray jsonArray = new JsonArray();

            jsonArray.add(fileId);
            // This builds the query body {"fileList":[fileId]} for the single uploaded file.
            jsonObject.add("fileList", jsonArray);
            Logger.d("lwxx", "json is " + jsonObject.toString());

            // 每2秒查询一次检测结果，直到发送被取消
            do {
                // Because this is a do-while loop, at least one query is sent before the cancel
                // flag is checked.
                BaseChatActivity baseChatActivity = this.activity;
                baseChatActivity.subscribeJsonResult(PathUtils.checkSensitiveResult(jsonObject.toString()));
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    this.emitter.onError(e);
                    e.printStackTrace();
                }
            } while (!this.activity.isCancelingSend);
            // The flag is reset to false so that the next send does not stop after its first
            // query.
            this.activity.isCancelingSend = false;
        } else {
            this.emitter.onNext(checkFileResult);
            this.emitter.onComplete();
        }
        this.emitter.onNext(checkFileResult);

    }
}
