package com.dalmevio.chow.entity.filter;

import com.dalmevio.chow.entity.ParserEntity;
import com.dalmevio.chow.entity.filter.type.EFilterType;
import com.dalmevio.chow.orm.dsl.Ignore;

import java.io.Serializable;
import java.util.List;

/**
 * One request selection: a shown title plus the request key and value it stands for. Two
 * selections are equal when their keys are equal, so FilterConditionEntity keeps one value per
 * key and a selection ("", key, "") replaces (clears) that key.
 */
public class SelectionEntity implements ParserEntity, IFilterEntitySelections, Serializable {

    private String title;
    private String key;
    private String value;
    /** Set by EFilterList.setIcons from the selection's position. */
    @Ignore
    private int icon;

    public SelectionEntity() {
    }

    public SelectionEntity(String title, String key, String value) {
        this.title = title;
        this.key = key;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public List<IFilterEntitySelections> getChildList() {
        return null;
    }

    @Override
    public String getFilterTitle() {
        return title;
    }

    /** The filter type whose request key is this selection's key, or null. */
    @Override
    public EFilterType getFilterType() {
        if (key == null) {
            return null;
        }
        for (EFilterType type : EFilterType.values()) {
            if (key.equals(type.getQuery())) {
                return type;
            }
        }
        return null;
    }

    @Override
    public boolean isCustomEntity() {
        return false;
    }

    @Override
    public void setIcon(int icon) {
        this.icon = icon;
    }

    @Override
    public int getIcon() {
        return icon;
    }

    @Override
    public SelectionEntity[] warpEntity() {
        return new SelectionEntity[]{this};
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SelectionEntity)) {
            return false;
        }
        String other = ((SelectionEntity) o).key;
        return key == null ? other == null : key.equals(other);
    }

    @Override
    public int hashCode() {
        return key == null ? 0 : key.hashCode();
    }

    @Override
    public String toString() {
        return title;
    }
}
