/*
 * Plain holder of a share request's fields: text, platform, the user's Weibo token, open id and a
 * link. Unlike the entities beside it, it is neither a ParserEntity nor Serializable, and its
 * setters store values unchecked.
 */
package com.dalmevio.chow.entity;

/**
 * A Weibo post sent through the app server (share/weibo).
 */
public class Weibo {
    private String content;
    private String platform;
    private String weibo_token;
    private String openid;
    private String url;

    public Weibo() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getWeibo_token() {
        return weibo_token;
    }

    public void setWeibo_token(String weibo_token) {
        this.weibo_token = weibo_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
