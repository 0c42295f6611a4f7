/*
 * Handles the server's reply to a bot follow request made from SearchActivity. A success opens the
 * bot's chat screen, and a failure shows the server's description. The progress dialog is
 * dismissed in both onComplete and onError, so it closes whichever way the stream ends.
 */
package app.im.ui.activity;

import ak.im.module.AKBot;
import ak.im.module.IQException;
import ak.im.module.StgBotSearchResultModel;
import ak.im.sdk.manager.BotManager;
import app.im.utils.ActivityNavigator;
import app.im.utils.Logger;
import ak.rx.BaseObserver;

import com.asim.protobuf.Akeychat;

class BotFollowObserver extends BaseObserver<Akeychat.OpBaseResult> {
    final SearchActivity searchActivity;
    final AKBot bot;
    final StgBotSearchResultModel resultModel;
    final String keyword;

    /**
     * The bot, the search result and the keyword are captured here so that onNext can act on them
     * once the reply arrives.
     */
    BotFollowObserver(SearchActivity searchActivity, AKBot bot, StgBotSearchResultModel resultModel, String keyword) {
        this.searchActivity = searchActivity;
        this.bot = bot;
        this.resultModel = resultModel;
        this.keyword = keyword;
    }

    @Override
    public void onComplete() {
        searchActivity.getIBaseActivity().dismissPGDialog();
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof IQException) {
            ActivityNavigator.handleIQException((IQException) e);
        }
        e.printStackTrace();
        searchActivity.getIBaseActivity().dismissPGDialog();
    }

    @Override
    public void onNext(Akeychat.OpBaseResult result) {
        switch (result.getReturnCode()) {
            case 0:
            // Return code 20202 is handled exactly like 0.
            case 20202:
                BotManager.getSingleton().putBotIntoMap(bot);
                // The followed bot is taken out of the search results, and its chat opens using
                // the keyword as the target.
                searchActivity.resultAdapter.removeAResult(resultModel);
                ActivityNavigator.startBotChatActivity(searchActivity, keyword, null, null);
                break;
            default:
                // Any other code is logged together with its description and shown to the user as
                // a toast.
                Logger.w("SearchActivity", "check follow code:" + result.getReturnCode() + ",des:" + result.getDescription() + ",name:" + keyword);
                searchActivity.getIBaseActivity().showToast(result.getDescription());
                break;
        }
    }
}
