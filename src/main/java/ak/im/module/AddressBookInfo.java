package ak.im.module;

import java.util.List;

/**
 * One page of users found in the server's address book, with the total count.
 */
public class AddressBookInfo {
    public long mTotalCount;
    public List<User> mUsers;
}
