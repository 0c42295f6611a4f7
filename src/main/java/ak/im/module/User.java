/*
 * Holds one chat user's profile as a mutable, Parcelable object: identity, nicknames, avatar
 * references, keys, organization, group and duty data, and the keys used to sort contacts. The
 * display-name getters pick remarkNickName, then nickName, then an empty fallback. Setters that
 * can change that chosen name (setNickName, setRemarkNickName, setmOrgName, setGroup) call
 * setPinyin to recompute namepy, nameFirstChar and sortLetters, which getSortLetters reads back
 * later. The Parcel constructor and writeToParcel must handle fields in exactly the same order.
 * compareFriendInfo reports whether two copies match on the profile fields it lists, and clone
 * rebuilds a copy through the setters.
 */
package ak.im.module;

import ak.im.modules.display_name.DisplayNameHelper;
import app.im.utils.ActivityNavigator;
import app.im.utils.CommonUtils2;
import app.im.utils.PinYinUtils;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.asim.protobuf.Akeychat;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户实体
 */
public class User implements Parcelable {
    private final static String TAG = "User";

    public final static String userKey = "aim_user";
    /**
     * Computed once when the class is initialized, from userKey's String.hashCode, so it always
     * matches userKey.
     */
    public final static int userKeyHash = userKey.hashCode();
    public final static String userListKey = "aim_user_list";

    public final static String FEMALE = "Female";
    public final static String MALE = "Male";
    public final static String NAME_PREFIX = "u";
    public final static String ANDROID_PLATFORM = "Android";
    public final static String STATUE_LOGOUT = "logout";
    public final static String UPDATE_AVATAR = "update.avatarUrl";
    public final static String UPDATE_INFO = "update.info";


    /**
     * user's name 用户名
     */
    protected String name = null;      //user's name
    /**
     * user's JID 用户ID
     */
    protected String JID = null;       //user's JID
    /**
     * user's nickName
     */
    protected String nickName = null;     //user's nickName
    /**
     * remark 备注
     */
    protected String remark = null;     //remark

    /**
     * 用户是男的还是女的
     *
     * @see ak.im.module.User#MALE
     * @see ak.im.module.User#FEMALE
     */
    protected String gender = MALE;     //user's gender

    /**
     * user's contactName
     */
    protected String contactName = null;    //contactName

    /**
     * user's region
     */
    protected String region = null;         //region

    /**
     * user's global id
     * 用户的全局ID
     */
    protected String globalID = null;

    /**
     * user's head image
     * 用户的头像
     */
    protected Bitmap headImg = null;      //user's head image

    /**
     * user's head image hash
     */
    protected String headImgHash = null;    //user's head image hash

    protected String headImgOrignal = null;
    protected String headImgThumb = null;
    /**
     * Derived from the display name by setPinyin and read by getSortLetters; loadNicknameAndNamePY
     * may also set it directly.
     */
    protected String namepy = "";   //拼音
    protected String nameFirstChar = ""; //拼音首字符
    /**
     * Starts as "#", the bucket for names without a leading A-Z letter. setPinyin stores a single
     * uppercase letter here, and getSortLetters treats a stored "@" as a fixed value that is never
     * replaced.
     */
    protected String sortLetters = "#"; //排序首字母
    protected String namecode = "";
    protected String publicKey = null; //user's publicKey
    protected String privateKey = null; //user's privateKey

    protected long sipAccountId = 0;//sipAccountId
    protected String bindingID = null;

    protected boolean passcodeSwitch;
    /**
     * app version such as "*.*.2"
     */
    protected String appVer = null;

    protected long versionCode = 0;

    protected String phone;
    //根据消息设置是否显示截屏提示
    private boolean screenShotPunish;

    //部門id
    private long mDepartment;
    //部门名字
    private String mDetailOrgName;
    //公用密钥包
    private Akeychat.E2EKeysPublicBundle mPubKeyBundle;
    //部門中的排序号
    private float mSortNumber;
    //分组
    private String mGroup;
    //职责
    private String mDuty;
    //标签栏
    private JSONArray mLabelArray;
    /**
     * Raw JSON text of the labels; formatLabels parses it into mLabelArray, so the two stay in
     * step only after formatLabels runs.
     */
    private String mLabel;
    //新的部門分组信息
    protected List<OrgDepBean> newGroup;

    //部门名称
    private String mOrgName;
    private String mSimpleOrgName;

    protected boolean pushStatus = false;

    protected String akeyId = "";
    protected String securityPhone = "";
    protected String remarkNickName;
    protected String mPlatform = "";
    private String contacFriend;
    private String phoneName;
    private String phoneNumber;
    private String userStatus = "";

    long stick;//单聊置顶
    private String level61Suo;// 联系人安全等级


