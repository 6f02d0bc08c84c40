/*
 * Builds a price drop-down: a 260 dp list of ranges and, under it, min and max number fields with
 * the unit and a confirm button. fillData rebuilds the ranges with a "不限" entry first, and a tap
 * sends that range at once as a one-item list to the callback. Confirm joins the two fields into a
 * "min-max" value and sends it the same way, clearing the list highlight. reset clears both the
 * highlight and the fields without sending anything.
 */
package com.dalmevio.chow.views.filter.list;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.entity.filter.type.EFilterType;
import com.dalmevio.chow.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Price ranges ("不限" first, then the configured selections) and a custom "min-max" range.
 */
public class PriceDropFilterView extends AbsDropFilter {
    private final FilterTextAdapter adapter;
    /**
     * Indexed like the adapter rows: position 0 is the no-limit entry and the configured ranges
     * follow it.
     */
    private final List<SelectionEntity> items = new ArrayList<SelectionEntity>();
    private final EditText minInput;
    private final EditText maxInput;

    public PriceDropFilterView(Context context, EFilterType type) {
        super(context, type);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(context);
        adapter = new FilterTextAdapter(context);
        list.setAdapter(adapter);
        content.addView(list, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                DisplayUtil.dip2px(context, 260)));
        TextView title = new TextView(context);
        title.setText(type.getCustomTitle());
        content.addView(title);
        LinearLayout row = new LinearLayout(context);
        minInput = newInput(row, R.string.filter_custom_min);
        maxInput = newInput(row, R.string.filter_custom_max);
        TextView unit = new TextView(context);
        unit.setText(type.getUnit());
        row.addView(unit);
        Button confirm = new Button(context);
        confirm.setText(R.string.filter_confirm);
        row.addView(confirm);
        content.addView(row);
        addView(content);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Highlights and sends the choice at once, with no confirm step.
                adapter.setSelected(position);
                notifyChoice(items.get(position));
            }
        });
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With both fields empty the range is just "-" (length 1) and nothing is sent; one
                // filled side is enough, e.g. "100" and "" give "100-".
                String range = minInput.getText().toString().trim() + "-" + maxInput.getText().toString().trim();
                if (range.length() > 1) {
                    // The custom range replaces any list choice, so the list highlight is cleared.
                    adapter.setSelected(-1);
                    EFilterType t = PriceDropFilterView.this.type;
                    // The title is the range with the unit added, e.g. "100-300" with unit "w"
                    // gives "100-300w"; the value stays "100-300".
                    notifyChoice(new SelectionEntity(range + t.getUnit(), t.getQuery(), range));
                }
            }
        });
        // Called in the constructor so the no-limit row exists even before any data arrives.
        fillData(Collections.emptyList());
    }

    private EditText newInput(LinearLayout row, int hint) {
        EditText input = new EditText(getContext());
        input.setHint(hint);
        // The fields accept digits and a decimal point.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        row.addView(input, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return input;
    }

    private void notifyChoice(SelectionEntity selection) {
        if (listener != null) {
            listener.onSelectionsClicked(type, Collections.singletonList(selection));
        }
    }

    /** The condition's selections (SelectionEntity). */
    @Override
    public void fillData(List list) {
        items.clear();
        adapter.clear();
        // The no-limit entry has an empty value, which clears this type's query.
        items.add(new SelectionEntity(getContext().getString(R.string.filter_no_limit), type.getQuery(), ""));
        for (Object o : list) {
            items.add((SelectionEntity) o);
        }
        for (SelectionEntity s : items) {
            adapter.add(s.getTitle(), true);
        }
        // Nothing is highlighted after a refill; this call also redraws the list after the adds.
        adapter.setSelected(-1);
    }

    @Override
    public void reset() {
        adapter.setSelected(-1);
        minInput.setText("");
        maxInput.setText("");
    }
}
