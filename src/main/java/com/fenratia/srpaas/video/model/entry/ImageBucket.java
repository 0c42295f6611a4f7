package com.fenratia.srpaas.video.model.entry;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/** One album (folder) of the phone's pictures, as listed by AlbumHelper. */
public class ImageBucket implements Serializable {
    public int count = 0;
    public String bucketName;
    /** The picture shown for the album. */
    public String topImagePath;
    public File albumFolder;
    /** allPhoto has been filled from storage. */
    public boolean isScanPhoto = false;
    public ArrayList<ImageItem> allPhoto;
}
