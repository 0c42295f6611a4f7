/*
 * A Glide target that sets a loaded Drawable as a View's background instead of as an image source.
 */
package ak.im.sdk.manager;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class ViewBackgroundTarget extends SimpleTarget<Drawable> {
    final AvatarManager owner;
    final View view;

    ViewBackgroundTarget(AvatarManager owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // Runs when the load finishes; it replaces whatever background the view had before.
        view.setBackground(resource);
    }
}
