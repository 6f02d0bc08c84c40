package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * An album (image bucket) of the picture picker: id, name, picture count, cover path and
 * whether it is the album on display.
 */
public class CategoryImageEntity implements Serializable {
    private String bucketId;
    private String bucketName;
    private int count;
    private String coverPath;
    private boolean selected;

    public CategoryImageEntity() {
    }

    public String getBucketId() {
        return bucketId;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
