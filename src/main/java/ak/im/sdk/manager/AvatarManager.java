package ak.im.sdk.manager;

import ak.im.module.Attachment;
import ak.im.module.ChatMessage;
import ak.im.module.Group;
import ak.im.module.GroupUser;
import ak.im.module.User;
import app.im.DrawableIds;
import app.im.utils.ActivityNavigator;
import app.im.utils.Logger;
import app.im.utils.PathUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows the avatars of users, groups, bots and channels, and other images, through Glide. An
 * avatar is named by its key on the file server (or a full url). A group without an avatar gets
 * one composed of up to four members' avatars, saved as a local file.
 */
public class AvatarManager {
    private static final String TAG = "GlideImageManager";
    private static final int COMPOSED_SIZE = 200;

    /**
     * The bitmaps of avatars already loaded, by thumbnail key.
     */
    private final Map<String, Bitmap> bitmapMap = new ConcurrentHashMap<>();
    /**
     * Keys of the group avatars being composed now, so one group is composed once at a time.
     */
    final Set<String> composingAvatarUrls = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private static class Holder {
        static final AvatarManager INSTANCE = new AvatarManager();
    }

    public static AvatarManager getInstance() {
        return Holder.INSTANCE;
    }

    private AvatarManager() {
    }

    public void addIntoMap(String thumbKey, Bitmap bitmap) {
        if (thumbKey == null || bitmap == null) {
            return;
        }
        bitmapMap.put(thumbKey, bitmap);
    }

    public void clearBitmap() {
        bitmapMap.clear();
    }

    /**
     * The full url of an avatar key; a full url is returned as it is.
     */
    public String getRealUrl(String key) {
        if (TextUtils.isEmpty(key)) {
            return key;
        }
        if (key.startsWith("http://") || key.startsWith("https://")) {
            return key;
        }
        return ActivityNavigator.getDownloadUrl(key);
    }

