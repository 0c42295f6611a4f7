package ak.im.module;

/**
 * 密云分类: a folder of the cloud drive, with the number of files in it. Directory 0 is the
 * default folder and 1 the collection.
 */
public class AsimMiYunClassifyItem {
    private long directoryId;
    private long parentId;
    private long count;
    private String name;

    public AsimMiYunClassifyItem() {
    }

    public long getDirectoryId() {
        return directoryId;
    }

    public AsimMiYunClassifyItem setDirectoryId(long directoryId) {
        this.directoryId = directoryId;
        return this;
    }

    public long getParentId() {
        return parentId;
    }

    public AsimMiYunClassifyItem setParentId(long parentId) {
        this.parentId = parentId;
        return this;
    }

    public long getCount() {
        return count;
    }

    public AsimMiYunClassifyItem setCount(long count) {
        this.count = count;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
