package ak.upload.qiniu;

import java.util.Map;

/**
 * Extra form fields of one upload.
 */
public class UploadOptions {
    public Map<String, String> params;
}
