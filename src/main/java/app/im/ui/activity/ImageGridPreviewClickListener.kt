/*
 * Opens the selected-image preview with the chosen paths and the original-quality checkbox state,
 * or asks the user to pick images first.
 */
package app.im.ui.activity

import app.im.ResourceIds
import app.im.StringRes

import android.content.Intent
import android.view.View
import android.widget.CheckBox

class ImageGridPreviewClickListener(private val activity: ImageGridViewActivity) : View.OnClickListener {
  override fun onClick(v: View?) {
    val list = activity.gridAdapter?.selectedImagePathList
    // A null adapter and an empty selection both fall to the toast branch.
    if (list != null && list.size != 0) {
      val intent = Intent(activity, ImageSelectPreviewActivity::class.java)
      intent.putStringArrayListExtra("photodata", list)
      intent.putExtra("is_original", activity.findViewById<CheckBox>(ResourceIds.originalBtn).isChecked)
      // The result comes back to the activity's onActivityResult under request code 17.
      activity.startActivityForResult(intent, 17)
    } else {
      activity.iBaseActivity.showToast(StringRes.choose_and_picture_preview)
    }
  }
}
