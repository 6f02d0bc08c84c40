/*
 * Wraps one list row as a view-type number plus an optional payload, which the home-page list
 * formatter reads back to pick a view holder.
 */
package com.dalmevio.chow.ui.main.entity;

/**
 * 格式化数据，装载不同item Entity 与viewHolder
 *
 */
public class MainUIEntity<T> {

	/**
	 * 请参考
	 *
	 * @see com.dalmevio.chow.ui.main.manager.FormatMainManager
	 */
	private int type;
	private T entity;

	public MainUIEntity(int type, T entity) {
		this.type = type;
		this.entity = entity;
	}

	/**
	 * Builds a row with no payload, so getEntity returns null; the formatter uses this for its 203
	 * footer rows.
	 */
	public MainUIEntity(int type) {
		this.type = type;
	}

	public T getEntity() {
		return entity;
	}

	public int getType() {
		return type;
	}

	public void setEntity(T entity) {
		this.entity = entity;
	}

	public void setType(int type) {
		this.type = type;
	}
}
