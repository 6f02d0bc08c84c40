/*
 * Describes a tab by its type key, its display name and whether it is checked, and maps the type
 * key to a drawable icon.
 */
package com.dalmevio.chow.entity;

import com.dalmevio.chow.R;

import java.io.Serializable;

/**
 * 房源类型Tab名称封装类
 */
public class TypeName implements ParserEntity,Serializable {
	private String name;
	private String type;
	/**
	 * Starts false, because boolean fields default to false and neither constructor sets it.
	 */
	private boolean checked;

	public TypeName() {

	}

	public TypeName(String type, String name) {
		this.type = type;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Only four type keys map to icons; any other key returns 0. A null type makes the string
	 * switch throw NullPointerException.
	 */
	public int getResId() {
		int resId = 0;
		switch (getType()) {
		case "new_house":
			resId = R.drawable.main_new_icon;
			break;
		case "second_house":
			resId = R.drawable.main_home_icon;
			break;
		case "map_house":
			resId = R.drawable.main_map_icon;
			break;
		case "rent_house":
			resId = R.drawable.main_rent_icon;
			break;
		default:
			break;
		}
		return resId;
	}

	public String getType() {
		return type;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(String type) {
		this.type = type;
	}

}
