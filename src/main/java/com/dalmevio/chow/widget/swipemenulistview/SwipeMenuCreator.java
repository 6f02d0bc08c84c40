package com.dalmevio.chow.widget.swipemenulistview;

/** Fills the menu of each list row. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
