package ak.im.module;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a submitted workflow; return code 0 means created.
 */
public class WorkflowCreateResult {
    @SerializedName("return_code")
    private int returnCode;
    @SerializedName("workflowid")
    private String workflowId;
    @SerializedName("description")
    private String description;

    public int getReturnCode() {
        return returnCode;
    }

    public String getWorkflowId() {
        return workflowId;
    }

    public String getDescription() {
        return description;
    }
}
