package ak.im.module;

import java.util.List;

/**
 * One page of public groups found on the server, with the total count.
 */
public class PublicGroupInfo {
    public long mTotalCount;
    public List<Group> mGroups;
}
