/*
 * Shows a seller's sale listings, picking one of eight row layouts from each listing's status.
 * getView switches on the status to a *View method. That method inflates a row or reuses a
 * recycled one, keeps its holder in the view tag, and passes it to the matching bind* method,
 * which writes text and attaches click listeners. bindAgent, fillUserEntity and the two
 * build*Detail methods are shared by several layouts: they supply the agent's name, the chat
 * partner and the chat message. Each listener class navigates through NavigateManager using the
 * Activity given to the constructor. getViewTypeCount and getItemViewType keep recycled rows
 * within rows of the same status.
 */
package com.dalmevio.chow.ui.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.HouseSaleEntity;
import com.dalmevio.chow.entity.SaleHouseAgentInfo;
import com.dalmevio.chow.entity.SaleHouseEntityV27;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.im.ui.entity.HouseDetailEntity;
import com.dalmevio.chow.im.ui.entity.TextEntity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.DateUtils;
import com.dalmevio.chow.widget.TodoAndDoneAgentInfoView;

public class NewHouseSaleGridAdapter extends BaseListAdapter<SaleHouseEntityV27> {

	/**
	 * Reserves ten view types, so every value getItemViewType returns must lie between 0 and 9.
	 */
	@Override
	public int getViewTypeCount() {
		return 10;
	}

	@Override
	public int getItemViewType(int position) {
		// Using the status itself as the type gives each status its own recycle pool. The tag cast
		// in each *View method therefore gets back the same holder class that the method created.
		return getItem(position).getStatus() < 0 ? 3 : getItem(position).getStatus(); // -2 -> 3 (unused): a ListView refuses negative types
	}

