/*
 * Handles the server's reply to an unfollow request for BotInfoPresenterImpl's botName. Both error
 * and completion dismiss the progress dialog, and an IQException is also passed to the shared
 * handler.
 */
package app.presenter.impl;

import app.event.AKBotEvent;
import app.im.StringRes;
import ak.im.module.IQException;
import ak.im.sdk.manager.BotManager;
import app.im.utils.ActivityNavigator;
import app.im.utils.CommonUtils2;
import app.im.utils.EventHelper;
import app.im.utils.Logger;
import ak.rx.BaseObserver;

import com.asim.protobuf.Akeychat;

class UnfollowBotObserver extends BaseObserver<Akeychat.OpBaseResult> {
    final BotInfoPresenterImpl presenter;

    UnfollowBotObserver(BotInfoPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.dismissPGDialog();
        if(e instanceof IQException){
            ActivityNavigator.handleIQException((IQException) e);
        }
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
        presenter.view.dismissPGDialog();
    }

    @Override
    public void onNext(Akeychat.OpBaseResult opBaseResult) {
        int code = opBaseResult.getReturnCode();
        // Code 0 removes the bot only from BotManager's in-memory map; the database is not touched
        // in this branch.
        if (code == 0) {//取关成功
            BotManager.getSingleton().removeBotFromMap(presenter.botName);
            presenter.view.showToast(CommonUtils2.getStrByResId(StringRes.unfollow_bot_success));
        } else {
            Logger.w(presenter.tag, "check un-follow-r:" + opBaseResult.getDescription() + ",code:" + code);
            // This code is handled locally like an unfollow: the bot is removed from both the map
            // and the database and an AKBotEvent is posted, but the server's description is still
            // shown as the toast.
            if (200107 == code) {//该返回码同样从本地移除该机器人
                BotManager.getSingleton().removeBotFromMap(presenter.botName);
                BotManager.getSingleton().deleteABotFormDB(presenter.botName);
                EventHelper.sendEvent(new AKBotEvent(presenter.botName, "vadfasf"));
            }
            presenter.view.showToast(opBaseResult.getDescription());
        }
    }
}
