/*
 * Plain holder for one image folder: the directory, display name, cover image path and image count
 * are each set through a setter. Nothing checks that the count matches the files or that the cover
 * lies inside the directory.
 */
package ak.im.module;

/**
 * A folder of images on the device, with its first image as cover.
 */
public class ImageFolder {
    private String dir;
    private String name;
    private String firstImagePath;
    private int count;

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
