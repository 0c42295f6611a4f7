/*
 * Adapts a caller-owned list of OnlineSession objects to list rows, each showing the device name
 * and an icon. Rows are recycled through convertView. Each freshly inflated row keeps its layout's
 * default icon in the image view's tag, so a recycled row can be reset to that icon.
 */
package im.ui.view;

import app.im.DrawableIds;
import app.im.LayoutRes;
import app.im.ResourceIds;
import ak.im.module.OnlineSession;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * My other logged-in devices in the slide menu, one row each: the device's icon and name. The
 * list is the caller's; it notifies this adapter when it changes.
 */
public class OnlineDeviceAdapter extends BaseAdapter {
    private final List<OnlineSession> sessions;
    private final LayoutInflater inflater;

    public OnlineDeviceAdapter(Context context, List<OnlineSession> sessions) {
        this.sessions = sessions;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return sessions.size();
    }

    @Override
    public Object getItem(int position) {
        return sessions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(LayoutRes.online_device_item, parent, false);
            ImageView defaultIcon = view.findViewById(ResourceIds.session_icon_img);
            // Saves the layout's own drawable before any binding replaces it; the else branch
            // below restores it when a row that showed a desktop is reused for another device.
            defaultIcon.setTag(defaultIcon.getDrawable());
        }
        OnlineSession session = sessions.get(position);
        ImageView icon = view.findViewById(ResourceIds.session_icon_img);
        // Only a device name exactly equal to "Desktop" gets the desktop icon; a null name gets
        // the default icon because equals is called on the literal.
        if ("Desktop".equals(session.getDevicename())) {
            icon.setImageResource(DrawableIds.session_icon_destop);
        } else {
            icon.setImageDrawable((Drawable) icon.getTag());
        }
        TextView name = view.findViewById(ResourceIds.session_platform);
        name.setText(session.getDevicename());
        return view;
    }
}
