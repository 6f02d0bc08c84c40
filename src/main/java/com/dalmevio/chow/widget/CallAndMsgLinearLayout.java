/*
 * Acts as a clickable row that either hides an estate agent's number or opens an instant-message
 * chat with that agent, chosen by the view's String tag. setParameters must run before any click:
 * it stores the host activity and the agent, and keeps a typed reference in whichever of six
 * activity fields matches. Both click actions dispatch on the same instanceof chain and call back
 * into that typed activity. A chat needs a non-empty IM id and a passing token check, otherwise
 * the host's login popup is shown; after a chat opens, the optional recent-contact listener is
 * told.
 */
package com.dalmevio.chow.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dalmevio.chow.EallApplication;
import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.HouseBuyAgentEntity;
import com.dalmevio.chow.entity.HouseBuyDetailEntity;
import com.dalmevio.chow.entity.HouseRentDetailEntity;
import com.dalmevio.chow.im.db.ChowDBManager;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.ui.HouseBuyDetailActivity;
import com.dalmevio.chow.ui.HouseBuyListActivity;
import com.dalmevio.chow.ui.HouseRentDetailActivity;
import com.dalmevio.chow.ui.SearchHouseBuyAgentActivity;
import com.dalmevio.chow.ui.VisitHouseRentActivity;
import com.dalmevio.chow.ui.VisitedAgentsActivity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.util.StringUtils;

