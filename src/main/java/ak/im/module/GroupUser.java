/*
 * Wraps a User with group-specific data: a per-group nickname, a role, membership and sign-out
 * flags, and a cached pinyin and sort letter used for ordering. Name lookups fall through from the
 * user's remark name, to the group nickname, to the user's own display name. The pinyin cache is
 * filled only by refreshPY or updatePinYin, so until one of them runs, getNamepy and
 * getSortLetters return "#".
 */
package ak.im.module;

import app.im.utils.CommonUtils2;
import app.im.utils.PinYinUtils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 群用户
 */
public class GroupUser implements Parcelable   {

	protected User user;

	private String mNickname = "";

	private String mPinYin = null;
	private String mSortLetter;

	private String groupRole = "";
	private boolean isInGroup = true;

	private boolean isSignOut = false;

	public final static String NICKNAME = "nickname";

	public final static String USER_NAME = "username";

	public GroupUser(User user) {
		this.user = user;
	}

	/**
	 * Two entries are equal when their users share a JID, regardless of nickname or role. hashCode
	 * hashes the same JID, or returns 0 when it is missing, so entries behave consistently as set
	 * members and map keys.
	 */
	@Override
	public boolean equals(Object o) {
		if(o==null) return false;
		if(GroupUser.class!=o.getClass()) return false;
		GroupUser guser=(GroupUser)o;
		return user.getJID().equals(guser.getUser().getJID());
	}

	@Override
	public int hashCode() {
		String jid = user == null ? null : user.getJID();
		return jid == null ? 0 : jid.hashCode();
	}

	public String getAvatarUrl() {
		if (user != null)
			return user.getHeadImgThumb();
		return null;
	}

	private String getDisplayName2(String name) {
		return name;
	}

	@Deprecated
	public String getDisplayName() {
		String display_name;
		if (user != null) {
			String remarkNikeName = user.getRemarkNickName();
			if (!CommonUtils2.isEmptyString(remarkNikeName)) {
				display_name = getDisplayName2(remarkNikeName);
				return display_name;

			}
		}
		return getDisplayNameIgnorRemark();
	}

	/**
	 * Ignores the remark name. It uses the group nickname if one is set, otherwise the user's
	 * getDisplayName2, and returns an empty string when there is no user.
	 */
	@Deprecated
	public String getDisplayNameIgnorRemark() {
		String display_name;
		if (CommonUtils2.isEmptyString(mNickname)) {
			if (user != null) {
				display_name = getDisplayName2(user.getDisplayName2());
			} else {
				display_name = getDisplayName2("");
			}
		} else {
			display_name = getDisplayName2(mNickname);
		}
		return display_name;
	}



	public String getGender() {
		if (user != null) {
			return user.getGender();
		}
		return "Male";
	}

	public String getGroupRole() {
		return groupRole;
	}

	/**
	 * When no user is wrapped, this prints a stack trace and returns null, whereas most other
	 * accessors return a default value.
	 */
	public String getJID() {
		if (user == null) {
			new Exception("user is null ,pls check it").printStackTrace();
			return null;
		}
		return user.getJID();
	}

	/**
	 * Uses the same precedence as getDisplayName (remark, group nickname, user display name, then
	 * empty), but returns the strings directly.
	 */
	@Deprecated
	public String getMainName() {
		String main_name;
		if (user != null) {
			String remakenikeName = user.getRemarkNickName();
			if (!CommonUtils2.isEmptyString(remakenikeName)) {
				return remakenikeName;
			}
		}
		if (CommonUtils2.isEmptyString(mNickname)) {
			if (user != null) {
				main_name = user.getDisplayName2();
			} else {
				main_name = "";
			}
		} else {
			main_name = mNickname;
		}
		return main_name;
	}

	public String getName() {
		if (user != null)
			return user.getName();
		return "";
	}

	public String getNamepy() {
		if (CommonUtils2.isEmptyString(mPinYin))
			return "#";
		return mPinYin;
	}

