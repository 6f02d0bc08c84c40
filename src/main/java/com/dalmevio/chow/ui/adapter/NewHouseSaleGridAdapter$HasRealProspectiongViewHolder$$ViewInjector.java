package com.dalmevio.chow.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.TodoAndDoneAgentInfoView;

public class NewHouseSaleGridAdapter$HasRealProspectiongViewHolder$$ViewInjector {
  /**
   * Every lookup is required, so a layout missing any of the nine ids makes inject fail with that
   * field's name.
   */
  public static void inject(ButterKnife.Finder finder, final NewHouseSaleGridAdapter.HasRealProspectiongViewHolder target, Object source) {
    target.titleText = (TextView) finder.findRequiredView(source, R.id.s_title, "field 'titleText'");
    target.expectPriceText = (TextView) finder.findRequiredView(source, R.id.s_price, "field 'expectPriceText'");
    target.statusText = (TextView) finder.findRequiredView(source, R.id.s_status, "field 'statusText'");
    target.seeTimeText = (TextView) finder.findRequiredView(source, R.id.s_see_time, "field 'seeTimeText'");
    target.agentText = (TextView) finder.findRequiredView(source, R.id.s_agent, "field 'agentText'");
    target.detailLayout = (LinearLayout) finder.findRequiredView(source, R.id.s_detail, "field 'detailLayout'");
    target.alterPriceText = (TextView) finder.findRequiredView(source, R.id.s_alter_price, "field 'alterPriceText'");
    target.chatText = (TextView) finder.findRequiredView(source, R.id.s_chat, "field 'chatText'");
    target.surveyView = (TodoAndDoneAgentInfoView) finder.findRequiredView(source, R.id.s_survey, "field 'surveyView'");
  }

  /**
   * Clearing the fields releases the views, including the survey view.
   */
  public static void reset(NewHouseSaleGridAdapter.HasRealProspectiongViewHolder target) {
    target.titleText = null;
    target.expectPriceText = null;
    target.statusText = null;
    target.seeTimeText = null;
    target.agentText = null;
    target.detailLayout = null;
    target.alterPriceText = null;
    target.chatText = null;
    target.surveyView = null;
  }
}
