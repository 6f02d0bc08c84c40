/*
 * Declares the typed account preference contract: each stored value is a same-named overload pair,
 * a no-argument getter and a one-argument setter, implemented by AccountSharePreference$$Impl. The
 * bulk operations that class also overrides, such as clear and initDefaults, come from
 * SharedPreferenceActions.
 */
package com.dalmevio.chow.shareprefrence;

import de.devland.esperandro.SharedPreferenceActions;

public interface AccountSharePreference  extends SharedPreferenceActions {

	String token();

	void token(String value);

	String account();

	void account(String value);

	String user_name();

	void user_name(String value);

	String user_gender();

	void user_gender(String value);

	String user_avatar();

	void user_avatar(String value);

	String IMAccount();
	void IMAccount(String value);

	String IMPass();
	void IMPass(String value);

	String IMCurrentAccount();
	void IMCurrentAccount(String value);

	String IMCurrentPass();
	void IMCurrentPass(String value);

	String IMAnonymousAccount();
	void IMAnonymousAccount(String value);

	String IMAnonymousPass();
	void IMAnonymousPass(String value);
	
	
	void updateAvatar(boolean value);
	boolean updateAvatar();
	
	void version_2_7(boolean value);
	boolean version_2_7();

	void isFirstUse1(boolean value);
	boolean isFirstUse1();
}
