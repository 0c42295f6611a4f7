package ak.cloud.upload;

/**
 * The upload host of the cloud storage in use, set when a server configuration names one.
 */
public class UploadUrlHolder {
    public static String uploadUrl;
}
