package ak.im.module;

import java.util.List;

/**
 * The workflows the server offers, with the digest (md5) of the set; built by
 * WorkflowDeserializer, which keeps the server's JSON in jsonData.
 */
public class WorkflowData {
    private int returnCode;
    private String description;
    private String resultMd5;
    /**
     * True when the server's set is the one the client already has (same digest).
     */
    private boolean isSame;
    private String jsonData;
    private List<BaseWorkflow> workflowList;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getResultMd5() {
        return resultMd5;
    }

    public void setResultMd5(String resultMd5) {
        this.resultMd5 = resultMd5;
    }

    public boolean isSame() {
        return isSame;
    }

    public void setSame(boolean same) {
        isSame = same;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public List<BaseWorkflow> getWorkflowList() {
        return workflowList;
    }

    public void setWorkflowList(List<BaseWorkflow> workflowList) {
        this.workflowList = workflowList;
    }
}
