package com.fenratia.srpaas.video.model.entry;

import java.io.Serializable;

/** One picture that can be shared. */
public class ImageItem implements Serializable {
    public String imagePath;
}
