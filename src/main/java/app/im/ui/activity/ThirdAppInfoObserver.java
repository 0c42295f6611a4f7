/*
 * Forwards MainActivity's pending share intent to ActivityNavigator.handleAKShareIntent when
 * third-party app info arrives.
 */
package app.im.ui.activity;

import ak.im.module.ThirdAppInfo;
import app.im.utils.ActivityNavigator;
import app.im.utils.Logger;
import ak.rx.BaseObserver;

class ThirdAppInfoObserver extends BaseObserver<ThirdAppInfo> {
    final MainActivity activity;
    /**
     * Set after the first onNext, so any later emission is logged and ignored and each observer
     * handles the share only once.
     */
    boolean shareHandled;

    ThirdAppInfoObserver(MainActivity mainActivity){
        this.activity =mainActivity;
    }

    @Override
    public void onNext(ThirdAppInfo thirdAppInfo) {
        Logger.i("MainActivity","check app info:"+thirdAppInfo);
        if(shareHandled){
            Logger.w("MainActivity","ignore this");
            return;
        }
        ActivityNavigator.handleAKShareIntent(activity.actionIntent,activity);
        shareHandled = true;
    }



}
