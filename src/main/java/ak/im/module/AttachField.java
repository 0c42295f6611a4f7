/*
 * Adds the upload limits of an attachment field to the id, name and type that BaseField keeps.
 */
package ak.im.module;

/**
 * A field of attachments, at most maxCount files of maxSize bytes each.
 */
public class AttachField extends BaseField {
    /**
     * Kept apart from maxCount, and nothing here ties the two, so a field that isn't multiple can
     * still carry a maxCount above 1.
     */
    private boolean isMultiple;
    private int maxCount;
    private long maxSize;

    public AttachField(String id, String name, String type) {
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

    public long getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(long maxSize) {
        this.maxSize = maxSize;
    }
}