	public String getOrgName() {
		if (user != null)
			return user.getOrgDisplayName();
		return "";
	}

	public String getSortLetters() {
		if (CommonUtils2.isEmptyString(mSortLetter))
			return "#";
		return mSortLetter;
	}

	public User getUser() {
		return user;
	}

	public String getUserNickname() {
		if (user == null)
			return "";
		return user.getNickName();
	}

	public String getmNickname() {
		return mNickname;
	}

	public float getmSortNumber() {
		if(user==null){
			return 0.0f;
		}
		return user.getmSortNumber();
	}

	public boolean isInGroup() {
		return isInGroup;
	}

	public boolean isSignOut() {
		return isSignOut;
	}

	public void loadNickname(String nickname) {
		mNickname = nickname;
	}

	/**
	 * Takes pinyin from the display name, or from the user's own pinyin when the display name is
	 * empty. The sort letter is the upper-cased first character, and anything outside A–Z becomes
	 * "#". The fallback branch reads user directly, so a user must be set before this runs.
	 */
	public void refreshPY() {
		if (CommonUtils2.isEmptyString(getDisplayName()))
			mPinYin = user.getNamepy();
		else {
			mPinYin = PinYinUtils.getPingYin(getDisplayName());
		}
		if (CommonUtils2.isEmptyString(mPinYin)) {
			mSortLetter = "#";
			return;
		}
		mSortLetter = mPinYin.substring(0, 1).toUpperCase();
		if (!mSortLetter.matches("[A-Z]"))
			mSortLetter = "#";
	}

	public void setGroupRole(String groupRole) {
		this.groupRole = groupRole;
	}

	public void setInGroup(boolean isInGroup) {
		this.isInGroup = isInGroup;
	}

	public void setSignOut(boolean isSignOut) {
		this.isSignOut = isSignOut;
	}

	public void setUser(User user) {
		this.user = user;
	}

	/**
	 * A null nickname leaves the current one in place but still recomputes the pinyin; any other
	 * nickname is trimmed before it is stored.
	 */
	public void setmNickname(String nickname) {
		if (nickname != null)
			mNickname = nickname.trim();
		refreshPY();
	}

	@Override
	public String toString() {
		return "GroupUser: " + user + ",nickname:" + mNickname + ",role:" + groupRole;
	}

	/**
	 * An empty first_name changes nothing. If the computed pinyin is empty, it is still stored,
	 * but the previous sort letter is kept.
	 */
	public void updatePinYin(String first_name) {
		if (!CommonUtils2.isEmptyString(first_name)) {
			mPinYin = PinYinUtils.getPingYin(first_name);
			if (CommonUtils2.isEmptyString(mPinYin)) {
				return;
			}
			mSortLetter = mPinYin.substring(0, 1).toUpperCase();
			if (!mSortLetter.matches("[A-Z]"))
				mSortLetter = "#";
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// Writes the user, nickname and role in this order, and createFromParcel must read them in
		// the same order. The flags, pinyin and sort letter revert to their defaults on the
		// receiving side.
		parcel.writeParcelable(user, i);
		parcel.writeString(mNickname);
		parcel.writeString(groupRole);
	}

	public static final Creator<GroupUser> CREATOR = new Creator<GroupUser>() {
		@Override
		public GroupUser createFromParcel(Parcel source) {
			GroupUser groupUser = new GroupUser((User) source.readParcelable(User.class.getClassLoader()));
			groupUser.mNickname = source.readString();
			groupUser.groupRole = source.readString();
			return groupUser;
		}

		@Override
		public GroupUser[] newArray(int size) {
			return new GroupUser[size];
		}
	};

	@Override
	public GroupUser clone(){
		// Goes through setmNickname, so the clone's pinyin and sort letter are recomputed. The
		// User reference is shared, and the role and flags are not copied.
		GroupUser clone = new GroupUser(this.user);
		clone.setmNickname(this.mNickname);
		return clone;
	}
}
