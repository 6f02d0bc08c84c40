/*
 * Binds the six fields of a MainRecyclerAdapter.AgentViewHolder to the views of an agent row.
 * inject looks up each id in source through the finder and casts the view, and reset sets every
 * field back to null. inject must run before the holder's fields are read.
 */
package com.dalmevio.chow.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.FlagCircleImageView;

public class MainRecyclerAdapter$AgentViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainRecyclerAdapter.AgentViewHolder target, Object source) {
    // findRequiredView fails, naming the quoted field, when the id is missing, so the row layout
    // must contain all six ids.
    target.headImage = (FlagCircleImageView) finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
    target.nameText = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'nameText'");
    target.companyText = (TextView) finder.findRequiredView(source, R.id.tv_company, "field 'companyText'");
    target.imPhoneView = (TextView) finder.findRequiredView(source, R.id.tv_im_phone, "field 'imPhoneView'");
    target.imPrivateView = (TextView) finder.findRequiredView(source, R.id.tv_im_private, "field 'imPrivateView'");
    target.container = (LinearLayout) finder.findRequiredView(source, R.id.container, "field 'container'");
  }

  public static void reset(MainRecyclerAdapter.AgentViewHolder target) {
    // Clearing the fields lets the holder outlive its views without keeping references to them.
    target.headImage = null;
    target.nameText = null;
    target.companyText = null;
    target.imPhoneView = null;
    target.imPrivateView = null;
    target.container = null;
  }
}
