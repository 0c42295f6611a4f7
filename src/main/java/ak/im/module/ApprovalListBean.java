package ak.im.module;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A list of approvals as the server sends it.
 */
public class ApprovalListBean {
    @SerializedName("return_code")
    public int returnCode;
    public String description;
    public List<WorkflowlistBean<Object>> workflowlist;

    /**
     * One approval of the list; an approval notice message carries one as its content.
     */
    public static class WorkflowlistBean<T> {
        public String workflowid;
        public String name;
        public String author;
        /**
         * ongoing, agreed, refused or canceled.
         */
        public String status;
        public long createtime;
    }
}
