/*
 * Groups a name, two int fields, a domain string and a GroupMeetingRoomInfo into one mutable
 * holder whose accessors only read and assign fields.
 */
package org.fenratia.srpaas.entry;

public class TermGroupInfo {

    private String m_tername;
    /**
     * Both int fields start at 0 and accept any int value, with no range check.
     */
    private int m_usersuid;
    private int m_producttype;

    private String m_userDomain;

    /**
     * Holds the GroupMeetingRoomInfo reference it was given, not a copy, so changes made to that
     * object elsewhere are seen through getM_userGroup.
     */
    private GroupMeetingRoomInfo m_userGroup;
    public String getM_tername() {
        return m_tername;
    }

    public void setM_tername(String m_tername) {
        this.m_tername = m_tername;
    }

    public int getM_usersuid() {
        return m_usersuid;
    }

    public void setM_usersuid(int m_usersuid) {
        this.m_usersuid = m_usersuid;
    }

    public int getM_producttype() {
        return m_producttype;
    }

    public void setM_producttype(int m_producttype) {
        this.m_producttype = m_producttype;
    }

    public String getM_userDomain() {
        return m_userDomain;
    }

    public void setM_userDomain(String m_userDomain) {
        this.m_userDomain = m_userDomain;
    }

    public GroupMeetingRoomInfo getM_userGroup() {
        return m_userGroup;
    }

    public void setM_userGroup(GroupMeetingRoomInfo m_userGroup) {
        this.m_userGroup = m_userGroup;
    }
}
