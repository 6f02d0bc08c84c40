/*
 * Groups a title with a list of content entries, which the constructor builds from the group type.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class RecentlyTypeEntity implements ParserEntity, Serializable {

	public static final int HOUSE_HISTORY_TYPE = 1;
	public static final int HOUSE_FAVOURITE_TYPE = 2;
	private int type;
	public ArrayList<RecentlyTypeContentEntity> typeList;
	public String title;

	public RecentlyTypeEntity(String title, int type) {
		this.title = title;
		this.type = type;
		typeList = new ArrayList<RecentlyTypeContentEntity>();
		// HOUSE_HISTORY_TYPE (1) adds flags 0, 1 and 2, and HOUSE_FAVOURITE_TYPE (2) adds 3, 4 and
		// 5, always in second-hand, new, rent order; any other type leaves the list empty.
		populateTypes(type);
	}

	private void populateTypes(int type) {
		switch (type) {
		case HOUSE_HISTORY_TYPE:
			addType(RecentlyTypeContentEntity.SECOND_HOUSE_HISTORY_FLAG);
			addType(RecentlyTypeContentEntity.NEW_HOUSE_HISTORY_FLAG);
			addType(RecentlyTypeContentEntity.RENT_HOUSE_HISTORY_FLAG);
			break;
		case HOUSE_FAVOURITE_TYPE:
			addType(RecentlyTypeContentEntity.SECOND_HOUSE_FAVOURITE_FLAG);
			addType(RecentlyTypeContentEntity.NEW_HOUSE_FAVOURITE_FLAG);
			addType(RecentlyTypeContentEntity.RENT_HOUSE_FAVOURITE_FLAG);
			break;
		default:
			break;
		}
	}

	public void addType(int type) {
		// Skips the add when the list is null, which can happen after setTypeList(null); typeList
		// is also public, so outside code can replace it directly.
		if (typeList != null) {
			RecentlyTypeContentEntity entity = new RecentlyTypeContentEntity(type);
			typeList.add(entity);
		}
	}

	public String getTitle() {
		return title;
	}

	public ArrayList<RecentlyTypeContentEntity> getTypeList() {
		return typeList;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTypeList(ArrayList<RecentlyTypeContentEntity> typeList) {
		this.typeList = typeList;
	}

}