    public Bitmap getPlaceHolderImg(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), DrawableIds.ic_user_avatar);
    }

    public void displayUserAvatar(User user, ImageView view) {
        if (user == null) {
            loadImageFromResource(view, DrawableIds.ic_user_avatar);
            return;
        }
        Bitmap bitmap = user.getHeadImgThumb() == null ? null : bitmapMap.get(user.getHeadImgThumb());
        if (bitmap != null) {
            Glide.with(view.getContext()).clear(view);
            view.setImageBitmap(bitmap);
            return;
        }
        displayImage(user.getHeadImgThumb(), DrawableIds.ic_user_avatar, view);
    }

    public void displayUserAvatar(String name, ImageView view) {
        displayUserAvatar(name == null ? null : UserManager.getInstance().getUserInfoByName(name), view);
    }

    public void displayGroupAvatar(Group group, ImageView view) {
        if (group == null) {
            loadImageFromResource(view, DrawableIds.ic_default_group);
            return;
        }
        if (!TextUtils.isEmpty(group.getAvatarUrl())) {
            displayImage(group.getAvatarUrl(), DrawableIds.ic_default_group, view);
            return;
        }
        if (PathUtils.checkPathValid(group.getLocalAvatarPath())) {
            displayLocalFile(group.getLocalAvatarPath(), DrawableIds.ic_default_group, view);
            return;
        }
        loadImageFromResource(view, DrawableIds.ic_default_group);
        composeGroupAvatar(group, view.getContext().getApplicationContext());
    }

    /**
     * A group avatar known only by its key (a group that may be gone).
     */
    public void displayGroupAvatar(String avatarUrl, ImageView view) {
        displayImage(avatarUrl, DrawableIds.ic_default_group, view);
    }

    public void displayBot(String avatarKey, ImageView view) {
        displayImage(avatarKey, DrawableIds.ic_default_bot, view);
    }

    public void displayChannel(String avatarKey, ImageView view) {
        displayImage(avatarKey, DrawableIds.ic_default_channel, view);
    }

    /**
     * The avatar of a card: category "group" shows a group avatar, any other a user's.
     */
    public void displayAvatar(String category, String avatarUrl, ImageView view, String name) {
        if ("group".equals(category)) {
            Group group = GroupManager.getInstance().getGroupBySimpleName(name);
            if (group != null && TextUtils.isEmpty(avatarUrl)) {
                displayGroupAvatar(group, view);
            } else {
                displayImage(avatarUrl, DrawableIds.ic_default_group, view);
            }
            return;
        }
        displayImage(avatarUrl, DrawableIds.ic_user_avatar, view);
    }

    /**
     * The image of the url (or file-server key); the placeholder while it loads and when there is
     * none.
     */
    public void displayImage(String url, int placeholderRes, ImageView view) {
        if (TextUtils.isEmpty(url)) {
            loadImageFromResource(view, placeholderRes);
            return;
        }
        Glide.with(view.getContext())
                .load(getRealUrl(url))
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes))
                .into(view);
    }

    public void displayResourceImage(ImageView view, int res) {
        Glide.with(view.getContext()).load(res).into(view);
    }

    public void loadImageFromResource(ImageView view, int res) {
        // A resource shown directly replaces any load still running for the view.
        Glide.with(view.getContext()).clear(view);
        view.setImageResource(res);
    }

    /**
     * The icon of a file message by its kind (pdf, doc, image ...); with showThumb an image or
     * video that has a thumbnail shows the thumbnail.
     */
    public void refreshFileIcon(ChatMessage message, ImageView view, boolean showThumb) {
        Attachment attachment = message.getAttachment();
        String fileName = attachment == null ? null : attachment.getFilename();
        int icon = PathUtils.getImageResId(PathUtils.getFileType(fileName == null ? "" : fileName, false));
        if (showThumb && attachment != null && !TextUtils.isEmpty(attachment.getThumbKey())) {
            displayImage(attachment.getThumbKey(), icon, view);
            return;
        }
        loadImageFromResource(view, icon);
    }

    private void displayLocalFile(String path, int placeholderRes, ImageView view) {
        Glide.with(view.getContext())
                .load(new File(path))
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes))
                .into(view);
    }

    /**
     * Draws up to four members' avatars in a 2x2 grid into a file; GroupAvatarObserver sets it on
     * the group and tells the screens.
     */
    private void composeGroupAvatar(Group group, Context context) {
        String key = group.getSimpleName();
        if (key == null || !composingAvatarUrls.add(key)) {
            return;
        }
        List<GroupUser> members = new ArrayList<>(group.getMemberMap().values());
        Observable.fromCallable(() -> {
            Bitmap composed = Bitmap.createBitmap(COMPOSED_SIZE, COMPOSED_SIZE, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(composed);
            canvas.drawColor(Color.LTGRAY);
            int cell = COMPOSED_SIZE / 2;
            int count = Math.min(4, members.size());
            for (int i = 0; i < count; i++) {
                Bitmap avatar = loadMemberAvatar(context, members.get(i).getUser(), cell);
                int left = (i % 2) * cell;
                int top = (i / 2) * cell;
                canvas.drawBitmap(avatar, null, new Rect(left, top, left + cell, top + cell), null);
            }
            File file = new File(PathUtils.getGlobalCachePath(), "group_avatar_" + key + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                composed.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Logger.i(TAG, "group avatar composed:" + file.getAbsolutePath());
            return file.getAbsolutePath();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GroupAvatarObserver(this, key, group));
    }

    private Bitmap loadMemberAvatar(Context context, User user, int size) {
        if (user != null && !TextUtils.isEmpty(user.getHeadImgThumb())) {
            try {
                return Glide.with(context).asBitmap().load(getRealUrl(user.getHeadImgThumb())).submit(size, size).get();
            } catch (Exception e) {
                Logger.w(TAG, "load member avatar failed:" + e.getMessage());
            }
        }
        return BitmapFactory.decodeResource(context.getResources(), DrawableIds.ic_user_avatar);
    }
}
