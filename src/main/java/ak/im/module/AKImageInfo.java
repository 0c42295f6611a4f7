package ak.im.module;

/**
 * An image prepared for upload, with the path of its thumbnail.
 */
public class AKImageInfo {
    public String thumbnailPath;
}
