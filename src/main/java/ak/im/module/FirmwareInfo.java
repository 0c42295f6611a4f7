package ak.im.module;

/**
 * A firmware file for a Bluetooth key, with the MD5 of each half of the file (the halves are sent
 * separately).
 */
public class FirmwareInfo {
    private String filePath;
    private String version;
    private byte[] md5A;
    private byte[] md5B;

    public FirmwareInfo(String filePath, String version) {
        this.filePath = filePath;
        this.version = version;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getVersion() {
        return version;
    }

    public byte[] getMd5A() {
        return md5A;
    }

    public void setMd5A(byte[] md5A) {
        this.md5A = md5A;
    }

    public byte[] getMd5B() {
        return md5B;
    }

    public void setMd5B(byte[] md5B) {
        this.md5B = md5B;
    }
}
