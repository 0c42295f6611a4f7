/*
 * Feeds a list view with one row per online session, showing a device icon, the app version, a
 * platform label, the IP and the last login time. Rows are recycled through a ViewHolder stored as
 * the row's tag. Each row is also tagged with its session under the hash of tagKey.
 */
package im.ui.view;

import app.im.DrawableIds;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.utils.TimeUtils;
import ak.im.module.OnlineSession;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.Drawable;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class OnlineSessionAdapter extends BaseAdapter {
	/**
	 * The hashCode of this string is the key under which getView tags each row with its session.
	 */
	public static String tagKey = "view_tag_key";
	private Context context;
	private List<OnlineSession> sessions;
	private LayoutInflater inflater;

	public OnlineSessionAdapter(Context context,
			List<OnlineSession> sessions) {
		super();
		this.context = context;
		this.sessions = sessions;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
		return sessions == null ? 0 : sessions.size();
	}

	@Override
	public Object getItem(int position) {
		return sessions.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it is not stable if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view = null;
		OnlineSession session = sessions.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			view = inflater.inflate(LayoutRes.online_sessions_item, null);
			holder.icon = (ImageView) view
					.findViewById(ResourceIds.session_icon_img);
			// The layout's own drawable is kept so that a recycled row that showed the desktop
			// icon can be reset.
			holder.defaultIcon = holder.icon.getDrawable();
			holder.appVersion = view.findViewById(ResourceIds.session_appversion);
			holder.platform = view.findViewById(ResourceIds.session_platform);
			holder.ip = view.findViewById(ResourceIds.session_ip);
			holder.lastLoginTime = (TextView) view
					.findViewById(ResourceIds.session_last_time);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) convertView.getTag();
		}
		if (session != null) {
			// Only an exact, case-sensitive "Desktop" device name gets the desktop icon.
			if ("Desktop".equals(session.getDevicename())) {
				holder.icon.setImageResource(DrawableIds.session_icon_destop);
			} else {
				holder.icon.setImageDrawable(holder.defaultIcon);
			}
			holder.appVersion.setText("V" + session.getAppversion());
			// The platform is matched in the order osx, linux, windows. Any other resource shows
			// its text up to the last dot; for example, "android.abc" shows "android".
			if (session.getResource().contains("desktop.osx")) {
				holder.platform.setText(context.getString(StringRes.resource_OSX));
			} else if (session.getResource().contains("desktop.lnx")) {
				holder.platform.setText(context.getString(StringRes.resource_Linux));
			} else if (session.getResource().contains("desktop.win")) {
				holder.platform.setText(context.getString(StringRes.resource_windows));
			} else {
				holder.platform.setText(session.getResource().substring(0, session.getResource().lastIndexOf(".")));
			}
			holder.ip.setText("IP:"+session.getIp());
			// The last login time arrives as a string and is parsed to a long before
			// TimeUtils.getMDHM formats it.
			holder.lastLoginTime.setText(TimeUtils.getMDHM(Long.parseLong(session.getLastlogintime())));
		}
		// This runs outside the null check, so every row is tagged, even when its session is null.
		view.setTag(tagKey.hashCode(), session);
		return view;
	}

	/**
	 * Caches a row's views and its default icon, so recycled rows skip findViewById.
	 */
	public class ViewHolder{
		ImageView icon;
		Drawable defaultIcon;
		TextView appVersion;
		TextView platform;
		TextView ip;
		TextView lastLoginTime;
	}
}
