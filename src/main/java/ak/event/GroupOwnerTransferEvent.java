package ak.event;

/**
 * Asks to transfer the ownership of a group to one of its members.
 */
public class GroupOwnerTransferEvent {
    public final String group;
    public final String user;

    public GroupOwnerTransferEvent(String group, String user) {
        this.group = group;
        this.user = user;
    }
}
