package ak.im.module;

import java.util.LinkedHashMap;

/**
 * 审批模板: a workflow (approval form) defined on the server, with its fields in server order.
 */
public class BaseWorkflow {
    /**
     * Template of the 61st institute: approvers are picked for the form and it is always submitted
     * in sequence.
     */
    public static final String TEMPLATE_61_SUO = "61suo";
    /**
     * Document approval with signatures: approvers act in parallel.
     */
    public static final String TEMPLATE_DOC_APPROVAL_AND_SIGNATURE = "docapprovalandsignature";

    private String id;
    private String name;
    private String iconUrl;
    /**
     * "serial" or "parallel".
     */
    private String approveType;
    /**
     * "normal" or one of the TEMPLATE_ values.
     */
    private String templateType;
    private LinkedHashMap<String, BaseField> fields;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getApproveType() {
        return approveType;
    }

    public void setApproveType(String approveType) {
        this.approveType = approveType;
    }

    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public LinkedHashMap<String, BaseField> getFields() {
        return fields;
    }

    public void setFields(LinkedHashMap<String, BaseField> fields) {
        this.fields = fields;
    }

    public boolean is61Suo() {
        return TEMPLATE_61_SUO.equals(templateType);
    }

    public boolean isDocApprovalAndSignature() {
        return TEMPLATE_DOC_APPROVAL_AND_SIGNATURE.equals(templateType);
    }
}
