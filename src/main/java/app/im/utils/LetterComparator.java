package app.im.utils;

import ak.im.module.OrganizationBean;
import ak.im.module.User;

import java.util.Comparator;

/**
 * Sorts organisations and users by the pinyin of their names, A to Z; a name that starts with
 * no letter goes last.
 */
public class LetterComparator implements Comparator<Object> {

    @Override
    public int compare(Object a, Object b) {
        String ka = key(a);
        String kb = key(b);
        boolean la = startsWithLetter(ka);
        boolean lb = startsWithLetter(kb);
        if (la != lb) {
            return la ? -1 : 1;
        }
        return ka.compareToIgnoreCase(kb);
    }

    private static String key(Object o) {
        String k = null;
        if (o instanceof OrganizationBean) {
            k = ((OrganizationBean) o).getPinyin();
        } else if (o instanceof User) {
            k = ((User) o).getNamepy();
        }
        return k == null ? "" : k;
    }

    private static boolean startsWithLetter(String s) {
        return !s.isEmpty() && Character.isLetter(s.charAt(0)) && s.charAt(0) < 128;
    }
}
