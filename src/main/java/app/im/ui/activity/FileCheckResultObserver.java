/*
 * Turns a raw JSON check response into the activity's sending state. The JSON is converted to a
 * CheckFileResult, and when its code is "0" only the first entry of the result list is read. A
 * result that is non-empty, numeric and not "5" is parsed into the activity's sendTextCount and
 * also sets isCancelingSend; SensitiveCheckObserver later turns that count into the dialog it
 * shows. Errors, a null object, a non-zero code and an empty list are only logged, and the
 * activity is left unchanged.
 */
package app.im.ui.activity;

import ak.im.module.CheckFileResult;
import ak.im.module.CheckFileResultData;
import app.im.utils.Logger;
import ak.rx.BaseObserver;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

class FileCheckResultObserver extends BaseObserver<JSONObject> {
    final BaseChatActivity activity;
    FileCheckResultObserver(BaseChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Logger.d("jdoe", "error is " + e.getMessage());
    }

    @Override
    public void onNext(JSONObject jobj) {
        if (null == jobj) {
            Logger.d("jdoe", "result is empty ");
            return;
        }
        Logger.w("BaseChatActivity", "check raw result: " + jobj);

        String msg = (String) jobj.get("msg");
        String code = (String) jobj.get("code");
        // The whole object is serialized again and parsed into the typed result, so the nested
        // data and its result list can be reached through getters instead of raw map lookups.
        final CheckFileResult checkFileResult = JSON.parseObject(jobj.toJSONString(), CheckFileResult.class);
        if (null != checkFileResult) {
            if ("0".equals(checkFileResult.getCode())) {
                List<CheckFileResultData> resultList = checkFileResult.getData().getResultList();
                // Only the first entry counts; any later entries in the list are ignored.
                if (resultList.size() > 0) {
                    CheckFileResultData checkFileResultData = resultList.get(0);
                    String result = checkFileResultData.getResult();
                    Logger.w("jdoe", "check result: " + result + ", fileId " + checkFileResultData.getFileId());
                    // "5" is treated as still detecting: it is logged and the activity's fields
                    // keep their earlier values.
                    if (!"5".equals(result)) {
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                // For example, result "4" sets sendTextCount to 4, which
                                // SensitiveCheckObserver maps to its not-passed dialog.
                                // Non-numeric text throws before the assignment, so neither field
                                // changes.
                                this.activity.sendTextCount = Integer.parseInt(result);
                                // This is set only after the parse succeeded, so the flag never
                                // stands next to a stale count from a failed parse.
                                this.activity.isCancelingSend = true;
                                Logger.w("jdoe", "check result " + this.activity.isCancelingSend + ", final result " + this.activity.sendTextCount);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Logger.i("BaseChatActivity", "in detecting...");
                    }
                } else {
                    Logger.d("jdoe", "resultList is empty");
                }
            } else {
                Logger.d("jdoe", "error msg is " + checkFileResult.getMsg());
            }
        } else {
            Logger.d("jdoe", "result is empty ");
        }
    }
}
