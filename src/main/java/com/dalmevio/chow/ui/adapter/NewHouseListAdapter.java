/*
 * Fills the rows of a new-house list from NewHouseEntity items. getView inflates
 * recommended_new_item, or reuses a recycled row, and keeps its child views in a ViewHolder that
 * ButterKnife fills. It then writes each entity field into the row. Optional parts are hidden when
 * their value is empty, and the cover image loads through Universal Image Loader with one shared
 * set of options. Tapping the row's wrap layout opens the new-house detail screen for the item's
 * uid.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.NewHouseEntity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.Colorize;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.widget.SquareImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class NewHouseListAdapter extends BaseListAdapter<NewHouseEntity> {

    /**
     * All rows share these options. Images are cached in memory and on disk, and one placeholder
     * drawable is shown while loading, for an empty URI and on failure, so a recycled row shows
     * the placeholder rather than the previous row's picture.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .showImageOnLoading(R.drawable.default_img_null)
            .showImageForEmptyUri(R.drawable.default_img_null)
            .showImageOnFail(R.drawable.default_img_null).build();

    public NewHouseListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so ButterKnife's view lookups
        // run only when a row is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.recommended_new_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NewHouseEntity entity = getItem(position);
        // 封面图片
        ImageLoader.getInstance().displayImage(entity.getCover_photo(), holder.coverPhoto, imageOptions);
        // 标题
        holder.title.setText(entity.getProject_name());
        // 价格
        if (IsNullOrEmpty.isEmptyZero(entity.getAverage_price())) {
            holder.salePriceLayout.setVisibility(View.GONE);
        } else {
            holder.salePriceLayout.setVisibility(View.VISIBLE);
            // The background comes from a fixed light grey with alpha 0.5, passed through
            // Colorize.addAlpha and then Color.parseColor. addAlpha must therefore return a string
            // that parseColor accepts, or binding throws.
            String colorStr = Colorize.addAlpha("#f5f5f5", 0.5);
            holder.salePriceLayout.setBackgroundColor(Color.parseColor(colorStr));
            holder.salePrice.setText(entity.getAverage_price());
        }
        // 具体地址
        holder.community.setText(entity.getAddress());

        // 装修
        if (IsNullOrEmpty.isEmpty(entity.getDecoration())) {
            holder.decorationTag.setVisibility(View.GONE);
        } else {
            holder.decorationTag.setVisibility(View.VISIBLE);
            holder.decorationTag.setText(entity.getDecoration());
        }

        // 物业
        if (IsNullOrEmpty.isEmpty(entity.getProperty_type())) {
            // The property type goes into serviceTag, not propertyTag. propertyTag is used for the
            // property limit further down.
            holder.serviceTag.setVisibility(View.GONE);
        } else {
            holder.serviceTag.setVisibility(View.VISIBLE);
            holder.serviceTag.setText(entity.getProperty_type());
        }

        // 建筑类型
        if (IsNullOrEmpty.isEmpty(entity.getBuilding_type())) {
            holder.buildingTag.setVisibility(View.GONE);
        } else {
            holder.buildingTag.setVisibility(View.VISIBLE);
            // 去掉空格和制表符
            holder.buildingTag.setText(entity.getBuilding_type().replaceAll(" ", "").replaceAll("\t", ""));
        }

        // 产权
        if (IsNullOrEmpty.isEmpty(entity.getProperty_limit())) {
            holder.propertyTag.setVisibility(View.GONE);
        } else {
            holder.propertyTag.setVisibility(View.VISIBLE);
            // Appends the year string resource to the limit, so a limit of "70" shows as "70"
            // followed by that string.
            holder.propertyTag.setText(entity.getProperty_limit() + context.getString(R.string.year));
        }

        // 收藏
        holder.favoriteFlag.setVisibility(entity.getFocused() == 0 ? View.GONE : View.VISIBLE);
        // A new listener is attached on every bind and captures this position's entity, so a
        // reused row opens the item it currently shows.
        holder.wrapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateManager.gotoHouseNewDetailActivity(context, entity.getUid());
            }
        });

        return convertView;
    }

    /**
     * ButterKnife assigns these fields through the generated injector, which is why they are
     * package-visible and not private.
     */
    static class ViewHolder {
        SquareImageView coverPhoto;
        LinearLayout salePriceLayout;
        TextView title;
        TextView community;
        TextView salePrice;
        TextView serviceTag;
        TextView buildingTag;
        TextView propertyTag;
        TextView decorationTag;
        LinearLayout wrapLayout;
        ImageView favoriteFlag;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
