/*
 * Receives the result of composing a group avatar: on success it stores the local file path on the
 * group and posts a compose event, and on error it removes the URL from the owner's set of URLs
 * being composed.
 */
package ak.im.sdk.manager;

import app.event.GroupAvatarComposeEvent;
import ak.im.module.Group;
import app.im.utils.EventHelper;
import app.im.utils.Logger;
import ak.rx.BaseObserver;

class GroupAvatarObserver extends BaseObserver<String> {
    final AvatarManager owner;
    final String url;
    final Group group;

    GroupAvatarObserver(AvatarManager owner, String url, Group group) {
        this.owner = owner;
        this.url = url;
        this.group = group;
    }

    @Override
    public void onComplete() {
        Logger.w("GlideImageManager", "calculate job complete");
    }

    @Override
    public void onError(Throwable e) {
        Logger.w("GlideImageManager", "compose group avatarUrl failed");
        // Removing the URL lets a later request try to compose it again; the owner's set is
        // checked for null first.
        if (owner.composingAvatarUrls != null) {
            owner.composingAvatarUrls.remove(url);
        }
    }

    @Override
    public void onNext(String path) {
        Logger.i("GlideImageManager", "we need check local url:" + path);
        // The path is set before the event is posted, so listeners read the new avatar path.
        group.setLocalAvatarPath(path);
        EventHelper.sendEvent(new GroupAvatarComposeEvent(group));
    }
}
