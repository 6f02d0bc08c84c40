/*
 * Builds a vertical header of four stacked text views in code and fills them from an ITitleEntity.
 * setTitleEntity reads the community, price, average with its state, and explanation from the
 * entity, and shows or hides the two average rows using the entity's flags.
 */
package com.dalmevio.chow.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The header of a house detail screen: community, price and the average price with its state.
 */
public class DetailTitleView extends LinearLayout {

    /**
     * What a detail entity hands to the header.
     */
    public interface ITitleEntity {
        String getType();

        double getAreaFamilies();

        int getFamiliesSize();

        String getTitleCalculateNum();

        String getTitleCommunity();

        String getTitleDiscount();

        String getTitlePrice(Context context);

        String getTitleAverage(Context context);

        String getTitleAverageState();

        String getTitleAverageExplain(Context context);

        boolean isShowTitleAverage();

        boolean isShowAverageInfo();
    }

    private final TextView communityText;
    private final TextView priceText;
    private final TextView averageText;
    private final TextView averageExplainText;

    public DetailTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Sizes go through setTextSize(float) and so are in sp; adding order fixes the
        // top-to-bottom order: community 20, price 18, average 14, explanation 12.
        communityText = addText(20);
        priceText = addText(18);
        averageText = addText(14);
        averageExplainText = addText(12);
    }

    private TextView addText(float size) {
        TextView text = new TextView(getContext());
        text.setTextSize(size);
        addView(text);
        return text;
    }

    /**
     * Needs a non-null entity; every call overwrites all four rows, so the header always matches
     * the last entity passed.
     */
    public void setTitleEntity(ITitleEntity entity) {
        Context context = getContext();
        communityText.setText(entity.getTitleCommunity());
        priceText.setText(entity.getTitlePrice(context));
        averageText.setVisibility(entity.isShowTitleAverage() ? View.VISIBLE : View.GONE);
        // Text is set even when the row is hidden, so the value is current if visibility changes
        // later; average and state are joined with one space, e.g. "12000" and "up" give "12000
        // up".
        averageText.setText(entity.getTitleAverage(context) + " " + entity.getTitleAverageState());
        averageExplainText.setVisibility(entity.isShowAverageInfo() ? View.VISIBLE : View.GONE);
        averageExplainText.setText(entity.getTitleAverageExplain(context));
    }
}
