package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * A picture picked for upload: a local path (or an "http" url when already uploaded).
 * Equality is identity: UploadControl keys its uploaded urls by the instance.
 */
public class ImageInfoEntity implements Serializable {
    private String imageId;
    private String imagePath;
    private String thumbnailPath;
    private boolean selected;

    public ImageInfoEntity() {
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
