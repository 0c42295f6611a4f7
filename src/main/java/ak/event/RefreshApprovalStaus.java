package ak.event;

/**
 * A workflow (approval) was handled and leaves the list.
 */
public class RefreshApprovalStaus {
    private final String workFlowId;

    public RefreshApprovalStaus(String workFlowId) {
        this.workFlowId = workFlowId;
    }

    public String getWorkFlowId() {
        return workFlowId;
    }
}
