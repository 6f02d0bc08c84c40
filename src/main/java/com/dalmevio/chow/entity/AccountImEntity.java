package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * IM account of a logged-in user: the JSON "im" of AccountInfoEntity (jid may carry the host).
 */
public class AccountImEntity implements ParserEntity, Serializable {
    private String jid;
    private String password;

    public AccountImEntity() {
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
