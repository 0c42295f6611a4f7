/*
 * Describes one friend, group or system notice: its id, type, title, content, statuses, related
 * user, display time and numeric timestamp, avatar link, source and an extra text. The string
 * constants supply values for the type and status fields. Instances can be sent through an Android
 * Parcel, and compareTo orders them by parsing the display-time string, not the numeric timestamp.
 */
package ak.im.module;

import app.im.utils.TimeUtils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Natural ordering follows compareTo, which looks at time only, so two different notices with the
 * same time compare as equal.
 */
public class Notice implements Parcelable, Comparable<Notice>
{

	public final static String GROUP_REQUEST_NOTIFY_1 = "group_request_notify_1";//群邀请通知
	public final static String GROUP_REQUEST_NOTIFY_2 = "group_request_notify_2";//群用户邀请通知
	public final static String ALLOW_JOIN_GROUP_1 = "allow_join_group_1";  //允许加群通知
	public final static String REJECT_JOIN_GROUP_1 = "reject_join_group_1";  //禁止加群
	public final static String ALLOW_JOIN_GROUP_2 = "allow_join_group_2";//允许加群后通知
	public final static String REJECT_JOIN_GROUP_2 = "reject_join_group_2";//拒绝加群后通知

	public final static String SYSTEM_NOTIFY = "system_notify";

	public static final String GROUP_TYPE = "group";
	public static final String FRIEND_TYPE = "friend";
	/**
	 * 添加好友之后的通知
	 */
	public static final String ADD_FRIEND_NOTIFY = "add_friend_notify";

	public static final String ACCEPT_FRIEND_NOTIFY = "acc_friend_notify";

	public static final String DELETE_FRIEND_NOTIFY = "delete_friend_notify";

	public static final String BE_DELETE_FRIEND_NOTIFY = "be_delete_friend_notify";

	public static final String noticeKey = "aim_notify";

	public static final String READ = "read";
	public static final String UNREAD = "unread";
	public static final String DISPLAY = "display";
	public static final String HIDE = "hide";//隐藏消息列表
	public static final String ALL_TYPE = "all";
	public static final String WAIT_FOR_HANDLE = "wait_handle";
	public static final String WAIT_FOR_REPLY = "wait_reply";
	public static final String FRIEND_NOTIFY_STATUS_WAIT_FOR_ACCEPT = "wait_accept"; //待接受
	public static final String FRIEND_NOTIFY_STATUS_ADD_REQUEST = "add_request"; //添加请求
	public static final String FRIEND_NOTIFY_STATUS_COMPLETE = "complete"; //已接受
	public static final String FRIEND_NOTIFY_STATUS_REJECT = "UkVKRUNU"; //拒绝
	public static final String FRIEND_NOTIFY_STATUS_REJECTED = "UkVKRUNUED"; //已拒绝
	public final static String GROUP_DESTROYED_RV_FR_NOTIFY = "group_destroyed_rv_fr_notify"; //解散群
	public final static String GROUP_DESTROYED_RV_FR_NOTIFY_2 = "group_destroyed_rv_fr_notify_2"; //解散多方
	public static final String GROUP_DESTROY_NOTIFY = "destroy_group_notify";//群主解散通知
	public static final String GROUP_DESTROYED_NOTIFY = "group_destroyed_notify";//群主解散通知(群主)
	public static final String GROUP_DESTROYED_QUIT_NOTIFY="group_destroyed_quit_notify";//解散群通知
	public static final String GROUP_QUIT_NOTIFY="group_quit_notify";//退出群通知
	public static final String GROUP_KICKED_NOTIFY="group_kicked_notify";//被踢出群通知
	public static final String GROUP_INVITED_NOTIFY="group_invited_notify";//被邀请进群通知
	public static final String GROUP_CREATED_NOTIFY="group_created_notify";//建群成功通知

	public static final String GROUP_KICKED_RV_FR_NOTIFY = "group_kicked_rv_fr_notify";  //被踢出群
	
	public static final String OWNER_NICKNAME="ownernickname";//群主昵称
	public static final String OWNER_JID="ownerjid";//群主jid
	
	/**
	 * Free extra text for the notice; it appears in toString but is not written to the parcel.
	 */
	private String addtional;

	/**
	 * 通知ID
	 */
	private String id;

	/**
	 * 通知类型
	 */
	private String type;

