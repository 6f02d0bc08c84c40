/*
 * Shows one line of agent information in a TextView built in code. onCreate asks SingleControl for
 * the agent named by the "uid" extra. getAgentDetailFinish, called back through the message proxy,
 * formats the stored AgentDetail.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.AgentDetail;
import com.dalmevio.chow.ui.control.SingleControl;

/** An agent's name and company (SingleControl.agentDetail for the extra "uid"). */
public class AgentInfoActivity extends BaseActivity<SingleControl> {
    private TextView infoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar(true, R.string.title_agent_info);
        infoView = new TextView(this);
        setContentView(infoView);
        control.agentDetail(getIntent().getStringExtra("uid"));
    }

    public void getAgentDetailFinish() {
        // The control stores the result under "agent_detail" before it calls this method.
        AgentDetail agent = (AgentDetail) model.get("agent_detail");
        infoView.setText(getString(R.string.agent_info, agent.getUser_name(), agent.getCompany()));
    }
}