public class CallAndMsgLinearLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Host activity from setParameters; null until then, and every click path reads it.
     */
    private Activity activity;
    /**
     * Agent whose uid, IM id, name, company and avatar feed both click actions.
     */
    private HouseBuyAgentEntity agent;

    /**
     * Only the field that matches the host activity's type is assigned by setParameters; the
     * others stay null unless an earlier call set them.
     */
    private HouseBuyDetailActivity buyDetailActivity;
    private VisitedAgentsActivity visitedAgentsActivity;
    private HouseBuyListActivity buyListActivity;
    private SearchHouseBuyAgentActivity searchAgentActivity;
    private HouseRentDetailActivity rentDetailActivity;
    private VisitHouseRentActivity visitRentActivity;

    /**
     * Optional; when null, nothing is called after a chat opens.
     */
    private OnCheckRecentListener recentListener;

    public CallAndMsgLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout handles its own clicks, so a layout without a tag throws on its first click.
        setOnClickListener(this);
    }

    /**
     * Title, room text, area and price are joined with no separator after the title; community X,
     * area 89 and price 120 give "[买房]X", then the room text plus a space, then "89㎡ " and
     * "120万元".
     */
    private String buildBuyDescription(HouseBuyDetailEntity entity) {
        String title = "[买房]" + entity.getCommunity_name();
        String rooms = FormatUtil.getRoomHallString(entity.getBedrooms(), entity.getSittingrooms(), entity.getBathrooms()) + " ";
        String areaText = entity.getGross_area() + "㎡ ";
        String price = entity.getSale_price() + "万元";

        StringBuffer sb = new StringBuffer();
        sb.append(title).append(rooms).append(areaText).append(price);

        return sb.toString();
    }

    /**
     * The area goes through Double.parseDouble, so "85" prints as "85.0㎡ " and a non-numeric area
     * throws NumberFormatException; the price comes from the price_yuan_every_month resource, so
     * activity must already be set.
     */
    private String buildRentDescription(HouseRentDetailEntity entity) {
        String priceNum = FormatUtil.getNoDecimalString(entity.getRent_price());
        priceNum = activity.getString(R.string.price_yuan_every_month, priceNum);

        double area = Double.parseDouble(entity.getGross_area());

        String title = "[买房]" + entity.getCommunity_name();
        String rooms = FormatUtil.getRoomHallString(entity.getBedrooms(), entity.getSittingrooms(), entity.getBathrooms()) + " ";
        String areaText = area + "㎡ ";

        StringBuffer sb = new StringBuffer();
        sb.append(title).append(rooms).append(areaText).append(priceNum);

        return sb.toString();
    }

    /**
     * 隐藏经纪人号码
     */
    private void hideAgentCall() {
        // The instanceof order matches setParameters, so each branch uses the typed field that was
        // actually assigned; an activity matching none of the six does nothing.
        if (activity instanceof HouseBuyDetailActivity) {
            buyDetailActivity.hideCall(agent.getUid());
        } else if (activity instanceof VisitedAgentsActivity) {
            visitedAgentsActivity.hideCall(agent.getUid());
        } else if (activity instanceof HouseBuyListActivity) {
            // 列表页不隐藏号码
        } else if (activity instanceof SearchHouseBuyAgentActivity) {
            searchAgentActivity.hideCall(agent.getUid());
        } else if (activity instanceof HouseRentDetailActivity) {
            rentDetailActivity.hideCall(agent.getUid());
        } else if (activity instanceof VisitHouseRentActivity) {
            visitRentActivity.hideCall(agent.getUid());
        }
    }

    /**
     * 聊天
     */
    private void messageAgent() {
        // With an empty or null IM id the click does nothing, and the recent listener is not
        // called.
        if (!TextUtils.isEmpty(agent.getIm())) {
            // 当且仅当有im号码，才聊天

            EallApplication.getInstance().getMobclickAgent().onEvent(activity, "click_buy_house_details_message_agent_im");

            // 构造对方用户
            UserEntity user;
            // Three branches (buy detail, visited agents, rent visit) set a host, store the user
            // and send a house description; the other three use the shorter gotoChat overload that
            // takes only extras.
            if (activity instanceof HouseBuyDetailActivity) {
                // Without a valid token the host shows its login popup and the method returns
                // before reaching the recent listener.
                if (UrlManager.checkToken()) {
                    // The jid is the IM id passed through StringUtils.getJIDWithoutHost; the host
                    // is set separately on the user.
                    UserEntity agent_user = new UserEntity(
                            StringUtils.getJIDWithoutHost(agent.getIm()), // jid
                            agent.getUser_name(), // nick
                            agent.getCompany_name(),
                            agent.getAvatar(),  // avatar
                            0,
                            0
                    );
                    agent_user.setHost("@203.0.113.10");

                    // The user goes to ChowDBManager.addOrUpdateUser before gotoChat, here and in
                    // the other two branches that send a description.
                    ChowDBManager.addOrUpdateUser(agent_user);

                    // buildBuyDescription dereferences this entity, so the host screen must have
                    // its detail loaded before the chat button is used.
                    HouseBuyDetailEntity buy_detail_entity = buyDetailActivity.getDetailEntity();
                    String description = buildBuyDescription(buy_detail_entity);
                    String item_id = buy_detail_entity.getUid();
                    // The thumbnail argument is the house uid itself, the same value as item_id.
                    String thumb_url = item_id;
                    Bundle extras = new Bundle();
                    // These branches use the key agent_id, while the list, search and rent-detail
                    // branches use agent_uid.
                    extras.putString("agent_id", agent.getUid());
                    extras.putString("house_id", buy_detail_entity.getUid());

                    NavigateManager.Chat.gotoChat(activity, agent_user, description, item_id, thumb_url, extras);
                } else {
                    buyDetailActivity.launchLoginPop();
                    return;
                }

            } else if (activity instanceof VisitedAgentsActivity) {
                if (UrlManager.checkToken()) {
                    UserEntity agent_user = new UserEntity(
                            StringUtils.getJIDWithoutHost(agent.getIm()), // jid
                            agent.getUser_name(), // nick
                            agent.getCompany_name(),
                            agent.getAvatar(),  // avatar
                            0,
                            0
                    );
                    agent_user.setHost("@203.0.113.10");

                    ChowDBManager.addOrUpdateUser(agent_user);

                    // Same flow as the buy-detail branch, with the house taken from the
                    // visited-agents screen.
                    HouseBuyDetailEntity buy_detail_entity = visitedAgentsActivity.getDetailEntity();
                    String description = buildBuyDescription(buy_detail_entity);
                    String item_id = buy_detail_entity.getUid();
                    String thumb_url = item_id;

                    Bundle extras = new Bundle();
                    extras.putString("agent_id", agent.getUid());
                    extras.putString("house_id", buy_detail_entity.getUid());

                    NavigateManager.Chat.gotoChat(activity, agent_user, description, item_id, thumb_url, extras);
                } else {
                    visitedAgentsActivity.launchLoginPop();
                    return;
                }
            } else if (activity instanceof HouseBuyListActivity) {
                if (UrlManager.checkToken()) {
                    user = new UserEntity(
                            StringUtils.getJIDWithoutHost(agent.getIm()), // jid
                            agent.getUser_name(), // nick
                            agent.getCompany_name(),
                            agent.getAvatar(),  // avatar
                            0,
                            0
                    );

                    Bundle extras = new Bundle();
                    // No description, item or thumbnail is sent, and this user is neither given a
                    // host nor stored.
                    extras.putString("agent_uid", agent.getUid());
                    // In this branch and the search branch, house_id holds the agent's uid.
                    extras.putString("house_id", agent.getUid());
                    NavigateManager.Chat.gotoChat(activity, user, extras);
                } else {
                    buyListActivity.launchLoginPop();
                    return;
                }
            } else if (activity instanceof SearchHouseBuyAgentActivity) {
                if (UrlManager.checkToken()) {
                    user = new UserEntity(
                            StringUtils.getJIDWithoutHost(agent.getIm()), // jid
                            agent.getUser_name(), // nick
                            agent.getCompany_name(),
                            agent.getAvatar(),  // avatar
                            0,
                            0
                    );

                    Bundle extras = new Bundle();
                    extras.putString("agent_uid", agent.getUid());
                    extras.putString("house_id", agent.getUid());
                    NavigateManager.Chat.gotoChat(activity, user, extras);
                } else {
                    searchAgentActivity.launchLoginPop();
                    return;
                }
            } else if (activity instanceof HouseRentDetailActivity) {
                if (UrlManager.checkToken()) {
                    user = new UserEntity(
                            StringUtils.getJIDWithoutHost(agent.getIm()), // jid
                            agent.getUser_name(), // nick
                            agent.getCompany_name(),
                            agent.getAvatar(),  // avatar
                            0,
                            0
                    );

                    Bundle extras = new Bundle();
                    extras.putString("agent_uid", agent.getUid());
                    // Here house_id comes from the rent detail entity, not from the agent.
                    extras.putString("house_id", rentDetailActivity.getDetailEntity().getUid());
                    NavigateManager.Chat.gotoChat(activity, user, extras);
                } else {
                    rentDetailActivity.launchLoginPop();
                    return;
                }
            } else if (activity instanceof VisitHouseRentActivity) {
                if (UrlManager.checkToken()) {
                    UserEntity agent_user = new UserEntity(
                            StringUtils.getJIDWithoutHost(agent.getIm()), // jid
                            agent.getUser_name(), // nick
                            agent.getCompany_name(),
                            agent.getAvatar(),  // avatar
                            0,
                            0
                    );
                    agent_user.setHost("@203.0.113.10");

                    ChowDBManager.addOrUpdateUser(agent_user);

                    HouseRentDetailEntity rent_detail_entity = visitRentActivity.getDetailEntity();
                    // The rent branch builds its text with buildRentDescription, which needs a
                    // numeric gross area.
                    String description = buildRentDescription(rent_detail_entity);
                    // The item id gets an "r" prefix while the thumbnail keeps the bare uid, e.g.
                    // uid 57 gives item_id "r57" and thumb_url "57".
                    String item_id = "r" + rent_detail_entity.getUid();
                    String thumb_url = rent_detail_entity.getUid();
                    Bundle extras = new Bundle();
                    extras.putString("agent_id", agent.getUid());
                    extras.putString("house_id", rent_detail_entity.getUid());

                    NavigateManager.Chat.gotoChat(activity, agent_user, description, item_id, thumb_url, extras);

                } else {
                    visitRentActivity.launchLoginPop();
                    return;
                }
            }

            // 添加最近联系人后的回调
            if (recentListener != null) {
                // Runs after any branch that did not return early, including when the host matches
                // none of the six types.
                recentListener.addRecent();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A tag that is not a String throws ClassCastException here.
        String tag = (String) v.getTag();
        if (TextUtils.isEmpty(tag)) {
            throw new RuntimeException("You need set a tag for the linearLayout!");
        }

        // Any other tag falls through, and nothing happens.
        switch (tag) {
            case "tag_call_agent":
                hideAgentCall();
                break;
            case "tag_message_agent":
                messageAgent(); // 聊天
                break;
        }
    }

    public void setOnCheckRecentListener(OnCheckRecentListener listener) {
        recentListener = listener;
    }

    /**
     * Must be called before the first click; when a class passes more than one check, the
     * instanceof order decides which typed field is set.
     */
    public void setParameters(Activity activity, HouseBuyAgentEntity agent) {
        this.activity = activity;
        this.agent = agent;

        if (this.activity instanceof HouseBuyDetailActivity) {
            buyDetailActivity = (HouseBuyDetailActivity) this.activity;
        } else if (this.activity instanceof VisitedAgentsActivity) {
            visitedAgentsActivity = (VisitedAgentsActivity) this.activity;
        } else if (this.activity instanceof HouseBuyListActivity) {
            buyListActivity = (HouseBuyListActivity) this.activity;
        } else if (this.activity instanceof SearchHouseBuyAgentActivity) {
            searchAgentActivity = (SearchHouseBuyAgentActivity) this.activity;
        } else if (this.activity instanceof HouseRentDetailActivity) {
            rentDetailActivity = (HouseRentDetailActivity) this.activity;
        } else if (this.activity instanceof VisitHouseRentActivity) {
            visitRentActivity = (VisitHouseRentActivity) this.activity;
        }
    }

    /**
     * Called after messageAgent has started a chat screen.
     */
    public interface OnCheckRecentListener {
        public void addRecent();
    }
}
