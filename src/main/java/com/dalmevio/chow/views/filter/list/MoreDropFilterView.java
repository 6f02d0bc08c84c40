/*
 * Builds the "more" drop-down panel: a 300 dp scrolling column of MoreConditionItemViews made by
 * the type's EMoreCondition, with a confirm button below it. fillData hands the i-th list to the
 * i-th condition row, and confirm gathers the SelectionEntity values from every row, in order, and
 * sends them with this panel's type to the OnFilterViewClickCallBack. reset clears the choice in
 * every row.
 */
package com.dalmevio.chow.views.filter.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.entity.filter.type.EFilterType;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.views.filter.MoreConditionItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The "more" panel: one MoreConditionItemView per condition of the type's EMoreCondition and a
 * confirm button that sends the conditions of all of them.
 */
public class MoreDropFilterView extends AbsDropFilter implements MoreConditionItemView.OnCustomClickListener {
    private final List<MoreConditionItemView> itemViews = new ArrayList<MoreConditionItemView>();

    public MoreDropFilterView(Context context, EFilterType type) {
        super(context, type);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(content);
        // The scroll area has a fixed height so the confirm button stays visible below it however
        // many conditions there are.
        root.addView(scroll, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                DisplayUtil.dip2px(context, 300)));
        Button confirm = new Button(context);
        confirm.setText(R.string.filter_confirm);
        root.addView(confirm);
        addView(root);
        // A type with no EMoreCondition gets no rows, and confirm then sends an empty list.
        if (type.getEMoreCondition() != null) {
            for (MoreConditionItemView item : type.getEMoreCondition().getListMoreViews(context, this)) {
                // Detaching first lets a row that already has a parent be added here without
                // addView throwing.
                if (item.getParent() != null) {
                    ((ViewGroup) item.getParent()).removeView(item);
                }
                content.addView(item);
                itemViews.add(item);
            }
        }
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelectionsClicked(MoreDropFilterView.this.type, getSelections());
                }
            }
        });
    }

    /**
     * Every row contributes, chosen or not; unchosen rows add the empty values that clear their
     * query.
     */
    public List<SelectionEntity> getSelections() {
        List<SelectionEntity> all = new ArrayList<SelectionEntity>();
        for (MoreConditionItemView item : itemViews) {
            all.addAll(item.getSelections());
        }
        return all;
    }

    /** One list per condition, in EMoreCondition order (EFilterList.getListFilterList). */
    @Override
    public void fillData(List list) {
        // Pairs by index and stops at the shorter side, e.g. three lists for two rows leaves the
        // third unused; each element must itself be a List.
        for (int i = 0; i < list.size() && i < itemViews.size(); i++) {
            itemViews.get(i).fillData((List) list.get(i));
        }
    }

    @Override
    public void reset() {
        for (MoreConditionItemView item : itemViews) {
            item.reset();
        }
    }

    @Override
    public void onCustomClick(MoreConditionItemView view, EFilterType type) {
        // No configured option is a custom one (isCustomEntity is false for all of them).
    }
}
