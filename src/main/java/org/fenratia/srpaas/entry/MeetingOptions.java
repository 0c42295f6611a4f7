/*
 * Holds two string options for a meeting with getters and setters; since both fields are strings,
 * the whole object can pass through standard Java serialization.
 */
package org.fenratia.srpaas.entry;

import java.io.Serializable;

public class MeetingOptions implements Serializable {
    private String m_confType;
    private String m_startType;

    public String getM_confType() {
        return m_confType;
    }

    public String getM_startType() {
        return m_startType;
    }

    public void setM_confType(String m_confType) {
        this.m_confType = m_confType;
    }

    public void setM_startType(String m_startType) {
        this.m_startType = m_startType;
    }
}
