package ak.im.modules.display_name;

import ak.im.module.OrganizationBean;
import ak.im.module.User;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * How organisation names appear beside user names.
 */
public class DisplayNameHelper {

    /**
     * True when this build shows no organisation names; every build here shows them.
     */
    public static boolean hideOrg() {
        return false;
    }

    /**
     * Gives each organisation its name with its parents, root first: "Company - Sales - East".
     * A parent that is not in the list ends the chain.
     */
    public static void setDetailOrgNameInList(ArrayList<OrganizationBean> list) {
        if (list == null) {
            return;
        }
        Map<String, OrganizationBean> byId = new HashMap<>(list.size());
        for (OrganizationBean o : list) {
            byId.put(o.mId, o);
        }
        for (OrganizationBean o : list) {
            StringBuilder detail = new StringBuilder(o.getDisplayName());
            OrganizationBean parent = byId.get(o.mParentId);
            // the size bound stops a loop in bad data
            int steps = 0;
            while (parent != null && parent != o && steps++ < list.size()) {
                detail.insert(0, parent.getDisplayName() + " - ");
                parent = byId.get(parent.mParentId);
            }
            o.setDetailOrgName(detail.toString());
        }
    }

    /**
     * The short organisation name of the user, or its organisation name when no short one is set.
     */
    public static String getUserSimpleOrgName(User user) {
        if (user == null || hideOrg()) {
            return "";
        }
        String simple = user.getSimpleOrgName();
        return TextUtils.isEmpty(simple) ? user.getmOrgName() : simple;
    }

    /**
     * "Company - Sales - Duty - Group": the full organisation of the user followed by the duty and
     * group; "" when none of them is set.
     */
    public static String getDetailOrgNameWithGroupDuty(User user) {
        if (user == null) {
            return "";
        }
        String org = user.getDetailOrgName();
        if (TextUtils.isEmpty(org)) {
            org = user.getmOrgName();
        }
        String dutyGroup = user.getDutyDepart();
        if (TextUtils.isEmpty(dutyGroup)) {
            return org;
        }
        return TextUtils.isEmpty(org) ? dutyGroup : org + " - " + dutyGroup;
    }
}
