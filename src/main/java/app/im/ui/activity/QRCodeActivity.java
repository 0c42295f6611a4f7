/*
 * Shows a QR code card for a user, group, channel, bot or server, chosen by the "type" extra, with
 * the target's avatar, name and ID, and lets the user save or share the code image. init reads the
 * extras and starts generating the code on an IO thread; the result goes to a QRCodeSubscriber,
 * and a later QRCodeEvent puts qrBitmap into the image view. refreshView runs on every resume to
 * fill in the name and ID and reapply the title colours. From onCreate until onDestroy the
 * activity listens on EventBus and to the key status broadcast. It closes itself when a matching
 * GroupEvent arrives or when it is restored from saved state.
 */
package app.im.ui.activity;

import app.comm.Md5Utils;
import app.event.GroupEvent;
import app.event.QRCodeEvent;
import app.im.AppConstants;
import app.im.ColorRes;
import app.im.DrawableRes;
import app.im.LayoutRes;
import app.im.DrawableIds;
import app.im.ResourceIds;
import app.im.StringRes;
import ak.im.module.AKBot;
import ak.im.module.AKChannel;
import ak.im.module.EnterpriseInfo;
import ak.im.module.Group;
import ak.im.module.User;
import ak.im.sdk.manager.AKeyManager;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.AvatarManager;
import ak.im.sdk.manager.BotManager;
import ak.im.sdk.manager.ChannelManager;
import ak.im.sdk.manager.EnterpriseManager;
import ak.im.sdk.manager.GroupManager;
import ak.im.sdk.manager.UserManager;
import ak.im.uitls.ToastUtils;
import app.im.utils.ActivityNavigator;
import app.im.utils.BitmapUtils;
import app.im.utils.Logger;
import app.im.utils.PathUtils;
import app.im.utils.QRCodeUtils;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class QRCodeActivity extends SwipeBackActivity {
    private TextView titleView;
    private ImageView avatarView;
    private TextView nickNameView;
    private TextView aliasView;
    private ImageView qrCodeView;
    /**
     * infoType holds the "type" extra, one of "userinfo", "groupinfo", "channelinfo", "botinfo" or
     * "server"; infoExtra holds the "info" extra and is used only to name the saved image.
     */
    private String infoType, infoExtra;
    /**
     * The "name" extra: the key for looking up the user, group, channel or bot, and an input to
     * the QR content.
     */
    private String targetName;
    private Group group;
    /**
     * The generated code image. This class only reads it, to save, share and display it, and
     * recycles it in onDestroy.
     */
    Bitmap qrBitmap;
    /**
     * Registered in onCreate for the key status update action and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver = new QRCodeBroadcastReceiver(this);
    private Button saveOnlyButton;

    /**
     * Writes qrBitmap as a JPEG into the attachment image folder, creating the folder if missing.
     * It then asks the media scanner to index the file so gallery apps can see it, and toasts the
     * path. Nothing happens when qrBitmap is null, and any exception shows the save-failed toast.
     */
    private void saveQRCodeImage() {
        try {
            if (qrBitmap != null) {
                String path = PathUtils.getSaveAttachImagePath();
                File file = new File(path);// 判断文件夹是否存在
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The file name is the MD5 of infoExtra, or of targetName when infoExtra is null
                // or empty, so the same target always maps to the same file name.
                String simplenameMD5 = TextUtils.isEmpty(infoExtra) ? Md5Utils.MD5Encode(targetName) : Md5Utils.MD5Encode(infoExtra);
                path = file + "/" + simplenameMD5 + ".jpg";
                BitmapUtils.saveImage(qrBitmap, path, false);
                MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
                getIBaseActivity().showToast(getString(StringRes.qr_code_saved_in_x) + path);
            }
        } catch (Exception e) {

            e.printStackTrace();
            getIBaseActivity().showToast(getString(StringRes.qr_code_save_fail));
        }
    }


    /**
     * Runs on create and again on each new intent, so fields, button visibility, title and default
     * avatar are all recomputed from the current intent's extras.
     */
    private void init() {
        titleView = findViewById(ResourceIds.tv_title_back);
        titleView.setOnClickListener(sender -> finish());
        avatarView = findViewById(ResourceIds.avatar_img);
        nickNameView = findViewById(ResourceIds.nick_name_txt);
        aliasView = findViewById(ResourceIds.tv_alias);
        qrCodeView = findViewById(ResourceIds.qr_code_img);
        LinearLayout transmitLinearLayout = findViewById(ResourceIds.ll_save_transmit);
        saveOnlyButton = findViewById(ResourceIds.btn_save_only);
        qrCodeView.setOnLongClickListener(view -> {
            saveQRCodeImage();
            return true;
        });
        Intent intent = getIntent();
        if (null != intent) {
            infoType = intent.getStringExtra("type");
            if (TextUtils.equals(infoType, "server")) {
                /**
                 * 如果type是server，则仅仅是保存二维码按钮
                 */
                saveOnlyButton.setVisibility(View.VISIBLE);
            } else {
                /**
                 * 非server类型的二维码，与普通二维码的点击等一样
                 */
                transmitLinearLayout.setVisibility(View.VISIBLE);
            }
            infoExtra = intent.getStringExtra("info");
            targetName = intent.getStringExtra("name");
            // groupinfo sets only the default avatar and leaves the title as it is; for server,
            // the current enterprise logo URL is displayed, with the app logo passed as the
            // default image.
            if ("userinfo".equals(infoType)) {
                titleView.setText(getString(StringRes.my_qr_code));
            } else if ("channelinfo".equals(infoType)) {
                titleView.setText(getString(StringRes.channel_qr_code));
                avatarView.setImageResource(DrawableIds.ic_default_channel);
            } else if ("groupinfo".equals(infoType)) {
                avatarView.setImageResource(DrawableIds.ic_default_group);
            } else if ("botinfo".equals(infoType)) {
                titleView.setText(getString(StringRes.bot_qr_code));
                avatarView.setImageResource(DrawableIds.ic_default_bot);
            } else if ("server".equals(infoType)) {
                titleView.setText(getString(StringRes.server_qr_code));
                EnterpriseInfo ei = EnterpriseManager.getInstance().getCurrentEnterpriseInfo();
                if (ei != null)
                    AvatarManager.getInstance().displayImage(ei.enterpriseLogoUrl, DrawableRes.app_logo, avatarView);
            }
            // Generation starts only when an intent exists, but the button listeners are bound
            // either way.
            startGenerateQRCode();
        }
        bindButtonListeners();
    }

    /**
     * 在onResume中刷新昵称和ID的显示
     */
    private void refreshView() {
        String content = null;
        String fullName = null;
        String usnInfo = null;
        // Each type supplies a label prefix, a display name and an ID. If the lookup for the type
        // returns null, or the type is unknown, the method returns early and applyTitleStyle is
        // never reached.
        if ("userinfo".equals(infoType)) {
            User user = UserManager.getInstance().getUserMe();
            if (user == null) {
                Logger.w("QRCodeActivity", "user me is null");
                return;
            }
            fullName = user.getNickName();
            usnInfo = user.getAkeyId();
            content = getString(StringRes.asim_id_colon);
        } else if ("groupinfo".equals(infoType)) {
            Group groupInfo = GroupManager.getInstance().getGroupBySimpleName(targetName);
            if (groupInfo == null) {
                Logger.w("QRCodeActivity", "group is null");
                return;
            }
            fullName = groupInfo.getNickName();
            usnInfo = groupInfo.getAkeyId();
            content = getString(StringRes.group_akey_id_colon);
        } else if ("channelinfo".equals(infoType)) {
            AKChannel info = ChannelManager.getSingleton().getChannelAnyway(targetName);
            if (info == null) {
                Logger.w("QRCodeActivity", "channel is null");
                return;
            }
            fullName = info.nick;
            usnInfo = info.channelID;
            content = getString(StringRes.channel_id_colon);
        } else if ("botinfo".equals(infoType)) {
            AKBot bot = BotManager.getSingleton().getBotAnyway(targetName);
            if (bot == null) {
                Logger.w("QRCodeActivity", "bot is null");
                return;
            }
            fullName = bot.nick;
            usnInfo = bot.botID;
            content = getString(StringRes.bot_id_colon);
        } else if ("server".equals(infoType)) {
            EnterpriseInfo ei = EnterpriseManager.getInstance().getCurrentEnterpriseInfo();
            if (ei == null) {
                Logger.w("QRCodeActivity", "EnterpriseInfo is null");
                return;
            }
            fullName = ei.enterpriseName;
            usnInfo = ei.discoverServerIP;//服务器对应的其实应该是地址
            // The server type has no label, so the alias shows the address alone.
            content = "";
        } else {
            Logger.w("QRCodeActivity", "other type:" + infoType);
            return;
        }
        //在此设置昵称
        if (null != fullName) {
            nickNameView.setText(fullName);
        }
        // The alias stays hidden when the ID is null or empty. A click or long press copies only
        // the raw ID without the label: a label "L" and ID "123" display "L123" but copy "123".
        if (!TextUtils.isEmpty(usnInfo)) {
            String finalAlias = content + usnInfo;
            final String ta = usnInfo;
            // 显示
            aliasView.setVisibility(View.VISIBLE);
            aliasView.setText(finalAlias);
            aliasView.setOnClickListener(view -> copyToClipboard(ta));
            aliasView.setOnLongClickListener(view -> {
                copyToClipboard(ta);
                return true;
            });
        }
        applyTitleStyle();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature is requested before setContentView, as Android requires, and init
        // runs last because it looks up views from the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.qrcode_layout);
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.auKeyStatusUpdateAction);
        registerReceiver(receiver, filter);
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    public void onDestroy() {
        // Unregisters both listeners that onCreate registered, then frees the bitmap's pixel
        // memory; after recycle the bitmap can no longer be drawn.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(receiver);
        if (qrBitmap != null) {
            qrBitmap.recycle();
        }
        super.onDestroy();
    }

    /**
     * If the bitmap is still null when the event arrives, only a warning is logged and the view is
     * left unchanged.
     */
    public void onEventMainThread(QRCodeEvent event) {
        if (qrBitmap != null) qrCodeView.setImageBitmap(qrBitmap);
        else
            Logger.w("QRCodeActivity", "bitmap is null ,not set qrcode");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that init reads the new intent's extras, not those of the
        // intent that created the activity.
        setIntent(intent);
        init();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A restored instance closes at once instead of rebuilding the card from saved state.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The name and ID are re-read on every resume, so changes made elsewhere appear on return.
        refreshView();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /** Draws the card again. */
    void refreshQRCode() {
        startGenerateQRCode();
    }

    /**
     * Chooses the avatar URL and fallback icon for the type, shows the avatar, then starts
     * generating the code. For userinfo, the own avatar and a gender-based icon are used only when
     * targetName equals the logged-in username; otherwise, as for server, no URL is found.
     */
    public void startGenerateQRCode() {
        int default_icon = DrawableIds.ic_default_male;
        String targetHeadURL = null;
        if ("userinfo".equals(infoType)) {
            if (targetName != null && AppConfigManager.getInstance().getUsername().equals(targetName)) {
                User user = UserManager.getInstance().getUserMe();
                if (user != null) {
                    targetHeadURL = user.getHeadImgThumb();
                    default_icon = "Female".equals(user.getGender()) ? DrawableIds.ic_default_female : DrawableIds.ic_default_male;
                }
            }
        } else if ("groupinfo".equals(infoType)) {
            if (targetName != null) {
                Group groupInfo = GroupManager.getInstance().getGroupBySimpleName(targetName);
                default_icon = DrawableIds.ic_default_group;
                if (groupInfo != null) targetHeadURL = groupInfo.getAvatarUrl();
            }
        } else if ("channelinfo".equals(infoType)) {
            default_icon = DrawableIds.ic_default_channel;
            if (targetName != null) {
                AKChannel infoBack = ChannelManager.getSingleton().getChannelAnyway(targetName);
                if (infoBack != null) targetHeadURL = infoBack.avatarKey;
                default_icon = DrawableIds.ic_default_channel;
            }
        } else if ("botinfo".equals(infoType)) {
            default_icon = DrawableIds.ic_default_bot;
            if (targetName != null) {
                AKBot infoBack = BotManager.getSingleton().getBotAnyway(targetName);
                if (infoBack != null) targetHeadURL = infoBack.avatarKey;
                default_icon = DrawableIds.ic_default_bot;
            }
        }

        // With no URL, the avatar comes from displayGroupAvatar for the group named targetName, so
        // user, server and missing-avatar cases all go through this group lookup. With a URL,
        // Glide loads the download URL as a bitmap and shows default_icon if the load fails.
        if (TextUtils.isEmpty(targetHeadURL)) {
            group = GroupManager.getInstance().getGroupBySimpleName(targetName);
            AvatarManager.getInstance().displayGroupAvatar(group, avatarView);
        } else {
            String avatar_url = ActivityNavigator.getDownloadUrl(targetHeadURL);
            RequestOptions options = new RequestOptions();
            options.error(default_icon);
            Glide.with(this).asBitmap().load(avatar_url).apply(options)
                    .into(avatarView);
        }
        loadQRCode(targetName, infoType);

    }


    @SuppressLint("CheckResult")
    private void shareQRCodeImage() {
        Observable.create(emitter -> {
            String path = PathUtils.getUserImagePath() + Md5Utils.MD5Encode(targetName);
            BitmapUtils.saveImage(qrBitmap, path, false);
            emitter.onNext(path);
            emitter.onComplete();
        }).map(s -> new File((String) s))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    Intent intent = new Intent();
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                    intent.setType("image/*");
                    ActivityNavigator.handleOutsideIntent(intent, this);
                }, throwable -> {
                    throwable.printStackTrace();
                    getIBaseActivity().showToast(getString(StringRes.qr_code_save_fail));
                });
    }

    /*
     * 根据当前安全状态标志，设置当前标题栏显示
     * */
    final void applyTitleStyle() {
        // The header background and the back-title selector switch together between the secure and
        // non-secure colour sets.
        View headV = findViewById(ResourceIds.main_head);
        if (AKeyManager.isSecurity()) {
            headV.setBackgroundColor(getResources().getColor(ColorRes.sec_title_unpress));
            titleView.setBackgroundResource(DrawableIds.sec_title_selector);
        } else {
            headV.setBackgroundColor(getResources().getColor(ColorRes.unsec_title_unpress));
            titleView.setBackgroundResource(DrawableIds.unsec_title_selector);
        }
    }

    /**
     * Only events for the group shown here take effect. Types 1 and 2 toast that the group expired
     * and close the activity, type 3 closes it without a toast, and any other type is ignored.
     */
    public void onEventMainThread(GroupEvent event) {
        String groupSimpleName = event.getmGroupSimpleName();
        int eventType = event.getmEventType();
        if (groupSimpleName != null && targetName != null && groupSimpleName.equals(targetName)) {
            if (2 == eventType) {
                getIBaseActivity().showToast(getString(StringRes.group_expired));
                finish();
            } else if (1 == eventType) {
                getIBaseActivity().showToast(getString(StringRes.group_expired));
                finish();
            } else if (3 == eventType) {
                finish();
            }
        }
    }

    /**
     * The QR content comes from QRCodeUtils for this target and type. The image is built on an IO
     * thread and handed on the main thread to a QRCodeSubscriber that holds the same content.
     */
    private void loadQRCode(String targetName, String infoType) {
        String sha256QRContent = QRCodeUtils.getQRCodeEncrypedContent(targetName, infoType);
        QRCodeUtils.getQRCode(sha256QRContent).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QRCodeSubscriber(this, sha256QRContent));
    }

    private void bindButtonListeners() {
        Button btn_save = findViewById(ResourceIds.btn_save);
        btn_save.setOnClickListener(sender -> saveQRCodeImage());
        Button btn_transmit = findViewById(ResourceIds.btn_transmit);
        btn_transmit.setOnClickListener(sender -> shareQRCodeImage());
        saveOnlyButton.setOnClickListener(v -> saveQRCodeImage());
    }

    /**
     * Puts the ID on the clipboard as plain text and toasts that it was copied.
     */
    private void copyToClipboard(String usnInfo) {
        ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText("this is label", usnInfo);
        clip.setPrimaryClip(data);
        ToastUtils.showToast(this, this.getString(StringRes.hint_copy_success), 0);
    }
}
