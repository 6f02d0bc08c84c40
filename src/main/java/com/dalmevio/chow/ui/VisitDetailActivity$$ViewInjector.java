/*
 * Copies ten views from a layout into the fields of a VisitDetailActivity and clears them again.
 * inject looks up each view by id through the given Finder and casts it to the field's type. reset
 * sets every one of those fields back to null.
 */
package com.dalmevio.chow.ui;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.CircleImageView;

public class VisitDetailActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted description when an id is absent from source, so every
   * listed id must exist in the inflated layout. Each cast must match the widget type declared
   * there.
   */
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.VisitDetailActivity target, Object source) {
    target.userNameView = (TextView) finder.findRequiredView(source, R.id.hv_user_name, "field 'mHvUserName'");
    target.companyView = (TextView) finder.findRequiredView(source, R.id.hv_company, "field 'mHvCompany'");
    target.agentAvatarView = (CircleImageView) finder.findRequiredView(source, R.id.iv_agent_head, "field 'mIvAgentHead'");
    target.userView = (RelativeLayout) finder.findRequiredView(source, R.id.hv_user_view, "field 'mHvUserView'");
    target.bonusNameView = (TextView) finder.findRequiredView(source, R.id.hv_bonus_name, "field 'mHvBonusName'");
    target.bonusUnitView = (TextView) finder.findRequiredView(source, R.id.hv_unit, "field 'mHvUnit'");
    target.bonusView = (RelativeLayout) finder.findRequiredView(source, R.id.hv_bonus_view, "field 'mHvBonusView'");
    target.customerTextView = (TextView) finder.findRequiredView(source, R.id.hv_customer_text, "field 'mHvCustomerText'");
    target.visitDateView = (TextView) finder.findRequiredView(source, R.id.hv_date, "field 'mHvDate'");
    target.noteView = (TextView) finder.findRequiredView(source, R.id.hv_note, "field 'mHvNote'");
  }

  /**
   * Leaves the activity holding no references to its views.
   */
  public static void reset(com.dalmevio.chow.ui.VisitDetailActivity target) {
    target.userNameView = null;
    target.companyView = null;
    target.agentAvatarView = null;
    target.userView = null;
    target.bonusNameView = null;
    target.bonusUnitView = null;
    target.bonusView = null;
    target.customerTextView = null;
    target.visitDateView = null;
    target.noteView = null;
  }
}