	/**
	 * Every *View method follows this pattern: inflate with parent and attachToRoot false so the
	 * row keeps its layout params, set a new holder as the tag, otherwise read the holder back
	 * from the tag, and then bind.
	 */
	private View hasReportView(View convertView, ViewGroup parent, final SaleHouseEntityV27 saleHouseEntityV27) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.sale_house_has_report_layout, parent, false);
			// The holder field is overwritten on every call and read only within the call, so it
			// carries no state from one row to the next.
			hasReportHolder = new HasReportViewHolder(convertView);
			convertView.setTag(hasReportHolder);
		} else {
			hasReportHolder = (HasReportViewHolder)convertView.getTag();
		}
		bindHasReport(saleHouseEntityV27, hasReportHolder);
		return convertView;
	}

	private View grabDealNotHasReportView(View convertView, ViewGroup parent, final SaleHouseEntityV27 saleHouseEntityV27) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.sale_house_grab_deal_not_hase_report_layout, parent, false);
			grabDealNotHasReportHolder = new GrabDealNotHasReportViewHolder(convertView);
			convertView.setTag(grabDealNotHasReportHolder);
		} else {
			grabDealNotHasReportHolder = (GrabDealNotHasReportViewHolder)convertView.getTag();
		}
		bindGrabDealNotHasReport(saleHouseEntityV27, grabDealNotHasReportHolder);
		return convertView;
	}

	private View dealSuccessView(View convertView, ViewGroup parent, final SaleHouseEntityV27 saleHouseEntityV27) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.sale_house_deal_success_layout, parent, false);
			dealSuccessHolder = new HouseDealSuccessViewHolder(convertView);
			convertView.setTag(dealSuccessHolder);
		} else {
			dealSuccessHolder = (HouseDealSuccessViewHolder)convertView.getTag();
		}
		bindDealSuccess(saleHouseEntityV27, dealSuccessHolder);
		return convertView;
	}

	private View hasDealingView(View convertView, ViewGroup parent, final SaleHouseEntityV27 saleHouseEntityV27) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.sale_house_house_dealing_layout, parent, false);
			hasDealingHolder = new HasDealingViewHolder(convertView);
			convertView.setTag(hasDealingHolder);
		} else {
			hasDealingHolder = (HasDealingViewHolder)convertView.getTag();
		}
		bindHasDealing(saleHouseEntityV27, hasDealingHolder);
		return convertView;
	}

	private View tempNotSaleView(View convertView, ViewGroup parent, final SaleHouseEntityV27 saleHouseEntityV27) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.sale_house_temp_not_sale, parent, false);
			tempNotSaleHolder = new TempNotSaleViewHolder(convertView);
			convertView.setTag(tempNotSaleHolder);
		} else {
			tempNotSaleHolder = (TempNotSaleViewHolder)convertView.getTag();
		}
		bindTempNotSale(saleHouseEntityV27, tempNotSaleHolder);
		return convertView;
	}

	/**
	 * The chat opens with the plain sale message. Both listeners that depend on the agent are
	 * cleared when agent info is missing, so a reused row cannot open an earlier row's chat.
	 */
	private void bindTempNotSale(final SaleHouseEntityV27 saleHouseEntityV27, TempNotSaleViewHolder tempNotSaleHolder) {
		//标题
		tempNotSaleHolder.titleText.setText(saleHouseEntityV27.getTitle());
		//期望价格
		tempNotSaleHolder.expectPriceText.setText(saleHouseEntityV27.getExpect_price() + "万元");
		//经纪人
		bindAgent(saleHouseEntityV27, tempNotSaleHolder.agentText);
		//查看详情
		tempNotSaleHolder.detailLayout.setOnClickListener(new StepDetailHouseOnClick(saleHouseEntityV27.getHouse_id()));
		//聊天
		final UserEntity userEntity = new UserEntity();
		if (saleHouseEntityV27.getAgent_info() != null) {
			fillUserEntity(saleHouseEntityV27, userEntity);
			//聊天
			tempNotSaleHolder.chatText.setOnClickListener(new StepToImActivityOnClick("house", buildSaleHouseDetail(saleHouseEntityV27), userEntity));
		} else {
			tempNotSaleHolder.chatText.setOnClickListener(null);
		}
	}

	/**
	 * In this state the chat uses the cancel-sale message, while the price-change screen gets the
	 * plain sale message. No detail listener is attached for this layout.
	 */
	private void bindNotRealProspecting(SaleHouseEntityV27 saleHouseEntityV27, NotRealProspectingViewHolder notRealProspectingHolder) {
		//展示勘测
		notRealProspectingHolder.surveyView.fillData(saleHouseEntityV27.getTodo_survey_list(), saleHouseEntityV27.getDone_survey_list());
		//标题
		notRealProspectingHolder.titleText.setText(saleHouseEntityV27.getTitle());
		//期望价格
		notRealProspectingHolder.expectPriceText.setText(saleHouseEntityV27.getExpect_price() + "万元");
		// 填充时间
		String dateStr = DateUtils.getMonthDayWeekHourMimute("" + saleHouseEntityV27.getSee_time());
		notRealProspectingHolder.seeTimeText.setText(dateStr);
		//填充剩余天数
		notRealProspectingHolder.remainingDaysText.setText(saleHouseEntityV27.getRemaining_days());
		//经纪人
		bindAgent(saleHouseEntityV27, notRealProspectingHolder.agentText);
		// The expected price is read before the agent check and handed unchanged to the
		// price-change screen.
		String price = saleHouseEntityV27.getExpect_price();
		//聊天和修改挂牌价
		final UserEntity userEntity = new UserEntity();
		if (saleHouseEntityV27.getAgent_info() != null) {
			fillUserEntity(saleHouseEntityV27, userEntity);
			//聊天
			notRealProspectingHolder.chatText.setOnClickListener(new StepToImActivityOnClick("house", buildCancelSaleHouseDetail(saleHouseEntityV27), userEntity));
			//修改挂牌价
			notRealProspectingHolder.alterPriceText.setOnClickListener(new StepToAlterSaleHousePriceActivity("house", buildSaleHouseDetail(saleHouseEntityV27), userEntity, price));
		} else {
			notRealProspectingHolder.chatText.setOnClickListener(null);
			notRealProspectingHolder.alterPriceText.setOnClickListener(null);
		}

	}
	/**
	 * Binds the same fields as the not-yet-surveyed state except the remaining days. It also
	 * attaches the house-detail listener, and the chat again uses the cancel-sale message.
	 */
	private void bindHasRealProspecting(SaleHouseEntityV27 saleHouseEntityV27, HasRealProspectiongViewHolder hasRealProspectingHolder) {
		//展示勘测
		hasRealProspectingHolder.surveyView.fillData(saleHouseEntityV27.getTodo_survey_list(), saleHouseEntityV27.getDone_survey_list());
		//标题
		hasRealProspectingHolder.titleText.setText(saleHouseEntityV27.getTitle());
		//期望价格
		hasRealProspectingHolder.expectPriceText.setText(saleHouseEntityV27.getExpect_price() + "万元");
		//填充看房时间
		String dateStr = DateUtils.getMonthDayWeekHourMimute("" + saleHouseEntityV27.getSee_time());
		hasRealProspectingHolder.seeTimeText.setText(dateStr);
		//经纪人
		bindAgent(saleHouseEntityV27, hasRealProspectingHolder.agentText);
		//查看详情
		hasRealProspectingHolder.detailLayout.setOnClickListener(new StepDetailHouseOnClick(saleHouseEntityV27.getHouse_id()));
		String price = saleHouseEntityV27.getExpect_price();
		//聊天和修改挂牌价
		final UserEntity userEntity = new UserEntity();
		if (saleHouseEntityV27.getAgent_info() != null) {
			fillUserEntity(saleHouseEntityV27, userEntity);
			//聊天
			hasRealProspectingHolder.chatText.setOnClickListener(new StepToImActivityOnClick("house", buildCancelSaleHouseDetail(saleHouseEntityV27), userEntity));
			//修改挂牌价
			hasRealProspectingHolder.alterPriceText.setOnClickListener(new StepToAlterSaleHousePriceActivity("house", buildSaleHouseDetail(saleHouseEntityV27), userEntity, price));
		} else {
			hasRealProspectingHolder.chatText.setOnClickListener(null);
			hasRealProspectingHolder.alterPriceText.setOnClickListener(null);
		}
	}

	/**
	 * Shows only the title, price, agent and detail link. This layout has no chat or price-change
	 * action.
	 */
	private void bindHasReport(SaleHouseEntityV27 saleHouseEntityV27, HasReportViewHolder hasReportHolder) {
		//房屋标题
		hasReportHolder.titleText.setText(saleHouseEntityV27.getTitle());
		//房屋期望价格
		hasReportHolder.expectPriceText.setText(saleHouseEntityV27.getExpect_price() + "万元");
		//服务经纪人
		bindAgent(saleHouseEntityV27, hasReportHolder.agentText);
		hasReportHolder.detailLayout.setOnClickListener(new StepDetailHouseOnClick(saleHouseEntityV27.getHouse_id()));
	}

	/**
	 * Unlike the two survey states, the chat here uses the plain sale message. The chat and
	 * price-change listeners are cleared when there is no agent.
	 */
	private void bindGrabDealNotHasReport(SaleHouseEntityV27 saleHouseEntityV27, GrabDealNotHasReportViewHolder grabDealNotHasReportHolder) {
		//房屋标题
		grabDealNotHasReportHolder.titleText.setText(saleHouseEntityV27.getTitle());
		//房屋期望价格
		grabDealNotHasReportHolder.expectPriceText.setText(saleHouseEntityV27.getExpect_price() + "万元");
		//服务经纪人
		bindAgent(saleHouseEntityV27, grabDealNotHasReportHolder.agentText);
		//查看详情
		grabDealNotHasReportHolder.detailLayout.setOnClickListener(new StepDetailHouseOnClick(saleHouseEntityV27.getHouse_id()));
		final String price = saleHouseEntityV27.getExpect_price();
		//聊天和修改挂牌价
		final UserEntity userEntity = new UserEntity();
		if (saleHouseEntityV27.getAgent_info() != null) {
			fillUserEntity(saleHouseEntityV27, userEntity);
			//聊天
			grabDealNotHasReportHolder.chatText.setOnClickListener(new StepToImActivityOnClick("house", buildSaleHouseDetail(saleHouseEntityV27), userEntity));
			//修改挂牌价
			grabDealNotHasReportHolder.alterPriceText.setOnClickListener(new StepToAlterSaleHousePriceActivity("house", buildSaleHouseDetail(saleHouseEntityV27), userEntity, price));
		} else {
			grabDealNotHasReportHolder.chatText.setOnClickListener(null);
			grabDealNotHasReportHolder.alterPriceText.setOnClickListener(null);
		}
	}

	/**
	 * The trading text opens the transaction detail for the house id. That listener does nothing
	 * when the id is null or empty.
	 */
	private void bindDealSuccess(final SaleHouseEntityV27 saleHouseEntityV27, HouseDealSuccessViewHolder dealSuccessHolder) {
		//房屋标题
		dealSuccessHolder.titleText.setText(saleHouseEntityV27.getTitle());
		//房屋期望价格
		dealSuccessHolder.expectPriceText.setText(saleHouseEntityV27.getExpect_price() + "万元");
		//交易详情
		dealSuccessHolder.tradingText.setOnClickListener(new StepToMyTradingViewOnClick(saleHouseEntityV27.getHouse_id()));
		//服务经纪人
		bindAgent(saleHouseEntityV27, dealSuccessHolder.agentText);

	}

	/**
	 * Mirrors bindDealSuccess, but the transaction link sits on tradingButton.
	 */
	private void bindHasDealing(SaleHouseEntityV27 saleHouseEntityV27, HasDealingViewHolder hasDealingHolder) {
		//房屋标题
		hasDealingHolder.titleText.setText(saleHouseEntityV27.getTitle());
		//房屋期望价格
		hasDealingHolder.expectPriceText.setText(saleHouseEntityV27.getExpect_price() + "万元");
		//交易详情
		hasDealingHolder.tradingButton.setOnClickListener(new StepToMyTradingViewOnClick(saleHouseEntityV27.getHouse_id()));
		//服务经纪人
		bindAgent(saleHouseEntityV27, hasDealingHolder.agentText);
	}

	/**
	 * The agent's name, opening the agent on a tap; without agent info a reused row shows no name and
	 * takes no tap. The id becomes a string through "" concatenation, so an id of 12 is passed as "12".
	 */
	private void bindAgent(SaleHouseEntityV27 saleHouseEntityV27, TextView agentText) {
		if (saleHouseEntityV27.getAgent_info() != null) {
			agentText.setText(saleHouseEntityV27.getAgent_info().getUser_name());
			agentText.setOnClickListener(new StepToAgentViewOnClick("" + saleHouseEntityV27.getAgent_info().getId()));
		} else {
			agentText.setText("");
			agentText.setOnClickListener(null);
		}
	}

	/**
	 * Requires non-null agent info, because it dereferences it without a check. Every caller
	 * checks first. The IM id becomes the target string, so an id of 1001 becomes "1001". The
	 * nickname is the agent's name, and the host is a fixed string.
	 */
	private void fillUserEntity(SaleHouseEntityV27 saleHouseEntityV27, UserEntity userEntity) {
		SaleHouseAgentInfo agent_info = saleHouseEntityV27.getAgent_info();
		String im = "" + agent_info.getIm();
		userEntity.setTarget(im);
		userEntity.setNickname(agent_info.getUser_name());
		userEntity.setHost("@203.0.113.1");
	}

	/**
	 * Builds the message sent into the chat. It also dereferences agent info, so it is only called
	 * after the null check. Text and desc are identical: the agent's name, a greeting and the
	 * house title. The image is empty, the type is "sale", and the id is the listing id as a
	 * string.
	 */
	private HouseDetailEntity buildSaleHouseDetail(SaleHouseEntityV27 saleHouseEntityV27) {
		HouseDetailEntity houseDetailEntity = new HouseDetailEntity();
		String alterInfo = activity.getResources().getString(R.string.reset_house_type);
		String text = saleHouseEntityV27.getAgent_info().getUser_name() + ": 你好,我要将";
		houseDetailEntity.setText(text + saleHouseEntityV27.getTitle());
		houseDetailEntity.setDesc(text + saleHouseEntityV27.getTitle());
		//暂时没有封面
		houseDetailEntity.setImg("");
		houseDetailEntity.setType("sale");
		houseDetailEntity.setAlter_info(alterInfo);
		houseDetailEntity.setId("" + saleHouseEntityV27.getId());
		return houseDetailEntity;
	}

	/**
	 * Differs from buildSaleHouseDetail only in the alter-info resource and in desc, which adds a
	 * cancel-sale suffix after the title.
	 */
	private HouseDetailEntity buildCancelSaleHouseDetail(SaleHouseEntityV27 saleHouseEntityV27) {
		HouseDetailEntity houseDetailEntity = new HouseDetailEntity();
		String alterInfo = activity.getResources().getString(R.string.cancle_house_type);
		String text = saleHouseEntityV27.getAgent_info().getUser_name() + ": 你好,我要将";
		houseDetailEntity.setText(text + saleHouseEntityV27.getTitle());
		houseDetailEntity.setDesc(text + saleHouseEntityV27.getTitle() + "取消出售");
		//暂时没有封面
		houseDetailEntity.setImg("");
		houseDetailEntity.setType("sale");
		houseDetailEntity.setAlter_info(alterInfo);
		houseDetailEntity.setId("" + saleHouseEntityV27.getId());
		return houseDetailEntity;
	}

	private View notGrabSingleView(View convertView, ViewGroup parent, final SaleHouseEntityV27 saleHouseEntityV27) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.sale_house_not_grab_a_single_layout, parent, false);
			notGrabSingleHolder = new NotGrabSingleViewHolder(convertView);
			convertView.setTag(notGrabSingleHolder);
		} else {
			notGrabSingleHolder = (NotGrabSingleViewHolder)convertView.getTag();
		}
		bindNotGrabSingle(saleHouseEntityV27, notGrabSingleHolder);
		return convertView;
	}

	/**
	 * Binds only the title and price. This layout never gets listeners, so there is nothing stale
	 * to clear on reuse.
	 */
	private void bindNotGrabSingle(SaleHouseEntityV27 saleHouseEntityV27, NotGrabSingleViewHolder notGrabSingleHolder) {
		//房屋标题
		notGrabSingleHolder.titleText.setText(saleHouseEntityV27.getTitle());
		//房屋期望价格
		notGrabSingleHolder.expectPriceText.setText(saleHouseEntityV27.getExpect_price() + "万元");
	}

	private View notRealProspectingView(View convertView, ViewGroup parent, final SaleHouseEntityV27 saleHouseEntityV27) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.sale_house_not_real_prospection_layout, parent, false);
			notRealProspectingHolder = new NotRealProspectingViewHolder(convertView);
			convertView.setTag(notRealProspectingHolder);
		} else {
			notRealProspectingHolder = (NotRealProspectingViewHolder)convertView.getTag();
		}
		bindNotRealProspecting(saleHouseEntityV27, notRealProspectingHolder);
		return convertView;
	}

	private View hasRealProspectingView(View convertView, ViewGroup parent, final SaleHouseEntityV27 saleHouseEntityV27) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.sale_house_has_real_prospection_layout, parent, false);
			hasRealProspectingHolder = new HasRealProspectiongViewHolder(convertView);
			convertView.setTag(hasRealProspectingHolder);
		} else {
			hasRealProspectingHolder = (HasRealProspectiongViewHolder)convertView.getTag();
		}
		bindHasRealProspecting(saleHouseEntityV27, hasRealProspectingHolder);
		return convertView;
	}

	/**
	 * A status missing from the switch leaves convertView exactly as it was passed in.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SaleHouseEntityV27 saleHouseEntityV27 = getItem(position);
		// The field only holds the status of the row bound most recently. The switch uses it
		// straight away.
		itemViewType = saleHouseEntityV27.getStatus();
		switch (itemViewType) {
			case 0://未抢单
				convertView = notGrabSingleView(convertView, parent, saleHouseEntityV27);
				break;
			case 1://未探勘
				convertView = notRealProspectingView(convertView, parent, saleHouseEntityV27);
				break;
			case 2://已探勘
				convertView = hasRealProspectingView(convertView, parent, saleHouseEntityV27);
				break;
			// getItemViewType maps -2 to type 3, so these rows share a recycle pool only with each
			// other.
			case -2://已填报告
				convertView = hasReportView(convertView, parent, saleHouseEntityV27);
				break;
			case 7://抢单成功未填报告
				convertView = grabDealNotHasReportView(convertView, parent, saleHouseEntityV27);
				break;
			case 4://交易中
				convertView = hasDealingView(convertView, parent, saleHouseEntityV27);
				break;
			case 5://已成交
				convertView = dealSuccessView(convertView, parent, saleHouseEntityV27);
				break;
			case 6://暂不出售
				convertView = tempNotSaleView(convertView, parent, saleHouseEntityV27);
				break;
			default:
				break;
		}
		return convertView;
	}



	/**
	 * 已成交房源状态
	 */
	class HouseDealSuccessViewHolder {
		TextView titleText;
		TextView expectPriceText;
		TextView statusText;
		LinearLayout actionLayout;
		TextView dateText;
		TextView agentText;
		TextView tradingText;
		LinearLayout detailLayout;

		HouseDealSuccessViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
	class HasDealingViewHolder{
		TextView titleText;
		TextView expectPriceText;
		TextView statusText;
		TextView agentText;
		TextView tradingButton;
		LinearLayout detailLayout;
		HasDealingViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
	/**
	 * 抢单成功未填报告
	 */
	class GrabDealNotHasReportViewHolder {
		TextView statusText;
		TextView titleText;
		TextView expectPriceText;
		TextView agentText;
		TextView alterPriceText;
		TextView chatText;
		LinearLayout detailLayout;

		GrabDealNotHasReportViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
	/**
	 * 已填报告
	 */
	class HasReportViewHolder {
		TextView titleText;
		TextView expectPriceText;
		TextView agentText;
		LinearLayout detailLayout;

		HasReportViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
	/**
	 * 暂不出售房源状态
	 */
	class TempNotSaleViewHolder {
		TextView titleText;
		TextView expectPriceText;
		TextView statusText;
		LinearLayout actionLayout;
		TextView dateText;
		TextView agentText;
		TextView chatText;
		LinearLayout detailLayout;

		TempNotSaleViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * 已探勘房源状态
	 */
	class HasRealProspectiongViewHolder {
		TextView titleText;
		TextView expectPriceText;
		TextView statusText;
		TextView seeTimeText;
		TextView agentText;
		LinearLayout detailLayout;
		TextView alterPriceText;
		TextView chatText;
		TodoAndDoneAgentInfoView surveyView;

		HasRealProspectiongViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * 未探勘房源状态
	 */
	class NotRealProspectingViewHolder {
		TextView titleText;
		TextView expectPriceText;
		TextView statusText;
		TextView seeTimeText;
		TextView remainingDaysText;
		TextView agentText;
		LinearLayout detailLayout;
		TextView alterPriceText;
		TextView chatText;
		TodoAndDoneAgentInfoView surveyView;

		NotRealProspectingViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
	/**
	 * Like the other holder fields, this is reassigned on every bind of its layout and used only
	 * within that call.
	 */
	NotGrabSingleViewHolder notGrabSingleHolder;

	/**
	 * 未被抢单房源状态
	 */

	class NotGrabSingleViewHolder {
		TextView titleText;
		TextView expectPriceText;
		TextView statusText;
		LinearLayout detailLayout;

		NotGrabSingleViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * Keeps the Activity for inflation and navigation, and caches its Resources. The super
	 * constructor receives the same Activity as its context.
	 */
	public NewHouseSaleGridAdapter(Activity activity) {
		super(activity);
		this.activity = activity;
		resources = this.activity.getResources();
	}

	/**
	 * Keeps the fragment in addition to everything the one-argument constructor sets up.
	 */
	public NewHouseSaleGridAdapter(Activity activity, Fragment fragment) {
		this(activity);
		this.fragment = fragment;
	}

	private int itemViewType = 0;
	private Activity activity;
	private Fragment fragment;
	TempNotSaleViewHolder tempNotSaleHolder;
	HasDealingViewHolder hasDealingHolder;
	HouseDealSuccessViewHolder dealSuccessHolder;
	HasReportViewHolder hasReportHolder;
	GrabDealNotHasReportViewHolder grabDealNotHasReportHolder;
	NotRealProspectingViewHolder notRealProspectingHolder;
	HasRealProspectiongViewHolder hasRealProspectingHolder;
	private Resources resources;

	/**
	 * Removes by equals() from the backing list. It does not notify the list itself, so the caller
	 * must refresh the view afterwards.
	 */
	public void removeItem(HouseSaleEntity houseSaleEntity) {
		getData().remove(houseSaleEntity);
	}

	/**
	 * Opens the transaction detail for one house id that is captured when the listener is created.
	 */
	public class StepToMyTradingViewOnClick implements View.OnClickListener {

		private String houseId;

		public StepToMyTradingViewOnClick(String houseId) {
			this.houseId = houseId;
		}

		@Override
		public void onClick(View v) {
			// A null or empty house id makes the tap do nothing.
			if (!TextUtils.isEmpty(houseId)) {
				NavigateManager.goToTransactionDetailActivity(activity, houseId);
			}
		}
	}


	/**
	 * Opens the sale-house chat with a captured user and payload. This adapter only ever creates
	 * it with "house" and a HouseDetailEntity.
	 */
	public class StepToImActivityOnClick implements View.OnClickListener {

		String sourceType = null;
		HouseDetailEntity houseDetail = null;
		TextEntity textEntity = null;
		UserEntity user = null;

		StepToImActivityOnClick(String sourceType, HouseDetailEntity houseDetailEntity, UserEntity user) {
			this.sourceType = sourceType;
			this.houseDetail = houseDetailEntity;
			this.user = user;
		}

		@Override
		public void onClick(View view) {
			// sourceType must not be null. Any value other than "text" or "house" makes the tap do
			// nothing. The only constructor never sets textEntity, so the "text" branch passes its
			// initial null.
			if (sourceType.equals("text")) {
				NavigateManager.Chat.gotoChatSaleHouse(activity, sourceType, user, textEntity);
			} else if (sourceType.equals("house")) {
				NavigateManager.Chat.gotoChatSaleHouse(activity, sourceType, user, houseDetail);
			}
		}
	}

	/**
	 * Opens the buy-detail screen for the captured house id. Unlike the trading listener, it has
	 * no empty-id check.
	 */
	public class StepDetailHouseOnClick implements View.OnClickListener {

		String houseId;

		StepDetailHouseOnClick(String houseId) {
			this.houseId = houseId;
		}

		@Override
		public void onClick(View view) {
			NavigateManager.gotoHouseBuyDetailActivity(activity, houseId);
		}
	}

	/**
	 * Holds the agent id as a string, which bindAgent builds through "" concatenation.
	 */
	public class StepToAgentViewOnClick implements View.OnClickListener {

		String agentId;

		StepToAgentViewOnClick(String agentId) {
			this.agentId = agentId;
		}

		@Override
		public void onClick(View view) {
			NavigateManager.gotoAgentInfoActivity(activity, agentId);
		}
	}

	/**
	 * Opens the price-change screen with the current expected price and either the house payload
	 * or a text payload. The four-argument constructor passes a null TextEntity.
	 */
	public class StepToAlterSaleHousePriceActivity implements View.OnClickListener {

		String sourceType = null;
		HouseDetailEntity houseDetail = null;
		TextEntity textEntity = null;
		String expectPrice = null;
		UserEntity user = null;

		StepToAlterSaleHousePriceActivity(String sourceType, HouseDetailEntity houseDetailEntity, UserEntity user, String price) {
			this(sourceType, houseDetailEntity, user, price, null);
		}

		StepToAlterSaleHousePriceActivity(String sourceType, HouseDetailEntity houseDetailEntity, UserEntity user, String price, TextEntity textEntity) {
			this.sourceType = sourceType;
			this.textEntity = textEntity;
			this.houseDetail = houseDetailEntity;
			this.user = user;
			this.expectPrice = price;
		}

		@Override
		public void onClick(View view) {
			// "house" sends houseDetail and "text" sends textEntity. Any other source type makes
			// the tap do nothing.
			if (sourceType.equals("house")) {
				NavigateManager.gotoSaleHouseAlterPriceActivity(activity, sourceType, user, houseDetail, expectPrice);
			} else if (sourceType.equals("text")) {
				NavigateManager.gotoSaleHouseAlterPriceActivity(activity, sourceType, user, textEntity, expectPrice);
			}
		}
	}
}
