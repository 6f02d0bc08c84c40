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
import com.dalmevio.chow.entity.filter.type.EMoreCondition;
import com.dalmevio.chow.views.filter.MoreConditionItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The "more" panel: one MoreConditionItemView per condition of the type's EMoreCondition, and a
 * confirm button that sends all of their conditions at once.
 */
public class MoreDropFilterView extends AbsDropFilter implements MoreConditionItemView.OnCustomClickListener {
    private final List<MoreConditionItemView> itemViews = new ArrayList<MoreConditionItemView>();
    private final LinearLayout content;
    private RangeInputView rangeInput;

    public MoreDropFilterView(Context context, EFilterType type) {
        super(context, type);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(content);
        float density = context.getResources().getDisplayMetrics().density;
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (300 * density)));
        Button confirm = new Button(context);
        confirm.setText(R.string.filter_confirm);
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(root);

        EMoreCondition condition = type.getEMoreCondition();
        if (condition != null) {
            for (MoreConditionItemView item : condition.getListMoreViews(context, this)) {
                ViewGroup parent = (ViewGroup) item.getParent();
                if (parent != null) {
                    parent.removeView(item);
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

    public List<SelectionEntity> getSelections() {
        List<SelectionEntity> all = new ArrayList<SelectionEntity>();
        for (MoreConditionItemView item : itemViews) {
            all.addAll(item.getSelections());
        }
        return all;
    }

    /**
     * One list per condition, in the EMoreCondition order (see EFilterList.getListFilterList).
     */
    @Override
    public void fillData(List list) {
        for (int i = 0; i < list.size() && i < itemViews.size(); i++) {
            Object l = list.get(i);
            itemViews.get(i).fillData(l instanceof List ? (List) l : Collections.emptyList());
        }
    }

    @Override
    public void reset() {
        for (MoreConditionItemView item : itemViews) {
            item.reset();
        }
        if (rangeInput != null) {
            rangeInput.clear();
            rangeInput.setVisibility(GONE);
        }
    }

    @Override
    public void onCustomClick(final MoreConditionItemView view, final EFilterType itemType) {
        // One range input below the options, bound to the condition that asked for it.
        if (rangeInput != null) {
            content.removeView(rangeInput);
        }
        rangeInput = new RangeInputView(getContext(), itemType.getCustomTitle(), itemType.getUnit());
        content.addView(rangeInput, content.indexOfChild(view) + 1);
        rangeInput.setOnRangeConfirmListener(new RangeInputView.OnRangeConfirmListener() {
            @Override
            public void onRangeConfirmed(String min, String max) {
                String unit = itemType.getUnit() == null ? "" : itemType.getUnit();
                view.setCustomSelection(new SelectionEntity(min + "-" + max + unit, itemType.getQuery(),
                        RangeInputView.formatRange(min, max)));
                rangeInput.setVisibility(GONE);
            }
        });
    }
}
