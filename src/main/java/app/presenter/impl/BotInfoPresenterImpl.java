/*
 * Drives the bot information screen. inflateBotInfo loads the bot, first from BotManager's local
 * lookup and otherwise on an io thread, and keeps it in a field. The follow, stick, avatar, event
 * and card calls all read that field. Server follow and unfollow results come back on the main
 * thread. Success there, like sticking, is published as an AKBotEvent, which handleAKBotEvent
 * turns into a redraw of the same bot object.
 */
package app.presenter.impl;

import app.event.AKBotEvent;
import app.im.StringRes;
import app.im.ui.activity.IBaseActivity;
import app.im.utils.ActivityNavigator;
import app.im.utils.EventHelper;
import app.im.utils.Logger;
import ak.im.module.AKBot;
import ak.im.module.ChatMessage;
import ak.im.module.IQException;
import ak.im.sdk.manager.AvatarManager;
import ak.im.sdk.manager.BotManager;
import ak.im.sdk.manager.MessageDbManager;
import ak.im.sdk.manager.MessageManager;
import ak.im.ui.view.contract.BotInfoView;
import ak.presenter.BotInfoPresenter;
import ak.rx.BaseObserver;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.asim.protobuf.Akeychat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The bot of the information screen: looked up through BotManager, followed and unfollowed on the
 * server; its chat is stuck or cleared here.
 */
public class BotInfoPresenterImpl implements BotInfoPresenter {
    final String tag = "BotInfoPresenterImpl";
    final BotInfoView view;
    final String botName;
    private final IBaseActivity iBase;
    /**
     * Stays null until inflateBotInfo finds the bot. While it is null, followBot, stickBotSwitch,
     * checkBotAvatar and handleAKBotEvent do nothing, and getCardMessage falls back to botName.
     */
    private AKBot bot;

    public BotInfoPresenterImpl(BotInfoView view, String botName, IBaseActivity iBase) {
        this.view = view;
        this.botName = botName;
        this.iBase = iBase;
    }

    @Override
    public void inflateBotInfo() {
        // A bot found here is drawn at once on the calling thread, with no background work.
        bot = BotManager.getSingleton().getBotByName(botName);
        if (bot != null) {
            view.inflateBotView(bot);
            return;
        }
        // Not followed: the bot of a search, or else the server's.
        Observable.<AKBot>create(emitter -> {
            AKBot found = BotManager.getSingleton().getBotAnyway(botName);
            if (found != null) {
                emitter.onNext(found);
            }
            // When the lookup finds nothing, the stream completes without onNext, so the view is
            // not drawn and nothing is logged.
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AKBot>() {
                    @Override
                    public void onNext(AKBot found) {
                        // Assigned on the main thread, so later calls from the screen see the
                        // loaded bot.
                        bot = found;
                        view.inflateBotView(found);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.w(tag, "load bot failed:" + botName + "," + e.getMessage());
                    }
                });
    }

    @Override
    public void followBot() {
        if (bot == null) {
            return;
        }
        view.showPGDialog(null, iBase.getString(StringRes.following));
        BotManager.getSingleton().followBot(botName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Akeychat.OpBaseResult>() {
                    @Override
                    public void onNext(Akeychat.OpBaseResult result) {
                        view.dismissPGDialog();
                        // 20202: followed already.
                        if (result.getReturnCode() == 0 || result.getReturnCode() == 20202) {
                            // The bot loaded earlier is put into BotManager's map before the
                            // follow event goes out, so listeners handling the event can find it
                            // there.
                            BotManager.getSingleton().putBotIntoMap(bot);
                            EventHelper.sendEvent(new AKBotEvent(botName, "follow"));
                        } else {
                            Logger.w(tag, "follow failed:" + result.getReturnCode() + "," + result.getDescription());
                            view.showToast(result.getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissPGDialog();
                        if (e instanceof IQException) {
                            // Errors that are not IQException only close the dialog, with no
                            // message to the user.
                            ActivityNavigator.handleIQException((IQException) e);
                        }
                    }
                });
    }

    @Override
    public void unfollowBot() {
        view.showPGDialog(null, iBase.getString(StringRes.unfollowing));
        BotManager.getSingleton().unfollowBot(botName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UnfollowBotObserver(this));
    }

    @Override
    public void stickBotSwitch(boolean sw) {
        // Sticking applies only to a followed bot. An unfollowed bot is left unchanged and no
        // event is sent.
        if (bot == null || !BotManager.getSingleton().isFollowBot(botName)) {
            return;
        }
        // Turning it on stores the current time in milliseconds, for example 1000 at time 1000.
        // Turning it off stores 0.
        bot.stickTime = sw ? System.currentTimeMillis() : 0;
        BotManager.getSingleton().putBotIntoMap(bot);
        EventHelper.sendEvent(new AKBotEvent(botName, "stick"));
    }

    /**
     * The delete runs on an io thread with no observeOn, so EventSendObserver's callbacks also run
     * on that io thread.
     */
    @Override
    public void clearHistory() {
        // The bot's chat is kept under its name (the "with" of its chat screen).
        Observable.fromCallable(() -> MessageDbManager.getIntance().deleteByWith(botName))
                .subscribeOn(Schedulers.io())
                .subscribe(new EventSendObserver(this));
    }

    @Override
    public void checkBotAvatar() {
        if (bot != null && bot.avatarKey != null) {
            // Nothing is checked when the bot has no avatar key. Otherwise AvatarManager turns the
            // key into the URL passed to the view.
            view.checkBotAvatar(AvatarManager.getInstance().getRealUrl(bot.avatarKey));
        }
    }

    @Override
    public void recommendToFriend() {
        Intent intent = new Intent();
        intent.setClassName(iBase.getContext(), "app.im.ui.activity.VideoUserListActivity");
        intent.putExtra("purpose", "select_user");
        // The picked users come back to this activity's onActivityResult under request code 20.
        iBase.getActivity().startActivityForResult(intent, 20);
    }

    @Override
    public ChatMessage getCardMessage() {
        JSONObject card = new JSONObject();
        card.put("name", botName);
        // Card JSON. Before the bot is loaded, nickname is botName and akeyid is null, so a card
        // can still be built.
        card.put("nickname", bot == null ? botName : bot.nick);
        card.put("akeyid", bot == null ? null : bot.botID);
        card.put("card_type", "bot");
        return MessageManager.generateOneCardMessage(
                MessageManager.generateDefaultCardMessageBuilder(card.toJSONString(), "bot"));
    }

    @Override
    public AKBot getBot() {
        return bot;
    }

    @Override
    public String getBotName() {
        return botName;
    }

    @Override
    public void handleAKBotEvent(AKBotEvent event) {
        // Redraws only for events naming this bot, and only once it is loaded. The view gets the
        // same object whose stickTime stickBotSwitch changed.
        if (botName != null && botName.equals(event.getBotName()) && bot != null) {
            view.inflateBotView(bot);
        }
    }
}
