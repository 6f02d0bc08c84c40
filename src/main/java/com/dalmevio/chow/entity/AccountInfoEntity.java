/*
 * Holds the account details nested in the login result, including a nested IM entity; every field
 * is stored and returned as given, with no checks.
 */
package com.dalmevio.chow.entity;

public class AccountInfoEntity implements ParserEntity {
	private String account;// 账号
	/**
	 * The numeric id is an int, while uid is a separate string field; the two are set
	 * independently.
	 */
	private int id;// 编号
	private AccountImEntity im;// im信息
	private String p_version;
	private String uid;
	private String user_avatar;// 头像
	private String user_gender;// 性别
	private String user_name;// 昵称

	public String getAccount() {
		return account;
	}

	public int getId() {
		return id;
	}

	public AccountImEntity getIm() {
		return im;
	}

	public String getP_version() {
		return p_version;
	}

	public String getUid() {
		return uid;
	}

	public String getUser_avatar() {
		return user_avatar;
	}

	public String getUser_gender() {
		return user_gender;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIm(AccountImEntity im) {
		this.im = im;
	}

	public void setP_version(String p_version) {
		this.p_version = p_version;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUser_avatar(String user_avatar) {
		this.user_avatar = user_avatar;
	}

	public void setUser_gender(String user_gender) {
		this.user_gender = user_gender;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

}
