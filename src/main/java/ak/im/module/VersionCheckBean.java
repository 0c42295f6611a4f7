package ak.im.module;

/**
 * The newest release of the app that the server offers: its version (code and name), what is new
 * in it, and where its package is downloaded (empty when the server holds none).
 */
public class VersionCheckBean {
    private int versionCode;
    private String versionName;
    private String notes;
    private String url;

    public VersionCheckBean(int versionCode, String versionName, String notes, String url) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.notes = notes;
        this.url = url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getNotes() {
        return notes;
    }

    public String getUrl() {
        return url;
    }
}
