/*
 * compare reads two keys per entry, the sort letters (lettersOf) and the display name (nameOf),
 * and isLetter splits entries into those starting with A-Z and the rest before the keys are
 * compared.
 */
package app.im.utils;

import ak.im.module.GroupUser;
import ak.im.module.User;

import java.util.Comparator;

/**
 * Orders a member list (GroupUser or User entries) by sort letters, then display name; entries
 * whose letters are not A-Z ('#') go last. The flag chooses ascending (true) or descending order.
 */
public class MemberComparator implements Comparator<Object> {
    private final boolean ascending;

    public MemberComparator(boolean ascending) {
        this.ascending = ascending;
    }

    /**
     * Uses the display name when the sort letters are null or empty, and upper-cases the result so
     * "b" and "B" sort together; an entry of neither type gives "", which isLetter counts as not a
     * letter.
     */
    private static String lettersOf(Object o) {
        String letters = null;
        if (o instanceof GroupUser) {
            letters = ((GroupUser) o).getSortLetters();
            if (letters == null || letters.isEmpty()) letters = ((GroupUser) o).getDisplayName();
        } else if (o instanceof User) {
            letters = ((User) o).getSortLetters();
            if (letters == null || letters.isEmpty()) letters = ((User) o).getDisplayName();
        }
        return letters == null ? "" : letters.toUpperCase();
    }

    private static String nameOf(Object o) {
        String name = null;
        if (o instanceof GroupUser) name = ((GroupUser) o).getDisplayName();
        else if (o instanceof User) name = ((User) o).getDisplayName();
        return name == null ? "" : name;
    }

    private static boolean isLetter(String s) {
        return !s.isEmpty() && s.charAt(0) >= 'A' && s.charAt(0) <= 'Z';
    }

    @Override
    public int compare(Object a, Object b) {
        String la = lettersOf(a), lb = lettersOf(b);
        boolean ra = isLetter(la), rb = isLetter(lb);
        if (ra != rb) {
            // Returned before the ascending flag is applied, so entries without a leading A-Z
            // letter stay last in descending order too.
            return ra ? -1 : 1;
        }
        int r = la.compareTo(lb);
        // Ties on letters fall back to the display name, compared case-sensitively: with letters
        // "A" for both, "Ann" comes before "ann" because 'A' (65) is less than 'a' (97).
        if (r == 0) r = nameOf(a).compareTo(nameOf(b));
        return ascending ? r : -r;
    }
}
