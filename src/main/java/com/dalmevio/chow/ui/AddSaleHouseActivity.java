/*
 * Builds a sale listing from a community name, area and price, plus photos picked from the
 * device's image albums. The photo button asks UploadControl for album data. getInitDataCallBack
 * opens the first album if none is loaded yet, then lists its image paths, and each tap appends
 * one image to photos. Submit starts the photo upload and the house submission together.
 * addSaleHouseFinish then either has updateSaleHouse attach the photos to the new house, or
 * reports the result and closes.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.CategoryImageEntity;
import com.dalmevio.chow.entity.HouseSaleAddDetail;
import com.dalmevio.chow.entity.ImageInfoEntity;
import com.dalmevio.chow.ui.control.UploadControl;
import com.dalmevio.chow.util.TipTool;
import com.dalmevio.chow.widget.EditViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Adding a sale house: pictures of the first album (UploadControl.getInitData) are picked by a tap;
 * submit uploads them (uploadSaleImageReal, one run, so each is sent once) while it sends the house
 * (addSaleHouse), then gives the new house their urls (updateSaleHouse waits for the uploads).
 */
public class AddSaleHouseActivity extends BaseActivity<UploadControl> {

    /**
     * Photos picked so far; tapping the same image twice adds it twice, and nothing on this screen
     * removes entries.
     */
    private final ArrayList<ImageInfoEntity> photos = new ArrayList<ImageInfoEntity>();
    /**
     * Images of the album currently listed; null until the control stores "datalist".
     */
    private List<ImageInfoEntity> album;
    private ListView albumView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sale_house);
        initActionBar(true, R.string.account_sale_house);
        albumView = (ListView) findViewById(R.id.lv_album);
        albumView.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes album directly, which holds because the adapter's paths are built
            // from album in the same order.
            photos.add(album.get(position));
            ((TextView) findViewById(R.id.tv_photos)).setText(getString(R.string.account_photo_count, photos.size()));
        });
        // Passes a null album id; if the callback then finds no "datalist", it asks again with the
        // first album's bucket id.
        findViewById(R.id.btn_photo).setOnClickListener(v -> control.getInitData(photos, null));
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            HouseSaleAddDetail detail = new HouseSaleAddDetail();
            detail.setCommunity(((EditText) findViewById(R.id.et_community)).getText().toString().trim());
            detail.setBuilding_area(((EditViewHelper) findViewById(R.id.evh_area)).getText().toString().trim());
            detail.setExpect_price(((EditViewHelper) findViewById(R.id.evh_price)).getText().toString().trim());
            control.uploadSaleImageReal(photos);
            control.addSaleHouse(detail);
        });
    }

    @SuppressWarnings("unchecked")
    public void getInitDataCallBack() {
        album = (List<ImageInfoEntity>) model.get("datalist");
        List<CategoryImageEntity> albums = (List<CategoryImageEntity>) model.get("category");
        // When the album list is empty, nothing more is requested and the list view stays empty.
        if (album == null) {
            // no album chosen yet: open the first one
            if (!albums.isEmpty()) {
                control.getInitData(photos, albums.get(0).getBucketId());
            }
            return;
        }
        List<String> paths = new ArrayList<String>();
        for (ImageInfoEntity image : album) {
            paths.add(image.getImagePath());
        }
        albumView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, paths));
    }

    public void addSaleHouseFinish() {
        // Integer.valueOf(1).equals avoids unboxing, so a missing or null entry 2 counts as "not
        // existing" rather than throwing.
        boolean exists = Integer.valueOf(1).equals(model.get(2));
        if (!exists && !photos.isEmpty()) { // the new house gets its photos once their uploads end
            HouseSaleAddDetail house = new HouseSaleAddDetail();
            // Entry 1 holds the new house's uid, which tells updateSaleHouse which house gets the
            // photos.
            house.setUid((String) model.get(1));
            control.updateSaleHouse(house, photos);
            return;
        }
        // Reached when the house already exists or no photos were picked; for an existing house
        // the photos are never attached.
        TipTool.onCreateToastDialog(this, getString(exists ? R.string.account_sale_exists : R.string.account_submitted));
        finish();
    }

    public void updateSaleHouseFinish() {
        TipTool.onCreateToastDialog(this, getString(R.string.account_submitted));
        finish();
    }
}
