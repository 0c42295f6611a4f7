/*
 * Entry activity that decides where an incoming intent goes and then finishes. A wrapped internal
 * intent is started directly when the user is logged in; otherwise it becomes the intent handed to
 * MainActivity. Text shares and intents without a stream go to MainActivity as they are. A stream
 * URI is first resolved to a file path on the io scheduler, and FilePathSubscriber receives the
 * result on the main thread.
 */
package app.im.ui.activity;

import ak.application.AKApplication;
import app.im.utils.ActivityNavigator;
import app.im.utils.Logger;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 跳转入口页面
 * 处理内部跳转与分享进来的intent，最终交给主界面或目标页面
 */
public class JumpActivity extends OldActivity {

    /**
     * 原始intent变量
     */
    Intent originalIntent;

    @Override
    protected void onCreate(Bundle b) {
        // The no-title feature is requested before super.onCreate, because window features must be
        // set before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(b);
        originalIntent = getIntent();
        Intent internalIntent = originalIntent.getParcelableExtra("anVtcF9pbnRlbnQ=");
        if (internalIntent != null) {
            if (AKApplication.isAppHadLogin()) {
                // 登录了，直接使用内部intent进行跳转
                startActivity(internalIntent);
                finish();
            } else {
                // 如果没有登录，启动过程就需要正常走下来
                originalIntent = internalIntent;
                openMainActivity(null);
            }
            Logger.w("JumpActivity", "handle internal intent");
            return;
        }
        String type = originalIntent.getType();
        Uri u = originalIntent.getParcelableExtra(Intent.EXTRA_STREAM);
        // A text type counts as a text share only when there is no stream URI or its string form
        // is empty.
        if (type != null && type.contains("text")
                && (u == null || TextUtils.isEmpty(u.toString()))) {
            //此时，是文字分享
            openMainActivity(null);
            Logger.w("JumpActivity", "we think it is txt share action");
            return;
        }

        if (u == null) {
            Logger.w("JumpActivity", "is other intent");
            //既然不是允许分享的文件，我们也不知道是啥，直接打开主界面
            openMainActivity(null);
            return;
        }
        Logger.i("JumpActivity", "check got path-before:" + u.getPath());
        ActivityNavigator.getFilePathByUri(this, u).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FilePathSubscriber(this));
    }

    /**
     * 跳转main activity
     */
    final void openMainActivity(String path) {
        Intent t = new Intent(this, MainActivity.class);
        //清空任务栈后启动主界面
        t.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (!TextUtils.isEmpty(path)) {
            // A resolved path replaces the stream extra on the original intent, which is then
            // nested whole into MainActivity's intent; a null or empty path leaves it unchanged.
            originalIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
            Logger.i("JumpActivity", "check got path-final:" + path);
        }
        t.putExtra("enter_main_activity_purpose_key", originalIntent);
        startActivity(t);
        finish();
        overridePendingTransition(0, 0);
    }
}
