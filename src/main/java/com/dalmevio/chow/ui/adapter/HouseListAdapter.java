/*
 * Shows house rows for three entity kinds that share no type, all held in one list. getView checks
 * each entity's type to pick a cover URL and four strings, which go in order into the title, info,
 * place and price views. getItem wraps the entity in a HouseItem, so callers can read a uid
 * without knowing the kind. Any entity that is neither an IHouseList nor an IErpHouse is cast to
 * ErpHouseListEntity, so an entity of any other type throws a ClassCastException.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.ErpHouseListEntity;
import com.dalmevio.chow.entity.IErpHouse;
import com.dalmevio.chow.entity.IHouseList;
import com.dalmevio.chow.util.FormatUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * House rows. They hold IHouseList (sale / rent lists), IErpHouse (rent search) or
 * ErpHouseListEntity (community list) entities, which share no type: so the class extends the raw
 * BaseListAdapter (getData() holds the entities) and getItem returns a {@link HouseItem}, which
 * gives the row's uid whatever the entity.
 */
public class HouseListAdapter extends BaseListAdapter {

    public static class HouseItem {
        private final Object entity;

        HouseItem(Object entity) {
            this.entity = entity;
        }

        public Object getEntity() {
            return entity;
        }

        /**
         * IHouseList is tested first, so an entity implementing both interfaces reports its
         * IHouseList uid. Everything else is cast to ErpHouseListEntity.
         */
        public String getUid() {
            if (entity instanceof IHouseList) return ((IHouseList) entity).getUid();
            if (entity instanceof IErpHouse) return ((IErpHouse) entity).getUid();
            return ((ErpHouseListEntity) entity).getUid();
        }
    }

    public HouseListAdapter(Context context) {
        super(context);
    }

    @Override
    public HouseItem getItem(int position) {
        // A new wrapper is built on each call, so two calls for the same position return different
        // objects. Compare rows by getUid rather than by identity.
        return new HouseItem(getData().get(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_house_list, parent, false);
        Object entity = getData().get(position);
        // The cover stays null for ErpHouseListEntity rows, so those rows show no image.
        String cover = null;
        String[] texts;
        if (entity instanceof IHouseList) {
            IHouseList h = (IHouseList) entity;
            cover = h.getCoverPhoto();
            texts = new String[]{h.getCommunityName(), h.getHouseInfo(), h.getPlaceInfo(), h.getPrice(context)};
        } else if (entity instanceof IErpHouse) {
            IErpHouse h = (IErpHouse) entity;
            cover = h.getPhotoUrl();
            texts = new String[]{h.getTitle(), h.getHouseInfo(), h.getPlaceInfo(), h.getPrice(context)};
        } else {
            ErpHouseListEntity h = (ErpHouseListEntity) entity;
            // With room 3, hall 2 and towards "南", the info text reads "3室2厅 " + the area from
            // FormatUtil.getNoDecimalString + "㎡ 南". The place text is the district followed
            // directly by the business area, and the price text is sale_price followed by "万".
            texts = new String[]{h.getCommunity(), h.getRoom_count() + "室" + h.getHall_count() + "厅 "
                    + FormatUtil.getNoDecimalString(h.getBuilding_area()) + "㎡ " + h.getTowards(), h.getDistrict() + h.getBiz_area(),
                    h.getSale_price() + "万"};
        }
        // The order of these ids matches the order of the texts array, and both hold four entries,
        // so texts[i] lands in view ids[i].
        int[] ids = {R.id.house_item_title, R.id.house_item_info, R.id.house_item_place, R.id.house_item_price};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) view.findViewById(ids[i])).setText(texts[i]);
        }
        ImageView coverView = (ImageView) view.findViewById(R.id.house_item_cover);
        // The image is cleared before loading so that a recycled row never keeps the previous
        // house's cover, whether during the load or when this house has no cover.
        coverView.setImageDrawable(null);
        if (cover != null && cover.length() > 0) {
            ImageLoader.getInstance().displayImage(cover, coverView);
        }
        return view;
    }
}
