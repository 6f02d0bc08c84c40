package com.dalmevio.chow.ui.share.inter;

/**
 * The data one share way sends, adapted from an IShareDetail.
 */
public interface IShareInfo {

    String getTitle();

    /** The text, already through BaseShare.baseFormatContent. */
    String getContent();

    /** The link of the shared page. */
    String getUrl();

    /** The picture's address, or "" when there is none. */
    String getImgUrl();
}
