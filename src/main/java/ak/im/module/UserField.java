package ak.im.module;

/**
 * A field to pick users (e.g. the approvers).
 */
public class UserField extends BaseField {
    private boolean isMultiple;
    /**
     * Most users that may be picked; 0 or less means no limit.
     */
    private int maxCount;

    public UserField(String id, String name, String type) {
        super(id, name, type);
    }

    public boolean isMultiple() {
        return isMultiple;
    }

    public void setMultiple(boolean multiple) {
        isMultiple = multiple;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
