/*
 * Holds the parsed login result: the account details entity, a first-login flag kept as an int,
 * and the token seed, each exposed through a plain getter and setter.
 */
package com.dalmevio.chow.entity;

public class AccountEntity implements ParserEntity {
	private AccountInfoEntity account_info;// 登陆信息
	// 首次登录标记
	private int login_first;
	private String token_seed;// token 种子

	public AccountInfoEntity getAccount_info() {
		return account_info;
	}

	public int getLogin_first() {
		return login_first;
	}

	public String getToken_seed() {
		return token_seed;
	}

	public void setAccount_info(AccountInfoEntity account_info) {
		this.account_info = account_info;
	}

	public void setLogin_first(int login_first) {
		this.login_first = login_first;
	}

	public void setToken_seed(String token_seed) {
		this.token_seed = token_seed;
	}

}
