package ak.upload.qiniu;

/**
 * Hears the end of one FileUploader.putFile: the key the file was stored under, and whether it
 * was.
 */
public interface UpCompletionHandler {
    void complete(String key, boolean ok);
}
