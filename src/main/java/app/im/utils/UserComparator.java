package app.im.utils;

/**
 * Orders a user list (User or GroupUser entries) the way the contact lists show it: by sort
 * letters, then display name, '#' entries last; the flag chooses ascending (true) or descending.
 */
public class UserComparator extends MemberComparator {
    public UserComparator(boolean ascending) {
        super(ascending);
    }
}
