/*
 * Holds the return_code integer that Gson reads from a log-upload reply.
 */
package ak.im.module;

import com.google.gson.annotations.SerializedName;

public class NotifyLogUploadResultBean {
	@SerializedName("return_code")
	public int returnCode;
}
