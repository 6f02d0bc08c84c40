/*
 * Maps one integer type flag to a title string and an empty-list message resource. Flags 0 to 2
 * mark history lists and 3 to 5 mark favourite lists for second-hand, new and rent houses. Both
 * getters branch on the flag given to the constructor or to setType.
 */
package com.dalmevio.chow.entity;

import android.content.Context;

import com.dalmevio.chow.R;

import java.io.Serializable;

public class RecentlyTypeContentEntity implements ParserEntity,Serializable {

	public static final int NEW_HOUSE_FAVOURITE_FLAG = 4;
	public static final int NEW_HOUSE_HISTORY_FLAG = 1;

	public static final int RENT_HOUSE_FAVOURITE_FLAG = 5;
	public static final int RENT_HOUSE_HISTORY_FLAG = 2;
	public static final int SECOND_HOUSE_FAVOURITE_FLAG = 3;
	public static final int SECOND_HOUSE_HISTORY_FLAG = 0;
	/**
	 * Its value 1 equals NEW_HOUSE_HISTORY_FLAG, so a switch on type cannot tell the two apart.
	 */
	public static final int SECOND_HOUSE_HISTORY_FLAG_Type = 1;
	private int type;
	private String title;
	private int titleNoDataId;

	public RecentlyTypeContentEntity(int type) {
		this.type = type;
	}

	/**
	 * Looks the title up on each call and stores it in title, overwriting any value from setTitle.
	 * History and favourite flags of the same kind share a resource, so types 0 and 3 give the
	 * same text. Outside 0 to 5 no case matches, and the last stored title, possibly null, is
	 * returned.
	 */
	public String getTitle(Context context) {
		switch (type) {
		case SECOND_HOUSE_HISTORY_FLAG:
			title = context
					.getString(R.string.browse_history_second_house_list);
			break;
		case NEW_HOUSE_HISTORY_FLAG:
			title = context
					.getString(R.string.browse_history_new_house_list);
			break;
		case RENT_HOUSE_HISTORY_FLAG:
			title = context
					.getString(R.string.browse_history_rent_house_list);
			break;
			
		case SECOND_HOUSE_FAVOURITE_FLAG:
			title = context
					.getString(R.string.browse_history_second_house_list);
			break;
		case NEW_HOUSE_FAVOURITE_FLAG:
			title = context
					.getString(R.string.browse_history_new_house_list);
			break;
		case RENT_HOUSE_FAVOURITE_FLAG:
			title = context
					.getString(R.string.browse_history_rent_house_list);
			break;
		}
		return title;
	}


	/**
	 * Derived from type on every call. Type 4 gives attention_history_new_house_no_data_record,
	 * while an unknown type such as 7 falls through to history_last_no_data.
	 */
	public int getTitleNoDataId() {
		int noDataId;
		switch (type) {
		case SECOND_HOUSE_HISTORY_FLAG:
			noDataId = R.string.browse_history_second_house_no_data_record;
			break;
		case NEW_HOUSE_HISTORY_FLAG:
			noDataId = R.string.browse_history_new_house_no_data_record;
			break;
		case RENT_HOUSE_HISTORY_FLAG:
			noDataId = R.string.browse_history_rent_house_no_data_record;
			break;
		case SECOND_HOUSE_FAVOURITE_FLAG:
			noDataId = R.string.attention_history_second_house_no_data_record;
			break;
		case NEW_HOUSE_FAVOURITE_FLAG:
			noDataId = R.string.attention_history_new_house_no_data_record;
			break;
		case RENT_HOUSE_FAVOURITE_FLAG:
			noDataId = R.string.attention_history_rent_house_no_data_record;
			break;
		default:
			noDataId = R.string.history_last_no_data;
		}
		return noDataId;
	}

	public int getType() {
		return type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleNoDataId(int titleNoDataId) {
		this.titleNoDataId = titleNoDataId;
	}

	public void setType(int type) {
		this.type = type;
	}

}