    /**
     * 获取用户显示界面上应该显示的名字
     * 显示优先级为：备注名>昵称
     *
     * @return 显示的用户名
     * @deprecated 不要在此方法上再进行修改了
     */
    @Deprecated
    public String getDisplayName() {
        // The remark nickname wins, then the nickname. If both are empty, getModifiedNickname
        // always yields "", so the result is "" rather than the account name, and the empty case
        // is reported through ActivityNavigator.logException.
        if (TextUtils.isEmpty(remarkNickName)) {
            if (TextUtils.isEmpty(nickName)) {
                ActivityNavigator.logException(new Exception("nick name is empty; so show the phone num,name:" + name));
                return getModifiedNickname(name);
            } else {
                return nickName;
            }
        } else {
            return remarkNickName;
        }
    }

    /**
     * Same priority and fallback as getDisplayName, including the logged exception, but visible
     * only to subclasses and this package.
     */
    protected String getDisplayName2() {
        if (TextUtils.isEmpty(remarkNickName)) {
            if (TextUtils.isEmpty(nickName)) {
                ActivityNavigator.logException(new Exception("nick name is empty; so show the phone num,name:" + name));
                return getModifiedNickname(name);
            } else {
                return nickName;
            }
        } else {
            return remarkNickName;
        }
    }

    /**
     * Always true for every user; the result depends on no field.
     */
    public boolean isSupportNewUnStableChat() {
        return true;
    }

    public boolean isSupportNewUnStableChatTimer() {
        return true;
    }


    /**
     * 获取用户显示界面上应该显示的名字 忽略组织 与分组信息
     * 显示优先级为：备注名>昵称
     *
     * @return 显示的用户名
     * @deprecated 不要在此方法上再进行修改了
     */
    @Deprecated
    public String getDisplayNameWithoutOrgAndGroup() {
        // Same remark > nickname > "" order as getDisplayName, but reaching the empty fallback is
        // not logged.
        if (TextUtils.isEmpty(remarkNickName)) {
            if (TextUtils.isEmpty(nickName)) {
                return getModifiedNickname(name);
            } else {
                return nickName;
            }
        } else {
            return remarkNickName;
        }
    }

    @Deprecated
    public String getDisplayNickName() {
        // Ignores remarkNickName. An empty nickname yields "" through getModifiedNickname.
        if (TextUtils.isEmpty(nickName)) {
            return getModifiedNickname(name);
        } else {
            this.getOrgDisplayName();
            return nickName;
        }
    }


    /**
     * 获取昵称，为空时返回 getModifiedNickname(name)
     *
     * @return 用户昵称
     */
    public String getNickName() {
        // Because getModifiedNickname returns "", this never returns null. For example, a null
        // nickName gives "", not the value of name.
        if (TextUtils.isEmpty(nickName)) {
            return getModifiedNickname(name);
        } else {
            return nickName;
        }
    }

    /**
     * 获取分组与昵称 分组 - 昵称
     *
     * @return 格式为 分组 - 昵称
     */
    public String getGroupAndNickName() {
        // Example: mGroup "Team A" and nickname "nick" give "Team A - nick"; an empty group gives
        // just the nickname, which may itself be "".
        if (!TextUtils.isEmpty(mGroup)) {
            return mGroup + " - " + getNickName();
        } else {
            return getNickName();
        }
    }

