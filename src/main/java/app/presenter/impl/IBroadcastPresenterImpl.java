/*
 * Broadcasts one piece of content (text, image, audio, video, file or card) to the recipients in
 * the names list given at construction. Each broadcast method builds a template
 * ChatMessageBuilder, most of them stamping it with the current burn mode and time through
 * decorChatMessageBuilder, then hands it to broadcastMessages, which makes one message per
 * recipient and saves and sends them together. The result is wrapped with the names in a
 * type-specific broadcast record, saved, and delivered to an observer on the main thread while the
 * work runs on the io scheduler. handleBurnSwitch sets the burn mode that later broadcasts pick
 * up.
 */
package app.presenter.impl;

import app.event.ToastEventFactory;
import app.im.AppContext;
import app.im.R;
import ak.im.module.Attachment;
import ak.im.module.BroadcastAudioMessage;
import ak.im.module.BroadcastCardMessage;
import ak.im.module.BroadcastFileMessage;
import ak.im.module.BroadcastImageMessage;
import ak.im.module.BroadcastTxtMessage;
import ak.im.module.BroadcastVideoMessage;
import ak.im.module.ChatMessage;
import ak.im.module.ChatMessageBuilder;
import ak.im.module.Group;
import ak.im.module.IMMessage;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.MessageManager;
import ak.im.sdk.manager.UserManager;
import app.im.ui.activity.ActivitySupport;
import ak.im.ui.view.broadcast.IBroadcastView;
import app.im.utils.CommonUtils2;
import app.im.utils.EventHelper;
import app.im.utils.PathUtils;
import app.im.utils.Logger;
import app.im.utils.BlurUtils;
import app.im.utils.TimeUtils;
import app.im.utils.ActivityNavigator;
import ak.presenter.IBroadcastPresenter;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class IBroadcastPresenterImpl implements IBroadcastPresenter {
    String tag = "IBroadcastPresenterImpl";
    /**
     * Burn mode copied into builders by decorChatMessageBuilder; it starts as never_burn and
     * changes only through handleBurnSwitch.
     */
    private String burnMode = "never_burn";
    IBroadcastView view;
    /**
     * Recipient identifiers; a name containing an underscore is treated as a group and any other
     * as a single chat. The audio, file, text and video broadcasts return early when this is null.
     */
    private ArrayList<String> names;
    ActivitySupport activity;

    public IBroadcastPresenterImpl(IBroadcastView view, ActivitySupport activity, ArrayList<String> names) {
        this.view = view;
        this.names = names;
        this.activity = activity;
    }

    @Override
    public void broadcastAudio(String path, int duration) {
        if (names == null) {
            Logger.w(tag, "illegal names");
            return;
        }
        view.getIBaseActivity().showPGDialog(view.getIBaseActivity().getString(R.string.broadcasting));
        ChatMessageBuilder builder = MessageManager.generateDefaultAudioMessageBuilder(path, duration);
        decorChatMessageBuilder(builder);
        // An antiShot mode copied in by decoration is replaced with burn_after_read on the audio
        // builder only; burnMode itself is left unchanged.
        if ("antiShot".equals(builder.getDestroy())) {
            builder.setDestroy("burn_after_read");
        }
        // The per-recipient result is wrapped with the names in a broadcast record, saved, and
        // reported to AudioBroadcastObserver on the main thread, with the work running on the io
        // scheduler.
        broadcastMessages(builder, MessageManager::generateOneAudioMessage).map(sent -> new BroadcastAudioMessage(names, sent))
                .flatMap(message -> MessageManager.getInstance().saveBroadcastMessageWithRx(message))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AudioBroadcastObserver(this));
    }

    @Override
    public void broadcastCard(String content, String cardType) {
        // Cards are not passed through decorChatMessageBuilder, so only the timestamp is set below
        // and burnMode is not copied in. A cardType other than single or group leaves the
        // builder's default card type.
        ChatMessageBuilder builder = MessageManager.generateDefaultCardMessageBuilder(content, null);
        if ("single".equals(cardType)) {
            builder.setCardType("single");
        } else if ("group".equals(cardType)) {
            builder.setCardType("group");
        }
        view.getIBaseActivity().showPGDialog(null, CommonUtils2.getStrByResId(R.string.broadcasting));
        builder.setTimestamp(TimeUtils.getRightTime());
        broadcastMessages(builder, messageBuilder -> MessageManager.generateOneCardMessage(messageBuilder))
                .map(sent -> new BroadcastCardMessage(names, sent))
                .flatMap(message -> MessageManager.getInstance().saveBroadcastMessageWithRx(message))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CardBroadcastObserver(this));
    }

    @Override
    public void broadcastFile(String path) {
        // The size check result is always passed to handleJudgeFileSizeResult, but only a result
        // of 0 lets the broadcast continue; any other value is just logged.
        int judgeFileSize = ActivityNavigator.judgeFileSize(path);
        ActivityNavigator.handleJudgeFileSizeResult(view.getIBaseActivity(), judgeFileSize);
        if (judgeFileSize == 0) {
            if (names == null) {
                Logger.w(tag, "illegal names");
                return;
            }
            // Files refuse both burning modes with a toast instead of downgrading them as audio
            // and video do.
            if ("antiShot".equals(burnMode) || "burn_after_read".equals(burnMode)) {
                view.getIBaseActivity().showToast(R.string.files_not_suport_burn);
                return;
            }
            ChatMessageBuilder builder = MessageManager.generateDefaultFileMessageBuilder(path, false);
            decorChatMessageBuilder(builder);
            view.getIBaseActivity().showPGDialog(null, CommonUtils2.getStrByResId(R.string.broadcasting));
            broadcastMessages(builder, messageBuilder -> MessageManager.generateOneFileMessage(messageBuilder))
                    .map(sent -> new BroadcastFileMessage(names, sent))
                    .flatMap(message -> MessageManager.getInstance().saveBroadcastMessageWithRx(message))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FileBroadcastObserver(this));
        } else {
            Logger.i(tag, "send file failed:" + judgeFileSize);
        }
    }

    @Override
    public void broadcastImage(ArrayList<String> list, String destroyType, int noShotLength) {
        view.getIBaseActivity().showPGDialog(view.getIBaseActivity().getString(R.string.broadcasting));
        // Each path that fails checkPathValid is dropped and reported through a toast event naming
        // the file, so the remaining images still go out.
        Observable.fromIterable(list).filter(path -> {
            if (PathUtils.checkPathValid(path)) {
                return true;
            }
            String fileName = PathUtils.getFileName(path);
            EventHelper.sendEvent(ToastEventFactory.newToastEvent(String.format(CommonUtils2.getStrByResId(R.string.media_file_gone),
                    fileName)));
            return false;
        }).flatMap(path -> {
            // Each image gets its own builder; destroyType and noShotLength are set after
            // decoration, so they apply on top of the burn mode.
            ChatMessageBuilder builder = MessageManager.generateDefaultImageMessageBuilder(path);
            decorChatMessageBuilder(builder);
            builder.setDestroyType(destroyType);
            builder.setNoShotLength(noShotLength);
            return broadcastMessages(builder, MessageManager::generateOneImageMessage);
        }).map(builder -> new BroadcastImageMessage(names, builder))
                .flatMap(message -> MessageManager.getInstance().saveBroadcastMessageWithRx(message))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ImageBroadcastObserver(this));
    }

    @Override
    public Observable<ChatMessageBuilder> broadcastMessages(ChatMessageBuilder builder, IBroadcastPresenter.MessageGenerator generator) {
        ArrayList list = new ArrayList<>();
        for (String name : names) {
            String chatType;
            if (name.contains("_")) {
                chatType = "group";
            } else {
                // channels and bots do not receive broadcasts
                if (name.contains("@channel.") || name.contains("@bot.")) {
                    Logger.w(tag, "ignore channel and bot in broadcast:" + name);
                    continue;
                }
                chatType = "single";
            }
            Logger.i(tag, "type:" + chatType);
            builder.setWith(name).setChatType(chatType);
            IMMessage message = generator.generateMessage(builder);
            if ("group".equals(chatType)) {
                String simpleName = name.split("@")[0];
                Group groupBySimpleName = GroupManager.getInstance().getGroupBySimpleName(simpleName);
                // In a group that forbids burning, a sender who is neither owner nor manager has
                // this copy forced to never_burn; other recipients keep the builder's mode.
                if (groupBySimpleName != null && groupBySimpleName.isForbiddenBurn()
                        && !groupBySimpleName.isOwnerOrManager(UserManager.getInstance().getUsername())) {
                    message.setDestroy("never_burn");
                }
                // Any check result other than the exact string compared here skips this group
                // only; the loop carries on with the next name.
                String checkResult = GroupManager.checkSendGroupMessage(simpleName, message.getType());
                if (!"C-S-M-P".equals(checkResult)) {
                    Logger.w(tag,
                            "permission check failed,do not broadcast msg for group:" + name + ",failed for:" + checkResult);
                    continue;
                }
            }
            list.add(message);
        }
        // After the loop the builder still holds the with and chat type of the last name that
        // reached setWith.
        return MessageManager.saveAndSendMessages(list).map(new BuilderMapper(builder));
    }

    @Override
    public void broadcastText(String text) {
        // Empty text is rejected before the names check, so this toast appears even when names is
        // null.
        if (TextUtils.isEmpty(text)) {
            view.getIBaseActivity().showToast(R.string.can_not_send_empty);
            return;
        }
        if (names == null) {
            Logger.w(tag, "illegal names");
            return;
        }
        if ("antiShot".equals(getCurrentBurnMode())) {
            // anti-shot text is rendered into an image first
            Observable.create(emitter -> {
                String imagePath = new BlurUtils().makeText2ImageV2(text, "broadcast", AppContext.get());
                ArrayList list = new ArrayList<>(1);
                list.add(imagePath);
                emitter.onNext(list);
                emitter.onComplete();
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TextImageObserver(this, text));
            return;
        }
        ChatMessageBuilder builder = MessageManager.generateDefaultTextMessageBuilder(text);
        decorChatMessageBuilder(builder);
        view.getIBaseActivity().showPGDialog(view.getIBaseActivity().getString(R.string.broadcasting));
        broadcastMessages(builder, messageBuilder -> MessageManager.generateOneTextMessage(messageBuilder))
                .map(sent -> new BroadcastTxtMessage(names, sent))
                .flatMap(message -> MessageManager.getInstance().saveBroadcastMessageWithRx(message))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TextBroadcastObserver(this));
    }

    @Override
    public void broadcastVideo(String path, String thumbPath) {
        if (names == null) {
            Logger.w(tag, "illegal names");
            return;
        }
        ChatMessageBuilder builder = MessageManager.generateDefaultVideoMessageBuilder(path, thumbPath);
        decorChatMessageBuilder(builder);
        // As with audio, an antiShot mode is replaced with burn_after_read on the builder only.
        if ("antiShot".equals(builder.getDestroy())) {
            builder.setDestroy("burn_after_read");
        }
        view.getIBaseActivity().showPGDialog(null, CommonUtils2.getStrByResId(R.string.broadcasting));
        broadcastMessages(builder, MessageManager::generateOneVideoMessage).map(sent -> new BroadcastVideoMessage(names, sent))
                .flatMap(message -> MessageManager.getInstance().saveBroadcastMessageWithRx(message))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new VideoBroadcastObserver(this));
    }

    /**
     * Copies the current burnMode and the time from TimeUtils.getRightTime into the builder and
     * returns that same builder, so callers may ignore the return value.
     */
    @Override
    public ChatMessageBuilder decorChatMessageBuilder(ChatMessageBuilder builder) {
        return builder.setDestroy(burnMode).setTimestamp(TimeUtils.getRightTime());
    }

    @Override
    public String getCurrentBurnMode() {
        return burnMode;
    }

    @Override
    public void handleBurnSwitch(String burnMode) {
        this.burnMode = burnMode;
    }

    @Override
    public void handleImage(ArrayList<String> list, String text) {
        // In anti-shot mode only a single image is accepted; it is not broadcast here but wrapped
        // in a local ChatMessage and opened in the no-shot preview.
        if ("antiShot".equals(burnMode)) {
            if (list.size() > 1) {
                view.getIBaseActivity().showToast(R.string.noshot_limit4image);
                return;
            }
            ChatMessage message = new ChatMessage();
            message.setUniqueId(CommonUtils2.genMessageUniqueId());
            Attachment attachment = new Attachment();
            attachment.setSrcUri(list.get(0));
            attachment.setOriginUri(list.get(0));
            attachment.setAntiShot(1);
            // The attachment records the length of the accompanying text, 0 when it is null or
            // empty; for example "hi" gives 2.
            if (TextUtils.isEmpty(text)) {
                attachment.setOriginTextLen(0);
            } else {
                attachment.setOriginTextLen(text.length());
            }
            message.setAttachment(attachment);
            view.intentToNoShotPreview(message);
        } else {
            // Outside anti-shot mode every image goes to broadcastImage with no destroy type and a
            // no-shot length of 0.
            broadcastImage(list, null, 0);
        }
    }

    /**
     * Ignores result and returns the builder unchanged, so it can pair a builder with a flag in a
     * two-argument mapping.
     */
    static ChatMessageBuilder keepBuilder(ChatMessageBuilder builder, Boolean result) throws Exception {
        return builder;
    }
}
