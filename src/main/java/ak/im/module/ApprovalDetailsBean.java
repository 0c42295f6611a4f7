package ak.im.module;

import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's details of one approval (workflow instance).
 */
public class ApprovalDetailsBean {
    @SerializedName("return_code")
    private int returnCode;
    private String description;
    private WorkflowBean<LinkedTreeMap<String, Object>> workflow;

    public int getReturnCode() {
        return returnCode;
    }

    public String getDescription() {
        return description;
    }

    public WorkflowBean<LinkedTreeMap<String, Object>> getWorkflow() {
        return workflow;
    }

    /**
     * One approval: who started it, its form data (the field values; "signatorys" holds the
     * signatures as JSON array text) and the records of what each approver did.
     */
    public static class WorkflowBean<T> {
        private String workflowid;
        private String workflowdefineid;
        private String name;
        private String status;
        private String approvetype;
        private long createtime;
        private String author;
        private T data;
        private List<String> approvers = new ArrayList<>();
        /**
         * The approvers who are still to act (serial: the first one's turn).
         */
        private List<String> waiting = new ArrayList<>();
        private List<OpRecordBean> oprecords = new ArrayList<>();

        public String getWorkflowid() {
            return workflowid;
        }

        public String getName() {
            return name;
        }

        public String getWorkflowdefineid() {
            return workflowdefineid;
        }

        /**
         * ongoing, agreed, refused or canceled.
         */
        public String getStatus() {
            return status;
        }

        public String getApprovetype() {
            return approvetype;
        }

        public long getCreatetime() {
            return createtime;
        }

        public List<String> getApprovers() {
            return approvers;
        }

        public List<String> getWaiting() {
            return waiting;
        }

        public List<OpRecordBean> getOprecords() {
            return oprecords;
        }

        public String getAuthor() {
            return author;
        }

        public T getData() {
            return data;
        }

        /**
         * What one approver did.
         */
        public static class OpRecordBean {
            private String operator;
            /**
             * agree, refuse or cancel.
             */
            private String operate;
            private long time;

            public String getOperator() {
                return operator;
            }

            public String getOperate() {
                return operate;
            }

            public long getTime() {
                return time;
            }
        }
    }
}
