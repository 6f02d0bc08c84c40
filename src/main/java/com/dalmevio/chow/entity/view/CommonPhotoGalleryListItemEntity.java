package com.dalmevio.chow.entity.view;

/**
 * One item of a photo gallery list: a house photo with its type, price and id.
 */
public interface CommonPhotoGalleryListItemEntity {
    String getHouseType();

    String getPhotoUrl();

    String getPrice();

    String getUid();
}
