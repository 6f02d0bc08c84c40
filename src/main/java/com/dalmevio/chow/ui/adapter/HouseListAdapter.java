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
 * House rows for the sale / rent lists. The rows hold one of three kinds of entity: IHouseList
 * (SaleHouseListEntity, RentHouseListEntity), IErpHouse (RentRecommendHouseEntity) or
 * ErpHouseListEntity. Those share no type, so the class extends the raw BaseListAdapter
 * (getData() is the list of entities) and getItem returns a {@link HouseItem} that gives the
 * row's uid whatever the entity.
 */
public class HouseListAdapter extends BaseListAdapter {

    /** What getItem returns: the row's entity and its uid. */
    public static class HouseItem {
        private final Object entity;

        public HouseItem(Object entity) {
            this.entity = entity;
        }

        public Object getEntity() {
            return entity;
        }

        public String getUid() {
            if (entity instanceof IHouseList) return ((IHouseList) entity).getUid();
            if (entity instanceof IErpHouse) return ((IErpHouse) entity).getUid();
            if (entity instanceof ErpHouseListEntity) return ((ErpHouseListEntity) entity).getUid();
            return null;
        }
    }

    public HouseListAdapter(Context context) {
        super(context);
    }

    @Override
    public HouseItem getItem(int position) {
        return new HouseItem(getData().get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_house_list, parent, false);
        ImageView cover = (ImageView) view.findViewById(R.id.house_item_cover);
        TextView title = (TextView) view.findViewById(R.id.house_item_title);
        TextView info = (TextView) view.findViewById(R.id.house_item_info);
        TextView place = (TextView) view.findViewById(R.id.house_item_place);
        TextView price = (TextView) view.findViewById(R.id.house_item_price);

        Object entity = getData().get(position);
        String coverUrl = null;
        if (entity instanceof IHouseList) {
            IHouseList house = (IHouseList) entity;
            coverUrl = house.getCoverPhoto();
            title.setText(house.getCommunityName());
            info.setText(house.getHouseInfo());
            place.setText(house.getPlaceInfo());
            price.setText(house.getPrice(context));
        } else if (entity instanceof IErpHouse) {
            IErpHouse house = (IErpHouse) entity;
            coverUrl = house.getPhotoUrl();
            title.setText(house.getTitle());
            info.setText(house.getHouseInfo());
            place.setText(house.getPlaceInfo());
            price.setText(house.getPrice(context));
        } else if (entity instanceof ErpHouseListEntity) {
            ErpHouseListEntity house = (ErpHouseListEntity) entity;
            title.setText(house.getCommunity());
            info.setText(text(house.getRoom_count()) + "室" + text(house.getHall_count()) + "厅 "
                    + FormatUtil.getNoDecimalString(house.getBuilding_area()) + "㎡ " + text(house.getTowards()));
            place.setText(text(house.getDistrict()) + text(house.getBiz_area()));
            price.setText(text(house.getSale_price()) + "万");
        }
        cover.setImageDrawable(null);
        if (coverUrl != null && coverUrl.length() > 0) {
            ImageLoader.getInstance().displayImage(coverUrl, cover);
        }
        return view;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
