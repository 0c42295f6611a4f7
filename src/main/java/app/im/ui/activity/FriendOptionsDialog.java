/*
 * Builds the long-press options dialog for one contact and stores it in the fragment's
 * optionsDialog, where the click handlers and show() find it. "More info" dismisses the dialog and
 * opens MoreUserInfoActivity with the user's JID as "aim_user". Delete is handled by
 * FriendDeleteClickListener, which gets this object and the user.
 */
package app.im.ui.activity;

import ak.im.module.User;
import app.im.LayoutRes;
import app.im.ResourceIds;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

/**
 * The options of a long-pressed contact: more info, delete the friend. The dialog is kept in the
 * contacts page's optionsDialog.
 */
class FriendOptionsDialog {
    final ContactListFragment fragment;

    FriendOptionsDialog(ContactListFragment fragment, User user) {
        this.fragment = fragment;
        // The view is inflated with no parent; the AlertDialog later takes it as its content.
        View view = LayoutInflater.from(fragment.getActivity()).inflate(LayoutRes.friend_options_dialog, null);
        view.findViewById(ResourceIds.user_info).setOnClickListener(v -> {
            fragment.optionsDialog.dismiss();
            Intent intent = new Intent(fragment.getActivity(), MoreUserInfoActivity.class);
            intent.putExtra("aim_user", user.getJID());
            fragment.startActivity(intent);
        });
        view.findViewById(ResourceIds.delete).setOnClickListener(new FriendDeleteClickListener(this, user));
        // Each construction replaces the fragment's earlier dialog, so show() opens the one built
        // for this user.
        fragment.optionsDialog = new AlertDialog.Builder(fragment.getActivity()).setView(view).create();
    }

    void show() {
        fragment.optionsDialog.show();
    }
}
