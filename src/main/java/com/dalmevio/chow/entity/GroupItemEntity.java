/*
 * Pairs a display name with an icon resource id for one search type; toString returns the name, so
 * a list that shows items through toString displays it directly.
 */
package com.dalmevio.chow.entity;

/**
 * An entry of the search type list: title and icon resource.
 */
public class GroupItemEntity {
    private String name;
    private int iconRes;

    /**
     * Leaves name null and iconRes 0 until the setters run.
     */
    public GroupItemEntity() {
    }

    public GroupItemEntity(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    @Override
    public String toString() {
        return name;
    }
}
