/*
 * Holds the home list's fixed head rows and three content lists, and shows one content list at a
 * time according to currentType: 6, 7 or 5, with any other value falling back to the second-house
 * list. getCount, getItem and getType read the head rows first and then the current list. A
 * trailing row of type 203 marks "loading more". change switches lists and asks the listener to
 * fetch data when the new list has nothing real to show.
 */
package com.dalmevio.chow.ui.main.manager;

import com.dalmevio.chow.ui.main.entity.MainUIEntity;

import java.util.ArrayList;

/**
 * 格式化首页传入数据
 *
 */
public class FormatMainManager {
	private ArrayList<MainUIEntity> headItems = new ArrayList<MainUIEntity>();
	private ArrayList<MainUIEntity> newHouseItems = new ArrayList<MainUIEntity>();
	private ArrayList<MainUIEntity> secondHouseItems = new ArrayList<MainUIEntity>();
	private ArrayList<MainUIEntity> contentItems = new ArrayList<MainUIEntity>();
	/**
	 * Starts at 0, so until change is called, currentList returns secondHouseItems.
	 */
	private int currentType;

	private ArrayList<MainUIEntity> currentList() {
		switch (currentType) {
			case 6:
				return contentItems;
			case 7:
				return secondHouseItems;
			case 5:
				return newHouseItems;
			default:
				return secondHouseItems;
		}
	}

	public void addAgentData(ArrayList<MainUIEntity> data) {
		newHouseItems.addAll(data);
	}

	public void addContentData(int classify, ArrayList<MainUIEntity> data) {
		switch (classify) {
			case 6:
				// The new rows go in before the current last row, so the footer stays at the end.
				// An empty list gives index -1, which throws.
				contentItems.addAll(contentItems.size() - 1, data);
				break;
			case 7:
				secondHouseItems.addAll(secondHouseItems.size() - 1, data);
				break;
			case 5:
				newHouseItems.addAll(newHouseItems.size() - 1, data);
				break;
			default:
				break;
		}
	}

	/**
	 * When the last row is not a content row (5, 6 or 7), it is treated as a footer and replaced,
	 * so footers do not pile up.
	 */
	public void addContentFootItem(MainUIEntity entity) {
		if (!isMainData()) {
			currentList().remove(currentList().size() - 1);
		}
		currentList().add(entity);
	}

	public void addHeadItem(MainUIEntity item) {
		headItems.add(item);
	}

	public void addNewHouseData(ArrayList<MainUIEntity> data) {
		newHouseItems.addAll(data);
	}

	public void addSecondHouseData(ArrayList<MainUIEntity> data) {
		secondHouseItems.addAll(data);
	}

	/**
	 * Example: switching to 6 while contentItems holds only a 202 row appends a 203 footer and
	 * calls the listener. A list with two or more rows is left alone.
	 */
	public void change(int type, OnCallNetworkDataListener listener) {
		if (currentType == type) {
			return;
		}
		currentType = type;
		if (currentList().size() == 0) {
			addContentFootItem(new MainUIEntity(203));
			listener.callNetworkData();
			return;
		}
		if (currentList().size() != 1) {
			return;
		}
		if (currentList().get(0).getType() == 202) {
			addContentFootItem(new MainUIEntity(203));
			listener.callNetworkData();
			return;
		}
	}

	public int getCount() {
		return headItems.size() + currentList().size();
	}

	public MainUIEntity getItem(int position) {
		int headSize = headItems.size();
		// Positions past the end return a new 203 row instead of throwing. With 2 head rows and 3
		// current rows, position 4 maps to current index 2, and position 5 gives 203.
		if (headSize + currentList().size() <= position) {
			return new MainUIEntity(203);
		}
		if (position < headSize) {
			return headItems.get(position);
		}
		return currentList().get(position - headSize);
	}

	public int getType(int position) {
		return getItem(position).getType();
	}

	public void initContentData(int classify, ArrayList<MainUIEntity> data) {
		switch (classify) {
			case 6:
				contentItems.clear();
				contentItems.addAll(data);
				break;
			case 7:
				secondHouseItems.clear();
				secondHouseItems.addAll(data);
				break;
			case 5:
				newHouseItems.clear();
				newHouseItems.addAll(data);
				break;
			default:
				break;
		}
	}

	public boolean isLoadingMore() {
		if (currentList().size() <= 0) {
			return false;
		}
		return currentList().get(currentList().size() - 1).getType() == 203;
	}

	public boolean isMainData() {

		ArrayList<MainUIEntity> contentItem = currentList();
		if (contentItem.size() > 0) {
			int type = contentItem.get(contentItem.size() - 1).getType();
			return type == 6
					|| type == 5
					|| type == 7;
		}
		// An empty list counts as main data, so addContentFootItem simply appends.
		return true;
	}

	public void removeHeadLoading(int type) {
		// Walks from the end and removes only the last head row with a matching type.
		for (int i = headItems.size() - 1; i >= 0; i--) {
			if (type == headItems.get(i).getType()) {
				headItems.remove(i);
				break;
			}
		}
	}

	public void updateHead(int type, Object entity) {
		// Searches from the end and updates only the last matching head row.
		for (int i = headItems.size() - 1; i >= 0; i--) {
			if (headItems.get(i).getType() == type) {
				headItems.get(i).setEntity(entity);
				break;
			}
		}
	}

	public interface OnCallNetworkDataListener {
		void callNetworkData();
	}
}
