/*
 * Fills agent rows, one per HouseBuyAgentEntity. Each row shows the agent's name and hands the
 * activity and the agent to two CallAndMsgLinearLayout views, which are found by tag: one for
 * calling and one for messaging. A recycled row is rebound in place rather than inflated again.
 */
package com.dalmevio.chow.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.HouseBuyAgentEntity;
import com.dalmevio.chow.widget.CallAndMsgLinearLayout;

/** Agent rows (item_house_buy_agent): the name, and call and message through CallAndMsgLinearLayout. */
public class HouseBuyAgentEntityAdapter extends BaseListAdapter<HouseBuyAgentEntity> {

    /**
     * The activity given to each row's call and message views. It is kept with the Activity type
     * because setParameters takes an Activity.
     */
    private final Activity activity;

    public HouseBuyAgentEntityAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row already has the layout, so inflation happens only for new rows. Passing
        // the parent with attach set to false gives the row the parent's layout params while
        // leaving the list to attach it.
        if (view == null) {
            view = inflater.inflate(R.layout.item_house_buy_agent, parent, false);
        }
        HouseBuyAgentEntity agent = getItem(position);
        ((TextView) view.findViewById(R.id.agent_name)).setText(agent.getUser_name());
        ((CallAndMsgLinearLayout) view.findViewWithTag("tag_call_agent")).setParameters(activity, agent);
        ((CallAndMsgLinearLayout) view.findViewWithTag("tag_message_agent")).setParameters(activity, agent);
        return view;
    }
}
