package ak.im.module;

import com.google.gson.internal.LinkedTreeMap;

/**
 * The server's details of one approval (workflow instance).
 */
public class ApprovalDetailsBean {
    private WorkflowBean<LinkedTreeMap<String, Object>> workflow;

    public WorkflowBean<LinkedTreeMap<String, Object>> getWorkflow() {
        return workflow;
    }

    /**
     * One approval: who started it, its form data (the field values; "signatorys" holds the
     * signatures as JSON array text) and the records of what each approver did.
     */
    public static class WorkflowBean<T> {
        private String author;
        private T data;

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

            public String getOperator() {
                return operator;
            }
        }
    }
}
