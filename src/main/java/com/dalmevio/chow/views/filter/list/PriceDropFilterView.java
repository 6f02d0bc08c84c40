package com.dalmevio.chow.views.filter.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.filter.IFilterEntitySelections;
import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.entity.filter.type.EFilterType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Price ranges ("不限" first, then the configured selections) plus a custom range input.
 */
public class PriceDropFilterView extends AbsDropFilter {
    private final FilterTextAdapter adapter;
    private final RangeInputView rangeInput;
    private final List<SelectionEntity> items = new ArrayList<SelectionEntity>();

    public PriceDropFilterView(Context context, EFilterType type) {
        super(context, type);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(context);
        adapter = new FilterTextAdapter(context);
        list.setAdapter(adapter);
        float density = context.getResources().getDisplayMetrics().density;
        content.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (260 * density)));
        rangeInput = new RangeInputView(context, type.getCustomTitle(), type.getUnit());
        content.addView(rangeInput);
        addView(content);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelected(position);
                rangeInput.clear();
                notifyChoice(items.get(position));
            }
        });
        rangeInput.setOnRangeConfirmListener(new RangeInputView.OnRangeConfirmListener() {
            @Override
            public void onRangeConfirmed(String min, String max) {
                adapter.setSelected(-1);
                String unit = PriceDropFilterView.this.type.getUnit() == null ? "" : PriceDropFilterView.this.type.getUnit();
                notifyChoice(new SelectionEntity(min + "-" + max + unit, PriceDropFilterView.this.type.getQuery(),
                        RangeInputView.formatRange(min, max)));
            }
        });
        fillData(new ArrayList());
    }

    private void notifyChoice(SelectionEntity selection) {
        if (listener != null) {
            listener.onSelectionsClicked(type, Collections.singletonList(selection));
        }
    }

    /** Selections (entity.filter.SelectionEntity) of this price condition. */
    @Override
    public void fillData(List list) {
        items.clear();
        adapter.clear();
        items.add(new SelectionEntity(getContext().getString(R.string.filter_no_limit), type.getQuery(), ""));
        for (Object o : list) {
            if (o instanceof SelectionEntity) {
                items.add((SelectionEntity) o);
            }
        }
        for (SelectionEntity s : items) {
            adapter.add(((IFilterEntitySelections) s).getFilterTitle(), true);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void reset() {
        adapter.setSelected(-1);
        rangeInput.clear();
    }
}
