package ak.im.module;

/**
 * A list of approvals as the server sends it.
 */
public class ApprovalListBean {

    /**
     * One approval of the list; an approval notice message carries one as its content.
     */
    public static class WorkflowlistBean<T> {
        public String workflowid;
    }
}