    /**
     * Parses mLabel into mLabelArray. An existing array is cleared and refilled in place rather
     * than replaced, so every holder of that same instance (for example a copy made by clone) sees
     * the new labels. Any exception is printed and swallowed. In the refill branch the clear runs
     * before parsing, so a failed parse leaves the array empty.
     */
    public void formatLabels() {
        try {
            if (mLabelArray == null) {
                mLabelArray = JSON.parseArray(mLabel);
            } else {
                mLabelArray.clear();
                mLabelArray.addAll(JSON.parseArray(mLabel));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 始终返回空字符串
     */
    public final static String getModifiedNickname(String nickName) {
        return "";
    }

    /**
     * Compares plt case-insensitively with each enum constant's toString. For example, "ios" maps
     * to iOS, while null, "" or any unknown text falls back to Android.
     */
    public static Akeychat.AppPlt transformPlatform(String plt) {
        if (Akeychat.AppPlt.Android.toString().equalsIgnoreCase(plt)) {
            return Akeychat.AppPlt.Android;
        } else if (Akeychat.AppPlt.iOS.toString().equalsIgnoreCase(plt)) {
            return Akeychat.AppPlt.iOS;
        } else if (Akeychat.AppPlt.WP.toString().equalsIgnoreCase(plt)) {
            return Akeychat.AppPlt.WP;
        } else if (Akeychat.AppPlt.Windows.toString().equalsIgnoreCase(plt)) {
            return Akeychat.AppPlt.Windows;
        } else if (Akeychat.AppPlt.OSX.toString().equalsIgnoreCase(plt)) {
            return Akeychat.AppPlt.OSX;
        } else if (Akeychat.AppPlt.Linux.toString().equalsIgnoreCase(plt)) {
            return Akeychat.AppPlt.Linux;
        } else {
            return Akeychat.AppPlt.Android;
        }
    }

    /**
     * Only text equal to Female's toString, ignoring case, gives Female; anything else, including
     * null, gives Male.
     */
    public static Akeychat.Sex transformSex(String sex) {
        if (Akeychat.Sex.Female.toString().equalsIgnoreCase(sex)) {
            return Akeychat.Sex.Female;
        } else {
            return Akeychat.Sex.Male;
        }
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The pinyin keys are recomputed only when no remark nickname is set, because a remark
     * nickname takes priority in getDisplayName and a nickname change would not alter the
     * displayed name.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
        if (TextUtils.isEmpty(remarkNickName)) {
            setPinyin(false);
        }
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGlobalID() {
        return globalID;
    }

    public void setGlobalID(String globalID) {
        this.globalID = globalID;
    }

    public String getRemarkNickName() {
        return remarkNickName;
    }

    /**
     * Always recomputes the pinyin keys, including when the remark is cleared, because the
     * displayed name then falls back to the nickname.
     */
    public void setRemarkNickName(String remarkNickNam) {
        this.remarkNickName = remarkNickNam;
        setPinyin(true);

    }

    /**
     * Restores stored values as they are, without calling setPinyin. The given namepy, sortLetters
     * and nameFirstChar are kept exactly and not derived again from the names.
     */
    public void loadNicknameAndNamePY(String nickName, String namepy, String sortLetters, String namecode,
            String nameFirstChar, String remarkNickName) {
        this.nickName = nickName;
        this.namepy = namepy;
        setSortLetters(sortLetters);
        this.namecode = namecode;
        this.nameFirstChar = nameFirstChar;
        this.remarkNickName = remarkNickName;
    }

    public String getJID() {
        return JID;
    }

    public void setJID(String JID) {
        this.JID = JID;
    }

    public Bitmap getHeadImg() {
        return headImg;
    }

    public void setHeadImg(Bitmap headImg) {
        this.headImg = headImg;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getHeadImgHash() {
        return headImgHash;
    }

    public void setHeadImgHash(String headImgHash) {
        this.headImgHash = headImgHash;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getNamecode() {
        return namecode;
    }

    public String getBindingID() {
        return bindingID;
    }

    public void setBindingID(String bindingID) {
        this.bindingID = bindingID;
    }

    public String getAppVer() {
        return appVer;
    }

    /**
     * This getter and the other null-to-"" getters below never return null, so callers need no
     * null check; the setters still accept null.
     */
    @NonNull
    public String getBdsId() {
        return bdsId == null ? "" : bdsId;
    }

    public void setBdsId(@Nullable String bdsId) {
        this.bdsId = bdsId;
    }

    @NonNull
    public String getWeChatNick() {
        return weChatNick == null ? "" : weChatNick;
    }

    public void setWeChatNick(@Nullable String weChatNick) {
        this.weChatNick = weChatNick;
    }

    @NonNull
    public String getWhatsAppId() {
        return whatsAppId == null ? "" : whatsAppId;
    }

    public void setWhatsAppId(@Nullable String whatsAppId) {
        this.whatsAppId = whatsAppId;
    }

    @NonNull
    public String getThurayaId() {
        return thurayaId == null ? "" : thurayaId;
    }

    public void setThurayaId(@Nullable String thurayaId) {
        this.thurayaId = thurayaId;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    /**
     * 获取version.versionCode的最后一个数字，用于版本比较
     *
     * @return verTime
     */
    public long getVerTime() {
        // Takes the text after the last '.' of appVer as a number. Example: "1.2.35dev" loses the
        // "dev" suffix, becomes "1.2.35", and "35" is parsed to 35. With no '.', lastIndexOf gives
        // -1, so index is 0 and the whole string is parsed.
        long verTime = 0;
        if (appVer != null) {
            // The trimmed value is written back into appVer, so getAppVer returns it without the
            // "dev" suffix after this call.
            if (appVer.endsWith("dev")) {
                appVer = appVer.substring(0, appVer.length() - 3);
            }
            //app version such as "*.*.2"
            int index = appVer.lastIndexOf(".") + 1;
            String verTimeStr = appVer.substring(index,
                    appVer.length());
            // Non-numeric text, an empty tail such as "1.2.", or a value too large for an int
            // throws NumberFormatException and yields 0.
            try {
                verTime = Integer.parseInt(verTimeStr);
            } catch (NumberFormatException nfe) {
                verTime = 0;
            }
        }
        return verTime;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public String getHeadImgOrignal() {
        return headImgOrignal;
    }

    public void setHeadImgOrignal(String headImgOrignal) {
        this.headImgOrignal = headImgOrignal;
    }

    public String getHeadImgThumb() {
        return headImgThumb;
    }

    public void setHeadImgThumb(String headImgThumb) {
        this.headImgThumb = headImgThumb;
    }

    public String getNamepy() {
        return namepy;
    }

    /**
     * When alsoSetChar is false and nickName is null, nothing is recomputed and the previous keys
     * stay. Otherwise namepy is built from getDisplayName, so it follows the remark > nickname
     * priority.
     */
    private void setPinyin(boolean alsoSetChar) {
        if (alsoSetChar) {
            namepy = PinYinUtils.getPingYin(getDisplayName());
        } else {
            if (nickName == null) {
                return;
            }
            namepy = PinYinUtils.getPingYin(getDisplayName());
        }
        // sortLetters keeps only an uppercase A-Z first letter. Example: namepy "zhangsan" gives
        // "Z"; "9abc" or an empty value gives "#".
        nameFirstChar = PinYinUtils.getPinYinHeadChar(namepy);
        if (namepy == null || namepy.isEmpty() || "".equals(namepy.trim())) {
            this.setSortLetters("#");
        } else {
            String sortString = namepy.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                this.setSortLetters(sortString.toUpperCase());
            } else {
                this.setSortLetters("#");
            }
        }
    }

    public String getNameFirstChar() {
        return nameFirstChar;
    }

    /**
     * Chooses the sort bucket. A stored "@" is returned unchanged. Otherwise namepy's first
     * character decides: an A-Z letter, in any case, returns the stored letter; "@" returns "@";
     * anything else returns "#". An empty namepy returns whatever is stored, such as the "#"
     * default or a value from loadNicknameAndNamePY.
     */
    public String getSortLetters() {
        if ("@".equals(this.sortLetters)) {
            return this.sortLetters;
        }
        String pinyin = getNamepy();
        if (!TextUtils.isEmpty(pinyin) && pinyin.length() >= 1) {
            String firstLetter = pinyin.substring(0, 1);
            firstLetter = firstLetter.toUpperCase();
            if (firstLetter.matches("[A-Z]")) {
                return this.sortLetters;
            }
            if ("@".equals(firstLetter)) {
                return "@";
            }
            return "#";
        }

        return this.sortLetters;
    }

    /**
     * Private so that sortLetters changes only through setPinyin, loadNicknameAndNamePY or the
     * Parcel constructor.
     */
    private void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }


    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String key) {
        this.publicKey = key;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String key) {
        this.privateKey = key;
    }

    public long getSipAccountId() {
        return sipAccountId;
    }

    public void setSipAccountId(long sipAccountId) {
        this.sipAccountId = sipAccountId;
    }

    public boolean getPasscodeSwitch() {
        return passcodeSwitch;
    }

    public void setPasscodeSwitch(boolean passwordSwitch) {
        this.passcodeSwitch = passwordSwitch;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Reads the mOrgName field directly, so the DisplayNameHelper.hideOrg check in getmOrgName
     * does not apply here. Example: org "A" and group "C" give "A - C"; only a group gives "C";
     * neither gives CommonUtils2.getEmptyStr().
     */
    @Deprecated
    @NonNull
    public String getOrgDisplayName() {
        String orgDisplayName = null;
        if (!TextUtils.isEmpty(mOrgName)) {
            orgDisplayName = mOrgName;
            if (!TextUtils.isEmpty(mGroup)) {
                orgDisplayName += " - " + mGroup;
            }
        } else {
            orgDisplayName = mGroup;
        }
        return orgDisplayName == null ? CommonUtils2.getEmptyStr() : orgDisplayName;
    }

    /**
     * 获取职务与分组，不含组织信息
     *
     * @return 职务
     */
    public String getDutyDepart() {
        // The result can be null when both duty and group are null. Example: duty "B" and group
        // "C" give "B - C".
        if (TextUtils.isEmpty(mDuty)) {
            return mGroup;
        } else {
            if (TextUtils.isEmpty(mGroup)) {
                return mDuty;
            } else {
                return mDuty + " - " + mGroup;
            }
        }
    }

    /**
     * Joins the non-empty parts in the order org, duty, group with " - ". Example: org "A", duty
     * "B" and group "C" give "A - B - C". With isHiddenOrg set this becomes "B - C", and only an
     * org gives "A". Like getOrgDisplayName, this reads mOrgName directly rather than through
     * getmOrgName.
     */
    public String getDutyOrgDisplayName(boolean isHiddenOrg) {
        String orgDisplayName = "";
        boolean hasOrg = false;
        boolean hasDuty = false;
        boolean hasGroup = false;
        if (!isHiddenOrg && !TextUtils.isEmpty(mOrgName)) {
            hasOrg = true;
            orgDisplayName = mOrgName;
        }
        if (!TextUtils.isEmpty(mDuty)) hasDuty = true;
        if (!TextUtils.isEmpty(mGroup)) hasGroup = true;
        if (hasOrg && (hasDuty || hasGroup)) {
            orgDisplayName += " - ";
        }
        if (hasDuty) {
            orgDisplayName += mDuty;
        }
        if (hasGroup) {
            if (hasDuty) {
                orgDisplayName += " - ";
            }
            orgDisplayName += mGroup;
        }

        return orgDisplayName;
    }

    public String getName() {
        // Never returns null. An empty name prints a stack trace, which includes toString's full
        // field dump, and returns "".
        if (TextUtils.isEmpty(name)) {
            Exception ex = new Exception("this user name is empty" + this + ",we need fix this terrible error");
            ex.printStackTrace();
            return "";
        }
        return name;
    }

    public void setName(String name) {
        // Keeps only the part before the first '@' and prints a stack trace. Example:
        // "u123@server" is stored as "u123". An empty or null name is stored unchanged after a
        // printed warning.
        if (name != null && name.contains("@")) {
            this.name = name.split("@")[0];
            new Exception("user name is illegal:" + name).printStackTrace();
        } else {
            if (TextUtils.isEmpty(name)) {
                new Exception("user name is empty" + this.name).printStackTrace();
            }
            this.name = name;
        }
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean isScreenShotPunish() {
        return screenShotPunish;
    }

    public void setScreenShotPunish(boolean screenShotPunish) {
        this.screenShotPunish = screenShotPunish;
    }

    public long getmDepartment() {
        return mDepartment;
    }

    public void setmDepartment(long mDepartment) {
        this.mDepartment = mDepartment;
    }

    public String getmPlatform() {
        return mPlatform;
    }

    public void setmPlatform(String mPlatform) {
        this.mPlatform = mPlatform;
    }

    public Akeychat.E2EKeysPublicBundle getmPubKeyBundle() {
        return mPubKeyBundle;
    }

    public void setmPubKeyBundle(Akeychat.E2EKeysPublicBundle mPubKeyBundle) {
        this.mPubKeyBundle = mPubKeyBundle;
    }

    public float getmSortNumber() {
        return mSortNumber;
    }

    public void setmSortNumber(float mSortNumber) {
        this.mSortNumber = mSortNumber;
    }

    @NonNull
    public String getmGroup() {
        return mGroup == null ? "" : mGroup;
    }

    public void setmGroup(String mGroup) {
        setGroup(mGroup, false);
    }

    /**
     * valueChanged is true when exactly one of the old and new values is null, or when both are
     * non-null and differ. Two nulls count as no change. Pinyin is recomputed only on a real
     * change and only when skipPinyin is false.
     */
    public void setGroup(String mGroup, boolean skipPinyin) {
        boolean valueChanged = ((this.mGroup == null && mGroup != null)
                || (this.mGroup != null && mGroup == null) ? true : (this.mGroup == null ? false : !this.mGroup.equals(mGroup)));
        this.mGroup = mGroup;
        if (valueChanged && !skipPinyin) {
            setPinyin(true);
        }
    }

    @NonNull
    public String getDuty() {
        return mDuty == null ? "" : mDuty;
    }

    public void setDuty(String mDuty) {
        this.mDuty = mDuty;
    }

    public String getmOrgName() {
        // When DisplayNameHelper.hideOrg() returns true, this and the other org getters return ""
        // whatever is stored.
        if (DisplayNameHelper.hideOrg()) {
            return "";
        }
        return mOrgName == null ? "" : mOrgName;
    }

    public void setmOrgName(String mOrgName) {
        // Uses the same null-aware change test as setGroup, but always recomputes the pinyin keys
        // when the value changed; there is no skip flag.
        boolean valueChanged = ((this.mOrgName == null && mOrgName != null)
                || (this.mOrgName != null && mOrgName == null) ? true : (this.mOrgName == null ? false : !this.mOrgName.equals(mOrgName)));
        this.mOrgName = mOrgName;
        if (valueChanged) {
            setPinyin(true);
        }
    }

    public String getSimpleOrgName() {
        if (DisplayNameHelper.hideOrg()) {
            return "";
        }
        return mSimpleOrgName == null ? "" : mSimpleOrgName;
    }

    public void setSimpleOrgName(String simpleOrgName) {
        this.mSimpleOrgName = simpleOrgName;
    }

    public void setContacFriend(String contacFriend) {
        this.contacFriend = contacFriend;
    }

    public String getContacFriend() {
        return contacFriend;
    }

    public List<OrgDepBean> getNewGroup() {
        // A null list is replaced by a new empty ArrayList that is not stored, so adding to the
        // returned list does not change this user.
        return newGroup == null ? new ArrayList<>() : newGroup;
    }

    public void setNewGroup(List<OrgDepBean> newGroup) {
        this.newGroup = newGroup;
    }

    @NonNull
    public JSONArray getLabelArray() {
        // As with getNewGroup, the empty array returned for a null field is not stored in
        // mLabelArray.
        return mLabelArray == null ? new JSONArray() : mLabelArray;
    }

    public void setLabelArray(JSONArray labelArray) {
        this.mLabelArray = labelArray;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        this.mLabel = label;
    }

    @NonNull
    public String getDetailOrgName() {
        if (DisplayNameHelper.hideOrg()) {
            return "";
        }
        return mDetailOrgName == null ? "" : mDetailOrgName;
    }

    public void setDetailOrgName(String detailOrgName) {
        this.mDetailOrgName = detailOrgName;
    }

    public boolean getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(boolean pushStatus) {
        this.pushStatus = pushStatus;
    }

    public String getAkeyId() {
        return akeyId;
    }

    public void setAkeyId(String tempAkeyId) {
        this.akeyId = tempAkeyId;
    }

    public String getSecurityPhone() {
        return securityPhone;
    }

    public void setSecurityPhone(String securityPhone) {
        this.securityPhone = securityPhone;
    }

    public String getPhoneName() {
        return phoneName;
    }

    public void setPhoneName(String phoneName) {
        this.phoneName = phoneName;
    }

    /**
     * 用户注册时手机号是否可以显示
     */
    protected boolean isShowPhoneNumber;

    public boolean isShowPhoneNumber() {
        return isShowPhoneNumber;
    }

    /**
     * Only the exact text "true" turns the flag on; "TRUE", "1" or null all turn it off. clone
     * relies on this by passing the boolean as text.
     */
    public void setShowPhoneNumber(String showPhoneNumber) {
        if (showPhoneNumber == null) {
            this.isShowPhoneNumber = false;
        } else {
            isShowPhoneNumber = "true".equals(showPhoneNumber);
        }
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public long getStick() {
        return stick;
    }

    public void setStick(long stick) {
        this.stick = stick;
    }

    @NonNull
    public String getEmailAddress() {
        return emailAddress == null ? "" : emailAddress;
    }

    public void setEmailAddress(@Nullable String emailAddress) {
        this.emailAddress = emailAddress;
    }

    /**
     * These five optional fields are declared after the methods that use them but are part of the
     * Parcel layout and of toString.
     */
    private String emailAddress;
    private String weChatNick;
    private String bdsId;
    private String thurayaId;
    private String whatsAppId;


    public User(){}

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field in one method without the other shifts every later read. mLabelArray always becomes
     * a new, non-null JSONArray here, even when the source held no labels.
     */
    protected User(Parcel in) {
        name = in.readString();
        JID = in.readString();
        nickName = in.readString();
        remark = in.readString();
        gender = in.readString();
        contactName = in.readString();
        region = in.readString();
        globalID = in.readString();
        headImg = (Bitmap) in.readParcelable(Bitmap.class.getClassLoader());
        headImgHash = in.readString();
        headImgOrignal = in.readString();
        headImgThumb = in.readString();
        isShowPhoneNumber = in.readByte() != 0;
        namepy = in.readString();
        nameFirstChar = in.readString();
        sortLetters = in.readString();
        namecode = in.readString();
        publicKey = in.readString();
        privateKey = in.readString();
        sipAccountId = in.readLong();
        bindingID = in.readString();
        passcodeSwitch = in.readByte() != 0;
        appVer = in.readString();
        versionCode = in.readLong();
        phone = in.readString();
        screenShotPunish = in.readByte() != 0;
        mDepartment = in.readLong();
        mDetailOrgName = in.readString();
        // The key bundle travels as a Serializable, so its type must stay serializable for this to
        // work.
        mPubKeyBundle = (Akeychat.E2EKeysPublicBundle) in.readSerializable();
        mSortNumber = in.readFloat();
        mGroup = in.readString();
        mDuty = in.readString();
        mLabelArray = new JSONArray();
        in.readList(mLabelArray, String.class.getClassLoader());
        mLabel = in.readString();
        mOrgName = in.readString();
        mSimpleOrgName = in.readString();
        pushStatus = in.readByte() != 0;
        akeyId = in.readString();
        securityPhone = in.readString();
        remarkNickName = in.readString();
        mPlatform = in.readString();
        contacFriend = in.readString();
        phoneName = in.readString();
        phoneNumber = in.readString();
        userStatus = in.readString();
        stick = in.readLong();
        emailAddress = in.readString();
        weChatNick = in.readString();
        bdsId = in.readString();
        thurayaId = in.readString();
        whatsAppId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(JID);
        dest.writeString(nickName);
        dest.writeString(remark);
        dest.writeString(gender);
        dest.writeString(contactName);
        dest.writeString(region);
        dest.writeString(globalID);
        dest.writeParcelable(headImg, flags);
        dest.writeString(headImgHash);
        dest.writeString(headImgOrignal);
        dest.writeString(headImgThumb);
        dest.writeByte((byte) (isShowPhoneNumber ? 1 : 0));
        dest.writeString(namepy);
        dest.writeString(nameFirstChar);
        dest.writeString(sortLetters);
        dest.writeString(namecode);
        dest.writeString(publicKey);
        dest.writeString(privateKey);
        dest.writeLong(sipAccountId);
        dest.writeString(bindingID);
        dest.writeByte((byte) (passcodeSwitch ? 1 : 0));
        dest.writeString(appVer);
        dest.writeLong(versionCode);
        dest.writeString(phone);
        dest.writeByte((byte) (screenShotPunish ? 1 : 0));
        dest.writeLong(mDepartment);
        dest.writeString(mDetailOrgName);
        dest.writeSerializable(mPubKeyBundle);
        dest.writeFloat(mSortNumber);
        dest.writeString(mGroup);
        dest.writeString(mDuty);
        dest.writeList(mLabelArray);
        dest.writeString(mLabel);
        dest.writeString(mOrgName);
        dest.writeString(mSimpleOrgName);
        dest.writeByte((byte) (pushStatus ? 1 : 0));
        dest.writeString(akeyId);
        dest.writeString(securityPhone);
        dest.writeString(remarkNickName);
        dest.writeString(mPlatform);
        dest.writeString(contacFriend);
        dest.writeString(phoneName);
        dest.writeString(phoneNumber);
        dest.writeString(userStatus);
        dest.writeLong(stick);
        dest.writeString(emailAddress);
        dest.writeString(weChatNick);
        dest.writeString(bdsId);
        dest.writeString(thurayaId);
        dest.writeString(whatsAppId);
    }

    /**
     * Used by Android's Parcel machinery to rebuild User objects from a Parcel.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * Copies through the setters rather than field by field, so namepy, nameFirstChar and
     * sortLetters are recomputed by the setPinyin calls inside setNickName, setRemarkNickName,
     * setmOrgName and setmGroup rather than copied. The Bitmap and the label JSONArray are shared
     * by reference with the original.
     */
    @Deprecated
    @Override
    public User clone() {
        User user = new User();
        user.setName(name);
        user.setJID(this.JID);
        user.setSipAccountId(sipAccountId);
        // setNickName runs before setRemarkNickName, so at this point the new object has no remark
        // yet and its pinyin is first built from the nickname, then rebuilt by setRemarkNickName.
        user.setNickName(nickName);
        user.setRemarkNickName(remarkNickName);
        user.setRemark(remark);
        user.setGender(gender);
        user.setContactName(contactName);
        user.setRegion(region);
        user.setGlobalID(globalID);
        user.setHeadImg(headImg);
        user.setHeadImgHash(headImgHash);
        user.setHeadImgOrignal(headImgOrignal);
        user.setShowPhoneNumber(isShowPhoneNumber + "");
        user.setHeadImgThumb(headImgThumb);
        user.setBindingID(bindingID);
        user.setPasscodeSwitch(passcodeSwitch);
        user.setPublicKey(publicKey);
        user.setPrivateKey(privateKey);
        user.setAppVer(appVer);
        user.setmPlatform(mPlatform);
        user.setAkeyId(akeyId);
        user.setSecurityPhone(securityPhone);
        user.setVersionCode(versionCode);

        user.setmDepartment(mDepartment);
        user.setmOrgName(mOrgName);
        user.setSimpleOrgName(mSimpleOrgName);
        user.setmGroup(mGroup);
        user.setmSortNumber(mSortNumber);
        user.setEmailAddress(emailAddress);
        user.setBdsId(bdsId);
        user.setWeChatNick(weChatNick);
        user.setThurayaId(thurayaId);
        user.setWhatsAppId(whatsAppId);
        user.setDetailOrgName(mDetailOrgName);
        user.setPhone(phone);
        user.setLabelArray(mLabelArray);
        user.setLabel(mLabel);
        user.setDuty(mDuty);
        user.setStick(stick);

        return user;
    }

    @Override
    public String toString() {
        return "User{" +
                "name='" + name + '\'' +
                ", JID='" + JID + '\'' +
                ", nickname='" + nickName + '\'' +
                ", remark='" + remark + '\'' +
                ", gender='" + gender + '\'' +
                ", contactName='" + contactName + '\'' +
                ", region='" + region + '\'' +
                ", globalID='" + globalID + '\'' +
                ", headImg=" + headImg +
                ", headImgHash='" + headImgHash + '\'' +
                ", headImgOrignal='" + headImgOrignal + '\'' +
                ", headImgThumb='" + headImgThumb + '\'' +
                ", isShowPhoneNumber=" + isShowPhoneNumber +
                ", namepy='" + namepy + '\'' +
                ", nameFirstChar='" + nameFirstChar + '\'' +
                ", sortLetters='" + sortLetters + '\'' +
                ", namecode='" + namecode + '\'' +
                ", publicKey='" + publicKey + '\'' +
                // the private key is masked so it never reaches logs
                ", privateKey='" + (privateKey == null ? null : "***") + '\'' +
                ", sipAccountId=" + sipAccountId +
                ", bindingID='" + bindingID + '\'' +
                ", passcodeSwitch=" + passcodeSwitch +
                ", appVer='" + appVer + '\'' +
                ", versionCode=" + versionCode +
                ", phone='" + phone + '\'' +
                ", screenShotPunish=" + screenShotPunish +
                ", mDepartment=" + mDepartment +
                ", mDetailOrgName='" + mDetailOrgName + '\'' +
                ", mPubKeyBundle=" + mPubKeyBundle +
                ", mSortNumber=" + mSortNumber +
                ", mGroup='" + mGroup + '\'' +
                ", mDuty='" + mDuty + '\'' +
                ", mLabelArray=" + mLabelArray +
                ", mLabel='" + mLabel + '\'' +
                ", mOrgName='" + mOrgName + '\'' +
                ", mSimpleOrgName='" + mSimpleOrgName + '\'' +
                ", pushStatus=" + pushStatus +
                ", akeyId='" + akeyId + '\'' +
                ", securityPhone='" + securityPhone + '\'' +
                ", remarkNickName='" + remarkNickName + '\'' +
                ", mPlatform='" + mPlatform + '\'' +
                ", contacFriend='" + contacFriend + '\'' +
                ", phoneName='" + phoneName + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", userStatus='" + userStatus + '\'' +
                ", stick=" + stick +
                ", emailAddress='" + emailAddress + '\'' +
                ", weChatNick='" + weChatNick + '\'' +
                ", bdsId='" + bdsId + '\'' +
                ", thurayaId='" + thurayaId + '\'' +
                ", whatsAppId='" + whatsAppId + '\'' +
                '}';
    }

    /**
     * Reads the raw field, unlike getNickName, which would return "" for a null or empty value.
     */
    public boolean userNickNameIsempty() {
        return TextUtils.isEmpty(nickName);
    }

    /**
     * Returns true only if every listed field matches; fields left out, such as the keys, the
     * phone values and stick, are not compared. For optional text fields null and "" count as
     * equal. This object's nickName and gender must be non-null, or the result is false.
     */
    public boolean compareFriendInfo(User friend) {
        if (friend == null) {
            return false;
        }
        if (name == null || friend.getName() == null) {
            return false;
        }
        if (versionCode != friend.getVersionCode()) {
            return false;
        }
        if (nickName == null) {
            return false;
        }
        // The friend's side goes through getNickName, so a friend with an empty nickname compares
        // as "" and matches only a non-null, empty nickName here.
        if (!nickName.equals(friend.getNickName())) {
            return false;
        }
        if (gender == null) {
            return false;
        }
        if (!gender.equals(friend.getGender())) {
            return false;
        }
        if (TextUtils.isEmpty(remark)) {
            if (!TextUtils.isEmpty(friend.getRemark())) {
                return false;
            }
        } else if (!remark.equals(friend.getRemark())) {
            return false;
        }
        if (TextUtils.isEmpty(region)) {
            if (!TextUtils.isEmpty(friend.getRegion())) {
                return false;
            }
        } else if (!region.equals(friend.getRegion())) {
            return false;
        }
        if (TextUtils.isEmpty(headImgThumb)) {
            if (!TextUtils.isEmpty(friend.getHeadImgThumb())) {
                return false;
            }
        } else if (!headImgThumb.equals(friend.getHeadImgThumb())) {
            return false;
        }
        if (TextUtils.isEmpty(headImgOrignal)) {
            if (!TextUtils.isEmpty(friend.getHeadImgOrignal())) {
                return false;
            }
        } else if (!headImgOrignal.equals(friend.getHeadImgOrignal())) {
            return false;
        }
        if (TextUtils.isEmpty(bindingID)) {
            if (!TextUtils.isEmpty(friend.getBindingID())) {
                return false;
            }
        } else if (!bindingID.equals(friend.getBindingID())) {
            return false;
        }
        if (TextUtils.isEmpty(mPlatform)) {
            if (!TextUtils.isEmpty(friend.getmPlatform())) {
                return false;
            }
        } else if (!mPlatform.equals(friend.getmPlatform())) {
            return false;
        }
        if (TextUtils.isEmpty(appVer)) {
            if (!TextUtils.isEmpty(friend.getAppVer())) {
                return false;
            }
        } else if (!appVer.equals(friend.getAppVer())) {
            return false;
        }
        if (isShowPhoneNumber != friend.isShowPhoneNumber()) {
            return false;
        }
        if (TextUtils.isEmpty(akeyId)) {
            if (!TextUtils.isEmpty(friend.getAkeyId())) {
                return false;
            }
        } else if (!akeyId.equals(friend.getAkeyId())) {
            return false;
        }
        if (passcodeSwitch != friend.getPasscodeSwitch()) {
            return false;
        }
        if (screenShotPunish != friend.isScreenShotPunish()) {
            return false;
        }
        if (mDepartment != friend.getmDepartment()) {
            return false;
        }
        // friend.getmGroup() and friend.getDuty() return "" instead of null, which the isEmpty
        // checks treat the same as a missing value.
        if (TextUtils.isEmpty(mGroup)) {
            if (!TextUtils.isEmpty(friend.getmGroup())) {
                return false;
            }
        } else if (!mGroup.equals(friend.getmGroup())) {
            return false;
        }
        // Compares the floats exactly with !=, so any stored difference, however small, counts as
        // a change.
        if (mSortNumber != friend.getmSortNumber()) {
            return false;
        }
        if (TextUtils.isEmpty(mDuty)) {
            if (!TextUtils.isEmpty(friend.getDuty())) {
                return false;
            }
        } else if (!mDuty.equals(friend.getDuty())) {
            return false;
        }
        if (TextUtils.isEmpty(mLabel)) {
            if (!TextUtils.isEmpty(friend.getLabel())) {
                return false;
            }
        } else if (!mLabel.equals(friend.getLabel())) {
            return false;
        }

        return true;
    }

    public String getLevel61Suo() {
        return level61Suo;
    }

    public void setLevel61Suo(String level61Suo) {
        this.level61Suo = level61Suo;
    }
}
