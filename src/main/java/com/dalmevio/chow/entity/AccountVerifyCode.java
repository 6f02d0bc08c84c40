package com.dalmevio.chow.entity;

/**
 * Reply of api.sendVerifyCode.
 * verify_seed is read by ui.LoginActivity.
 */
public class AccountVerifyCode implements ParserEntity {
    public AccountVerifyCode() {
    }

    private String verify_seed;

    public String getVerify_seed() {
        return verify_seed;
    }

    public void setVerify_seed(String verify_seed) {
        this.verify_seed = verify_seed;
    }
}
