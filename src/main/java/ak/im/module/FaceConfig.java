/*
 * Holds a set of configuration values as a plain mutable bean: each field is read and written only
 * through its matching getter and setter, with no validation or derived state. An unset String or
 * List therefore reads as null, and an unset int reads as 0.
 */
package ak.im.module;

import java.util.List;

public class FaceConfig {
    /**
     * The list setters store the caller's list reference directly, and the getters return that
     * same reference. Changes made through either side are therefore visible to the other.
     */
    List<String>applicationValues;
    String key;
    String license;
    int loginNumber;
    int registerNumber;
    String sm4Key;
    int time;
    String url;
    List<String>workspaceValues;

    public List<String> getApplicationValues() {
        return applicationValues;
    }

    public String getKey() {
        return key;
    }

    public String getLicense() {
        return license;
    }

    public int getLoginNumber() {
        return loginNumber;
    }

    public int getRegisterNumber() {
        return registerNumber;
    }

    public String getSm4Key() {
        return sm4Key;
    }

    public int getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getWorkspaceValues() {
        return workspaceValues;
    }

    public void setApplicationValues(List<String> applicationValues) {
        this.applicationValues = applicationValues;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setLoginNumber(int loginNumber) {
        this.loginNumber = loginNumber;
    }

    public void setRegisterNumber(int registerNumber) {
        this.registerNumber = registerNumber;
    }

    public void setSm4Key(String sm4Key) {
        this.sm4Key = sm4Key;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWorkspaceValues(List<String> workspaceValues) {
        this.workspaceValues = workspaceValues;
    }
}
