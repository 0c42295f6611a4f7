package ak.im.module;

import app.im.utils.PinYinUtils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织架构节点: one organisation (department) of the enterprise tree. Parent id "0" marks a root.
 */
public class OrganizationBean {
    public String mId;
    public String mParentId;
    /**
     * The organisation's name.
     */
    public String mDepartment;
    /**
     * The group (team) text inside the organisation, set when a user edits their own org.
     */
    public String mGroup;
    /**
     * Number of users directly in this organisation.
     */
    public long mCount;
    private int mPriority;
    private boolean isVirtual;
    private int level;
    private String detailOrgName;
    private String pinyin;
    private final List<String> childIds = new ArrayList<>();

    public OrganizationBean() {
    }

    public String getmId() {
        return mId;
    }

    public String getmParentId() {
        return mParentId;
    }

    /**
     * Sort priority among siblings.
     */
    public int getmPriority() {
        return mPriority;
    }

    /**
     * A virtual organisation only groups others and can't be chosen itself.
     */
    public boolean isVirtual() {
        return isVirtual;
    }

    /**
     * Depth in the tree, 0 for a root.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<String> getChildIds() {
        return childIds;
    }

    public void addChildId(String id) {
        if (!childIds.contains(id)) {
            childIds.add(id);
        }
    }

    public String getDisplayName() {
        return mDepartment == null ? "" : mDepartment;
    }

    /**
     * "Organisation - Group", or the organisation alone when no group is set.
     */
    public String getmDepartmentDisplayName() {
        if (TextUtils.isEmpty(mGroup)) {
            return getDisplayName();
        }
        return getDisplayName() + " - " + mGroup;
    }

    /**
     * The organisation with its parents, e.g. "Company - Sales - East".
     */
    public String getDetailOrgName() {
        return detailOrgName == null ? "" : detailOrgName;
    }

    public void setDetailOrgName(String detailOrgName) {
        this.detailOrgName = detailOrgName;
    }

    /**
     * Computes the pinyin of the name again, the key by which organisations are sorted.
     */
    public void refreshPinYin() {
        pinyin = PinYinUtils.getPingYin(getDisplayName());
    }

    public String getPinyin() {
        return pinyin == null ? "" : pinyin;
    }
}
