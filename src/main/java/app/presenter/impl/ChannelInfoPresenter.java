/*
 * Drives the channel information screen. inflateChannelInfo loads the channel, first from
 * ChannelManager's local lookup and otherwise on an io thread, and keeps it in a field that the
 * avatar, event and card calls read. Follow and unfollow go to the server, and OpResultObserver
 * handles their results on the main thread. A successful follow or a cleared history is published
 * as a ChannelEvent, which handleAKChannelEvent turns into a redraw.
 */
package app.presenter.impl;

import app.event.ChannelEvent;
import app.im.StringRes;
import app.im.ui.activity.IBaseActivity;
import app.im.utils.ActivityNavigator;
import app.im.utils.EventHelper;
import app.im.utils.Logger;
import ak.contract.ChannelInfoPresenterContract;
import ak.im.module.AKChannel;
import ak.im.module.ChatMessage;
import ak.im.module.IQException;
import ak.im.sdk.manager.AvatarManager;
import ak.im.sdk.manager.ChannelManager;
import ak.im.sdk.manager.MessageDbManager;
import ak.im.sdk.manager.MessageManager;
import ak.im.ui.view.contract.ChannelInfoView;
import ak.rx.BaseObserver;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.asim.protobuf.Akeychat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The channel of the information screen: looked up through ChannelManager, followed and
 * unfollowed on the server; its chat is stuck or cleared here.
 */
public class ChannelInfoPresenter implements ChannelInfoPresenterContract {
    private static final String TAG = "ChannelInfoPresenter";
    private final ChannelInfoView view;
    private final String channelName;
    private final IBaseActivity iBase;
    /**
     * Null until inflateChannelInfo finds the channel. Follow, unfollow and stick do not need it;
     * the avatar check and the redraw skip while it is null.
     */
    private AKChannel channel;

    public ChannelInfoPresenter(ChannelInfoView view, String channelName, IBaseActivity iBase) {
        this.view = view;
        this.channelName = channelName;
        this.iBase = iBase;
    }

    @Override
    public void inflateChannelInfo() {
        // A channel found here is drawn at once, with no background work.
        channel = ChannelManager.getSingleton().getChannelByName(channelName);
        if (channel != null) {
            view.inflateChannelView(channel);
            return;
        }
        // Not followed: the channel of a search, or else the server's.
        Observable.<AKChannel>create(emitter -> {
            AKChannel found = ChannelManager.getSingleton().getChannelAnyway(channelName);
            if (found != null) {
                emitter.onNext(found);
            }
            // An empty lookup completes without onNext, leaving the view undrawn and nothing
            // logged.
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AKChannel>() {
                    @Override
                    public void onNext(AKChannel found) {
                        // Set on the main thread, so later calls from the screen see the loaded
                        // channel.
                        channel = found;
                        view.inflateChannelView(found);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.w(TAG, "load channel failed:" + channelName + "," + e.getMessage());
                    }
                });
    }

    @Override
    public void followChannel() {
        // Unlike the avatar and card calls, this runs even before the channel is loaded, since
        // only the name is sent.
        view.showPGDialog(null, iBase.getString(StringRes.following));
        ChannelManager.getSingleton().followChannel(channelName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OpResultObserver(false));
    }

    @Override
    public void unfollowChannel() {
        view.showPGDialog(null, iBase.getString(StringRes.unfollowing));
        ChannelManager.getSingleton().unfollowChannel(channelName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OpResultObserver(true));
    }

    @Override
    public void stickChannelSwitch(boolean stick) {
        // Delegated as is, whether or not the channel is followed or loaded.
        ChannelManager.getSingleton().stickChannel(channelName, stick);
    }

    @Override
    public void clearHistory() {
        // The channel's chat is kept under its name (the "with" of its chat screen).
        Observable.fromCallable(() -> MessageDbManager.getIntance().deleteByWith(channelName))
                .subscribeOn(Schedulers.io())
                .subscribe(count -> EventHelper.sendEvent(new ChannelEvent()), Throwable::printStackTrace);
    }

    @Override
    public void checkChannelAvatar() {
        if (channel != null && channel.avatarKey != null) {
            // Skipped when there is no avatar key. Otherwise AvatarManager turns the key into the
            // URL given to the view.
            view.checkChannelAvatar(AvatarManager.getInstance().getRealUrl(channel.avatarKey));
        }
    }

    @Override
    public void recommendToFriend() {
        Intent intent = new Intent();
        intent.setClassName(iBase.getContext(), "app.im.ui.activity.VideoUserListActivity");
        intent.putExtra("purpose", "select_user");
        // The picked users return to this activity's onActivityResult under request code 20.
        iBase.getActivity().startActivityForResult(intent, 20);
    }

    @Override
    public ChatMessage getCardMessage() {
        JSONObject card = new JSONObject();
        card.put("name", channelName);
        // Card JSON. Before loading, nickname is channelName and akeyid is null.
        card.put("nickname", channel == null ? channelName : channel.nick);
        card.put("akeyid", channel == null ? null : channel.channelID);
        card.put("card_type", "channel");
        return MessageManager.generateOneCardMessage(
                MessageManager.generateDefaultCardMessageBuilder(card.toJSONString(), "channel"));
    }

    @Override
    public AKChannel getChannelInfo() {
        return channel;
    }

    @Override
    public String getChannelName() {
        return channelName;
    }

    @Override
    public void handleAKChannelEvent(ChannelEvent event) {
        // Redraws for every ChannelEvent, whichever channel it concerns, once this channel is
        // loaded.
        if (channel != null) {
            view.inflateChannelView(channel);
        }
    }

    /**
     * The server's answer to follow or unfollow; the screen follows the ChannelEvent.
     */
    private class OpResultObserver extends BaseObserver<Akeychat.OpBaseResult> {
        /**
         * Selects the success branch: true shows a toast, false publishes a ChannelEvent.
         */
        private final boolean unfollow;

        OpResultObserver(boolean unfollow) {
            this.unfollow = unfollow;
        }

        @Override
        public void onNext(Akeychat.OpBaseResult result) {
            view.dismissPGDialog();
            // Any nonzero return code is a failure: the server's description is logged and shown.
            if (result.getReturnCode() != 0) {
                Logger.w(TAG, "channel op failed:" + result.getReturnCode() + "," + result.getDescription());
                view.showToast(result.getDescription());
                return;
            }
            if (unfollow) {
                // A successful unfollow shows only a toast and sends no ChannelEvent.
                view.showToast(StringRes.unfollow_channel_success);
            } else {
                // A successful follow redraws through handleAKChannelEvent.
                EventHelper.sendEvent(new ChannelEvent());
            }
        }

        @Override
        public void onError(Throwable e) {
            view.dismissPGDialog();
            // Errors other than IQException only close the dialog.
            if (e instanceof IQException) {
                ActivityNavigator.handleIQException((IQException) e);
            }
        }
    }
}