	/**
	 * 通知标题
	 */
	private String title;
	/**
	 * 内容
	 */
	private String content;

	/**
	 * 状态
	 */
	private String status;

	/**
	 * 与之相关的人
	 */
	private String with = "";

	/**
	 * 时间（转换成显示时间）
	 */
	private String time;

	/**
	 * 时间戳
	 */
	private long timestamp;

	/**
	 * 显示与否
	 */
	private String dispStatus;
	/**
	 * 已读/未读
	 */
	private String readStatus;
	/**
	 * 头像链接
	 */
	private String avatarUrl;

	/**
	 * 消息来源jid
	 */
	private String src;

	public String getAddtional() {
		return addtional;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getContent() {
		return content;
	}

	public String getDispStatus() {
		return dispStatus;
	}

	public String getId() {
		return id;
	}

	public String getReadStatus() {
		return readStatus;
	}

	public String getSrc() {
		return src;
	}

	public String getStatus() {
		return status;
	}

	public String getTime() {
		return time;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getWith() {
		return with;
	}

	public void setAddtional(String addtional) {
		this.addtional = addtional;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDispStatus(String dispStatus) {
		this.dispStatus = dispStatus;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setReadStatus(String readStatus) {
		this.readStatus = readStatus;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setWith(String with) {
		// A null argument is ignored, so with keeps its previous value and, starting from the
		// empty string, is never null.
		if (with != null) {
			this.with = with;
		}
	}

	@Override
	public String toString() {
		return "Notice{" +
				"id='" + id + '\'' +
				", type='" + type + '\'' +
				", title='" + title + '\'' +
				", content='" + content + '\'' +
				", status='" + status + '\'' +
				", with='" + with + '\'' +
				", time='" + time + '\'' +
				", timestamp=" + timestamp +
				", dispStatus='" + dispStatus + '\'' +
				", readStatus='" + readStatus + '\'' +
				", avatarUrl='" + avatarUrl + '\'' +
				", src='" + src + '\'' +
				", addtional='" + addtional + '\'' +
				'}';
	}

	@Override
	public int describeContents() {
		// Zero because the parcel holds only strings and a long, with no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes eleven values in a fixed order that createFromParcel must read back in the same
		// order; title and addtional are not written, so a notice rebuilt from a parcel has them
		// null.
		dest.writeString(id);
		dest.writeString(type);
		dest.writeString(content);
		dest.writeString(status);
		dest.writeString(with);
		dest.writeString(time);
		// The only non-string value; reading it back with anything but readLong at this position
		// would shift every later field.
		dest.writeLong(timestamp);
		dest.writeString(dispStatus);
		dest.writeString(readStatus);
		// src comes before avatarUrl here, the reverse of the field order in the class, and
		// createFromParcel follows the same src-then-avatarUrl order.
		dest.writeString(src);
		dest.writeString(avatarUrl);

	}

	public static final Parcelable.Creator<Notice> CREATOR = new Parcelable.Creator<Notice>() {
		@Override
		public Notice createFromParcel(Parcel in) {
			// Built with the default constructor and filled through the setters, so with goes
			// through the null check in setWith.
			Notice temp = new Notice();
			temp.setId(in.readString());
			temp.setType(in.readString());
			temp.setContent(in.readString());
			temp.setStatus(in.readString());
			temp.setWith(in.readString());
			temp.setTime(in.readString());
			temp.setTimestamp(in.readLong());
			temp.setDispStatus(in.readString());
			temp.setReadStatus(in.readString());
			temp.setSrc(in.readString());
			temp.setAvatarUrl(in.readString());

			return temp;
		}

		@Override
		public Notice[] newArray(int size) {
			return new Notice[size];
		}
	};

	@Override
	public int compareTo(Notice another) {
        // If either notice has no time string the two are treated as equal, whatever the other
        // holds.
        if(this.getTime()==null||another.getTime()==null){
            return 0;
        }
		// Both strings go through TimeUtils.str2Date; the numeric timestamp field plays no part in
		// the ordering.
		Date n1 = TimeUtils.str2Date(this.getTime());
		Date n2 = TimeUtils.str2Date(another.getTime());

		// An earlier time gives -1, a later one 1 and the same instant 0; sorting a list with this
		// order puts older notices first.
		if (n1.before(n2))
			return -1;
		else if (n2.before(n1))
			return 1;
		else
			return 0;
	}
}
