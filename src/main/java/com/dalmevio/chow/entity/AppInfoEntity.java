package com.dalmevio.chow.entity;

/**
 * An installed app-market app that can open this app's market page.
 */
public class AppInfoEntity {

    private final String pkgName;

    public AppInfoEntity(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getPkgName() {
        return pkgName;
    }
}
