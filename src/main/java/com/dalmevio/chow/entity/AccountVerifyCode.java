package com.dalmevio.chow.entity;

/**
 * Reply of api.sendVerifyCode.
 * The first commit reads no member of it.
 */
public class AccountVerifyCode implements ParserEntity {
    public AccountVerifyCode() {
    }
}
