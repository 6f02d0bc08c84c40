package com.dalmevio.chow.shareprefrence;

import de.devland.esperandro.SharedPreferenceActions;

/**
 * App-wide settings and counters in the default preference file. DefaultSharePrefrence$$Impl in
 * the sources implements it, so it carries no processor annotation.
 */
public interface DefaultSharePrefrence extends SharedPreferenceActions {

	String no_disturb();
	void no_disturb(String value);

	boolean is_tip_hide_call();
	void is_tip_hide_call(boolean value);

	int valuation_count();
	void valuation_count(int value);

	String image_path();
	void image_path(String value);

	int user_app_count();
	void user_app_count(int value);

	int enter_main_page_count();
	void enter_main_page_count(int value);

	boolean is_show_sale_hint();
	void is_show_sale_hint(boolean value);

	long fangshixiong_im();
	void fangshixiong_im(long value);

	long notification_time();
	void notification_time(long value);

	long click_buy_house_time();
	void click_buy_house_time(long value);
}
