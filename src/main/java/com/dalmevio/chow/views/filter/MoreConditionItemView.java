package com.dalmevio.chow.views.filter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevio.chow.entity.filter.IFilterEntitySelections;
import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.entity.filter.type.EFilterType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One condition of the "more" panel (room count, area, towards, sort...): a title and a grid of
 * options with icons, at most one of them chosen.
 */
public class MoreConditionItemView extends LinearLayout {

    /** Told when an option marked as custom (IFilterEntitySelections.isCustomEntity) is tapped. */
    public interface OnCustomClickListener {
        void onCustomClick(MoreConditionItemView view, EFilterType type);
    }

    private final TextView titleView;
    private final GridLayout grid;
    private final List<IFilterEntitySelections> options = new ArrayList<IFilterEntitySelections>();
    private final List<CheckedTextView> optionViews = new ArrayList<CheckedTextView>();
    private EFilterType type;
    private OnCustomClickListener customActionListener;
    private int checkedIndex = -1;
    private SelectionEntity customSelection;

    public MoreConditionItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        titleView = new TextView(context);
        titleView.setTextColor(Color.GRAY);
        addView(titleView);
        grid = new GridLayout(context);
        grid.setColumnCount(4);
        addView(grid);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setType(EFilterType type) {
        this.type = type;
    }

    public EFilterType getType() {
        return type;
    }

    public void setCustomActionListener(OnCustomClickListener listener) {
        this.customActionListener = listener;
    }

    public void fillData(List list) {
        options.clear();
        optionViews.clear();
        grid.removeAllViews();
        checkedIndex = -1;
        customSelection = null;
        if (list == null) {
            return;
        }
        for (Object o : list) {
            if (o instanceof IFilterEntitySelections) {
                addOption((IFilterEntitySelections) o);
            }
        }
    }

    private void addOption(final IFilterEntitySelections option) {
        final int index = options.size();
        options.add(option);
        CheckedTextView view = new CheckedTextView(getContext());
        view.setText(option.getFilterTitle());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(12);
        if (option.getIcon() > 0) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, option.getIcon(), 0, 0);
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (option.isCustomEntity() && customActionListener != null) {
                    customActionListener.onCustomClick(MoreConditionItemView.this, type);
                    return;
                }
                // Tapping the chosen option again clears the choice.
                setChecked(checkedIndex == index ? -1 : index);
                customSelection = null;
            }
        });
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        lp.width = getResources().getDisplayMetrics().widthPixels / 5;
        grid.addView(view, lp);
        optionViews.add(view);
    }

    private void setChecked(int index) {
        checkedIndex = index;
        for (int i = 0; i < optionViews.size(); i++) {
            optionViews.get(i).setChecked(i == index);
        }
    }

    /** A custom range chosen through OnCustomClickListener replaces the option choice. */
    public void setCustomSelection(SelectionEntity selection) {
        setChecked(-1);
        customSelection = selection;
    }

    public void reset() {
        setChecked(-1);
        customSelection = null;
    }

    /**
     * The request conditions of this item: the chosen option's, or entries with empty values that
     * clear the condition.
     */
    public List<SelectionEntity> getSelections() {
        if (customSelection != null) {
            return Arrays.asList(customSelection);
        }
        if (checkedIndex >= 0) {
            return Arrays.asList(options.get(checkedIndex).warpEntity());
        }
        List<SelectionEntity> clear = new ArrayList<SelectionEntity>();
        if (type == EFilterType.SORT) {
            clear.add(new SelectionEntity("", EFilterType.ORDER.getQuery(), ""));
            clear.add(new SelectionEntity("", EFilterType.SORTER.getQuery(), ""));
        } else if (type != null) {
            clear.add(new SelectionEntity("", type.getQuery(), ""));
        }
        return clear;
    }
}
