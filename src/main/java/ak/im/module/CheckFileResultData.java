package ak.im.module;

/**
 * The check result of one file: "5" while it is still being checked, otherwise the number of
 * sensitive items found.
 */
public class CheckFileResultData {
    private String fileId;
    private String result;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
