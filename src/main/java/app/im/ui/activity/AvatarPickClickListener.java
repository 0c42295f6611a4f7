/*
 * Lets the user change a group avatar from a two-button dialog: one button takes a photo with the
 * camera once the camera permission is granted, the other picks an image from the gallery. Both
 * start an external activity for a result on GroupInfoActivity, using request code 4 for the
 * camera and 3 for the gallery, so the activity's result handling can tell them apart.
 */
package app.im.ui.activity;

import ak.application.AKApplication;
import app.im.LayoutRes;
import app.im.ResourceIds;
import ak.im.sdk.manager.AppConfigManager;
import app.im.utils.ActivityNavigator;
import app.im.utils.PathUtils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import java.io.File;

import me.jessyan.autosize.AutoSize;

class AvatarPickClickListener implements View.OnClickListener {

    final GroupInfoActivity activity;

    AvatarPickClickListener(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When the activity marks the avatar as not editable, the click is ignored and no dialog
        // appears.
        if (!this.activity.avatarEditable) {
            return;
        }
        final View layout = LayoutInflater.from(this.activity.context).inflate(LayoutRes.shoot_pic_or_select_dialog_layout, null);
        // activity.context must be an Activity, or this cast throws ClassCastException.
        AutoSize.cancelAdapt((Activity) this.activity.context);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(layout).show();

        ((Button) layout.findViewById(ResourceIds.btn_1)).setOnClickListener(view1 -> {
            dialog.dismiss();
            this.activity.getIBaseActivity().getRxPermissions().request(Manifest.permission.CAMERA).subscribe(granted -> {
                if (granted) {
                    // This shared static flag on AKApplication is raised before the external
                    // activity starts, on both the camera path and the gallery path.
                    AKApplication.startingExternalActivity = true;
                    Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String fileName = PathUtils.getAvatarTempImageName(AppConfigManager.getInstance().getUsername());
                    // The file is stored on the activity rather than in a local variable because
                    // the captured image only exists at this path once the camera returns, so the
                    // result handler must read it from there.
                    activity.avatarTempFile = new File(fileName);
                    i.putExtra(MediaStore.EXTRA_OUTPUT, ActivityNavigator.getUriByFileProvider(activity, activity.avatarTempFile));
                    this.activity.startActivityForResult(i, 4);
                } else {
                    ActivityNavigator.handleCameraDenied(this.activity.getIBaseActivity());
                }

            });

        });
        ((Button) layout.findViewById(ResourceIds.btn_2)).setOnClickListener(view12 -> {
            AKApplication.startingExternalActivity = true;
            dialog.dismiss();
            Intent i = new Intent(Intent.ACTION_PICK);
            i.setType("image/*");
            this.activity.startActivityForResult(i, 3);
        });
    }
}
