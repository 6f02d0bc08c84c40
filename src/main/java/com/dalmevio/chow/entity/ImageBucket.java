package com.dalmevio.chow.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * An album of the device's pictures, built by AlbumHelper.
 */
public class ImageBucket {
    public String bucketName;
    public List<ImageInfoEntity> imageList = new ArrayList<ImageInfoEntity>();
}
