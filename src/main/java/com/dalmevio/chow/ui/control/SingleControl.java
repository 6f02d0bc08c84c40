/*
 * Turns UI requests into calls on the inherited api client and reports each outcome back by name.
 * Most methods make one api call, put what it returns into the shared model map under an integer
 * or string key, and then call sendMessage with a callback name so the receiver can read those
 * keys. Exceptions go to handleException, and some methods also send a failure, completion or
 * "finish" message so the receiver still hears back. Several methods go beyond the api: the
 * sale-house invitation and discussion methods write outgoing IM messages into the local chat and
 * conversation tables, the login and city methods write shared preferences, and the unread
 * counters total local conversation rows. The pageNumber field is shared state, so
 * getCommunityList or getFavouriteSecondHouseList must reset it before getCommunityListMore
 * continues from it.
 */
package com.dalmevio.chow.ui.control;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.model.LatLng;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.AccountEntity;
import com.dalmevio.chow.entity.AccountInfoEntity;
import com.dalmevio.chow.entity.AccountVerifyCode;
import com.dalmevio.chow.entity.AgentBase;
import com.dalmevio.chow.entity.AgentDetail;
import com.dalmevio.chow.entity.AgentEvaluationEntity;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.Community;
import com.dalmevio.chow.entity.CommunityDetailEntity;
import com.dalmevio.chow.entity.DemandHouseDetailEntity;
import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.entity.EallLocation;
import com.dalmevio.chow.entity.HaveBuyHouse;
import com.dalmevio.chow.entity.HouseBuyDetailEntity;
import com.dalmevio.chow.entity.HouseContractInfo;
import com.dalmevio.chow.entity.HouseEvaluateAddDetail;
import com.dalmevio.chow.entity.HouseEvaluateDetailR;
import com.dalmevio.chow.entity.HouseEvaluateMan;
import com.dalmevio.chow.entity.HouseNewDetailEntity;
import com.dalmevio.chow.entity.HouseRentDetailEntity;
import com.dalmevio.chow.entity.HouseSaleDetailEntity;
import com.dalmevio.chow.entity.HouseSaleEntity;
import com.dalmevio.chow.entity.InitCountEntity;
import com.dalmevio.chow.entity.MapSearchEntity;
import com.dalmevio.chow.entity.NewDemandHouseDetailEntity;
import com.dalmevio.chow.entity.PurchaseDemandConfigEntity;
import com.dalmevio.chow.entity.PurchaseDemandSubmitEntity;
import com.dalmevio.chow.entity.ReportHouseEntity;
import com.dalmevio.chow.entity.SaleHouseListEntity;
import com.dalmevio.chow.entity.VisitBonusEntity;
import com.dalmevio.chow.entity.VistInfoEntity;
import com.dalmevio.chow.entity.WarpVisitTime;
import com.dalmevio.chow.entity.Weibo;
import com.dalmevio.chow.entity.filter.FilterConditionEntity;
import com.dalmevio.chow.entity.filter.FilterConfigEntity;
import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.entity.map.MapOverlayEntity;
import com.dalmevio.chow.entity.response.AddValuationHouseFromSaleHouseResponse;
import com.dalmevio.chow.im.db.ChowDBManager;
import com.dalmevio.chow.im.db.EALLChatEntity;
import com.dalmevio.chow.im.db.EALLConversationEntity;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.im.service.IMSettingsManager;
import com.dalmevio.chow.im.utils.EALLMessageMaker;
import com.dalmevio.chow.im.utils.EALLMessageParser;
import com.dalmevio.chow.im.utils.IMTools;
import com.dalmevio.chow.im.xmpp.XmppBuddies;
import com.dalmevio.chow.proxy.AsyncMethod;
import com.dalmevio.chow.proxy.MessageProxy;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.shareprefrence.DefaultSharePrefrence;
import com.dalmevio.chow.shareprefrence.DistrictsListSharePreference;
import com.dalmevio.chow.shareprefrence.FilterConfigSharePreference;
import com.dalmevio.chow.shareprefrence.LocationSharedPreference;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.SpUtil;
import com.dalmevio.chow.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Each public method follows the same contract: write result keys into model first, then
 * sendMessage, so a callback handler never sees keys from a later step. The integer keys 1 to 5
 * are reused by many methods with different meanings, so a handler must read them only in response
 * to its own callback name.
 */
public class SingleControl extends BaseControl {

	/**
	 * Next page to request from the paged list calls. Callers post-increment it as they pass it to
	 * the api, and the failure paths decrement it so a retry asks for the same page. Example:
	 * getCommunityList sets it to 1, requests page 1 and leaves 2; getCommunityListMore then
	 * requests page 2 and leaves 3; if that request throws, it goes back to 2.
	 */
	private int pageNumber = 1;
	/**
	 * A response with exactly this many rows is treated as a full page, which means more rows may
	 * follow. Fewer rows means the list has ended.
	 */
	private int pageSize = 20;// 每页条目数

	/**
	 * The proxy is handed to BaseControl unchanged. This class keeps no other constructor state.
	 */
	public SingleControl(MessageProxy proxy) {
		super(proxy);
	}

	@AsyncMethod
	public void getVisitDetail(String id) {
		try {
			// The entity is stored under key 1 without a null check, so the callback handler must
			// allow for a null detail.
			VistInfoEntity entity = api.getVisitDetail(id);
			model.put(1, entity);
			sendMessage("getVisitDetailCallBack");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod
	public void updateAppointment(String id, int type, int position) {
		try {
			// Only types 0 and 1 are handled. Each passes the same flag to the api but uses a
			// different callback name. Any other type makes no api call and sends no message.
			if (type == 0) {
				api.updateAppointment(id, 0);
				// The list position goes back under "position" so the handler can update the
				// matching row without searching.
				model.put("position", position);
				sendMessage("updateAppont2");
			} else if (type == 1) {
				api.updateAppointment(id, 1);
				model.put("position", position);
				sendMessage("updateAppont");
			}
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod
	public void getAutoCompleteCommunity(String cityId, String name) {
		try {
			List<Community> list = api.getAutoCompleteCommunity(cityId, name);
			model.put(1, list);
			// An empty result gets its own callback, but the list is still stored under key 1
			// first. A null list would throw at isEmpty and reach handleException instead.
			if (list.isEmpty()) {
				sendMessage("getAutoCompleteCommunityEmpty");
			} else {
				sendMessage("getAutoCompleteCommunityFinish");
			}
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod
	public void getBonusHistoryList(String houseId) {
		try {
			// Only the first page of history is requested (page 1, 20 rows). The rows themselves
			// are discarded.
			List<VisitBonusEntity> list = api.visitBonusHistory(houseId, 1, 20);
			// Key 1 reports only whether any history exists: false for a null or empty page, true
			// otherwise.
			if (list == null || list.size() == 0)
				model.put(1, false);
			else
				model.put(1, true);
			sendMessage("bonusHistoryCallBack");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(methodType = AsyncMethod.ArgType.atom, withDialog = true)
	public void offerVisitBonus(String id, int position) {
		try {
			api.offerVisitBonus(id);
			// The position is stored under a ModelMap.GInteger(1) key, not a plain int, and
			// applyVisitBonusArbitration does the same. The handler must read it back with that
			// same key form.
			model.put(new ModelMap.GInteger(1), position);
			sendMessage("offerVisitBonusCallBack");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod
	public void addAgentEvaluation(String uid, float score1, float score2, float score3, String content) {
		try {
			// The three scores and the text are forwarded as given, with no range or emptiness
			// check here.
			api.addAgentEvaluation(uid, score1, score2, score3, content);
			sendMessage("addAgentEvaluationCallback");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod
	public void getAgentEvaluationDetail(String id) {
		try {
			AgentEvaluationEntity entity = api.getAgentEvaluationDetail(id);
			model.put(1, entity);
			sendMessage("getAgentEvaluationDetailCallback");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod
	public void valuationList(String cityId) {
		try {
			// The api result is not stored. Only the completion callback reaches the receiver.
			api.valuationList(cityId);
			sendMessage("valuationListFinish");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void valuationHouseDetail(String id) {

		try {
			HouseEvaluateDetailR detail = api.valuationHouseDetail(id);
			model.put("detail", detail);

			sendMessage("valuationHouseDetailFinish");
		} catch (Exception e) {
			// On failure, "finish" is sent after handleException so the receiver can close a
			// screen that has no detail to show.
			handleException(e);
			sendMessage("finish");
		}

	}

	@AsyncMethod(withDialog = true)
	public void addSaleHouseFromValuationHouse(Context context, final HouseEvaluateDetailR detail,
			final HouseEvaluateMan man) {
		try {
			// The api builds the sale house from the valuation's replenish form. Its JSON reply
			// supplies the new uid, an already_added flag and, optionally, the full sale-house
			// record.
			JSONObject json = api.addSaleHouseFromValuationHouse(detail.getFormReplenishEntity());
			// optString and optInt give "" and 0 when a field is missing. A reply with no uid
			// therefore skips the IM step, and a missing flag reads as not added.
			String uid = json.optString("uid");
			int alreadyAdded = json.optInt("already_added");
			// Key 3 is written only when the reply has "detail". Otherwise key 3 keeps whatever an
			// earlier call put there.
			if (json.has("detail")) {
				HouseSaleEntity new_sale_house = JSON.parseObject(json.optString("detail"), HouseSaleEntity.class);
				model.put(3, new_sale_house);
			}

			model.put(1, uid);
			model.put(2, alreadyAdded);
			// The IM invitation is attempted only when the server returned a uid. The finish
			// callback at the end is sent either way.
			if (!IsNullOrEmpty.isEmpty(uid)) {
				String IMAccount = getSharePreference(AccountSharePreference.class).IMCurrentAccount();
				int type = EALLMessageParser.TYPE_HOUSE;
				
				// The packet id comes from the current time in milliseconds. The same value ties
				// together the local chat row and the conversation row written below.
				String packetID = "" + System.currentTimeMillis();
				// The message body carries the new house uid and a title made of the community
				// name followed by FormatUtil's building/unit/room string.
				String messageBody = EALLMessageMaker.MakeUpSaleHouseBody("我打算邀请您来卖这套房。", uid, "", detail.getCommunity() + FormatUtil
						.getHouseHallString(detail.getBuilding_no(), detail.getUnit_no(), detail.getRoom_no()), "", "", "");
				// When XMPP is not connected, nothing is sent or saved locally, and the method
				// still reports success below.
				if (XmppBuddies.isConnected()) {
					// The invitation goes to the valuing agent's uid as a "chat" message.
					IMTools.send(messageBody, man.getAgent().getUid(), "chat", context, "");
					// The outgoing message is also saved as a local chat row under the current IM
					// account, so it appears in history without a server round trip.
					new EALLChatEntity(man.getAgent().getUid(), getSharePreference(AccountSharePreference.class).IMCurrentAccount(),
							packetID, messageBody, 1, 1, type, 0).save();

					// The agent's user record is stored before the conversation so that setUser
					// below can link the conversation to a saved user.
					UserEntity agentEntity = man.getAgent().getUserEntity();
					ChowDBManager.addOrUpdateUser(agentEntity);
					agentEntity.save();
					// The conversation preview uses the community plus only the building number
					// and a fixed suffix. This is shorter than the full room string in the message
					// body.
					EALLConversationEntity entity = new EALLConversationEntity(agentEntity.getTarget(), IMAccount,
							packetID, "我打算邀请您来卖这套房。" + detail.getCommunity() + detail.getBuilding_no() + "号楼", 1, 0);
					entity.setUser(agentEntity);
					ChowDBManager.addOrUpdateConversation(entity, true);

				}
			}

			sendMessage("addSaleHouseFromValuationHouseFinish");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void delegationSaleHouse(Context context, HouseEvaluateDetailR detail, HouseEvaluateMan man) {
		try {
			HouseSaleEntity entity = detail.getSale_house();
			String uid = entity.getUid();

			model.put(1, uid);
			model.put(3, entity);

			// Key 2 is set to 1 here, which stands for the already_added flag that the other
			// method reads from the server.
			model.put(2, 1);

			if (!IsNullOrEmpty.isEmpty(uid)) {
				String IMAccount = getSharePreference(AccountSharePreference.class).IMCurrentAccount();
				int type = EALLMessageParser.TYPE_HOUSE;
				String packetID = "" + System.currentTimeMillis();
				String messageBody = EALLMessageMaker.MakeUpSaleHouseBody("我打算邀请您来卖这套房。", uid, "", detail.getCommunity() + FormatUtil
						.getHouseHallString(detail.getBuilding_no(), detail.getUnit_no(), detail.getRoom_no()), "", "", "");

				if (XmppBuddies.isConnected()) {
					IMTools.send(messageBody, man.getAgent().getUid(), "chat", context, "");
					new EALLChatEntity(man.getAgent().getUid(), getSharePreference(AccountSharePreference.class).IMCurrentAccount(),
							packetID, messageBody, 1, 1, type, 0).save();

					UserEntity agentEntity = man.getAgent().getUserEntity();
					ChowDBManager.addOrUpdateUser(agentEntity);
					agentEntity.save();
					EALLConversationEntity conversation = new EALLConversationEntity(agentEntity.getTarget(), IMAccount,
							packetID, "我打算邀请您来卖这套房。" + detail.getCommunity() + detail.getBuilding_no() + "号楼", 1, 0);
					conversation.setUser(agentEntity);
					ChowDBManager.addOrUpdateConversation(conversation, true);

				}
			}

			// This reuses the addSaleHouseFromValuationHouse callback name, so one handler serves
			// both paths and reads keys 1 to 3 the same way.
			sendMessage("addSaleHouseFromValuationHouseFinish");

		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void addValuationHouse(final HouseEvaluateAddDetail detail) {
		try {
			JSONObject json = api.addValuationHouse(detail);
			// getString, unlike optString, throws when "uid" is missing. That case goes to
			// handleException and no finish callback is sent.
			String uid = json.getString("uid");
			model.put(1, uid);
			sendMessage("addValuationHouseFinish");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod
	public void getInitCount() {
		try {
			InitCountEntity entity = api.getInitCount();
			model.put("entity", entity);
			sendMessage("getInitBack");

			String IMAccount = getSharePreference(AccountSharePreference.class).IMCurrentAccount();
			int unread_num = entity.getNotification_unread();
			int unread_message = 0;
			// Selects the current IM account's conversations whose count is non-zero. Summing
			// their counts gives the unread chat total; for example, rows with counts 3 and 2 give
			// 5 under key 1.
			List<EALLConversationEntity> conversationList = EALLConversationEntity.find(EALLConversationEntity.class,
					"me=? and count<> 0", IMAccount);
			for (int k = 0; k < conversationList.size(); k++) {
				EALLConversationEntity conv = conversationList.get(k);
				unread_message = unread_message + conv.getCount();
			}
			model.put(1, unread_message);
			model.put(2, unread_num);
			sendMessage("getUnreadCountCallBack");

		} catch (Exception e) {
			handleException(e);
		}
	}
	
	
	@AsyncMethod
	public void getInitCountForBlackCount(){
		try {
			InitCountEntity entity = api.getInitCount();
			model.put(1, entity.getBlacklist());
			sendMessage("getBlackListCount");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod
	public void getInitUnreadCount() {
		InitCountEntity entity = null;
		int unread_message = 0;
		//系统消息
		int unread_num = 0;
		int unread_have_notification = 0;
		//黑名单
		int unread_blacklist = 0;
		try {
			
			String IMAccount = getSharePreference(AccountSharePreference.class).IMCurrentAccount();

			List<EALLConversationEntity> conversationList = EALLConversationEntity.find(EALLConversationEntity.class,
					"me=? and count<> 0", IMAccount);
			for (int k = 0; k < conversationList.size(); k++) {
				EALLConversationEntity conv = conversationList.get(k);
				unread_message = unread_message + conv.getCount();
			}
			// Without a valid token the server is not contacted. The notification, flag and
			// blacklist values stay 0 and key 5 stays null, while the local chat total is still
			// reported.
			if (!UrlManager.checkToken()) {
				unread_num = 0;
			} else {
				entity = api.getInitCount();
				unread_num = entity.getNotification_unread();
				unread_have_notification = entity.getHave_notification();
				unread_blacklist = entity.getBlacklist();
			}
		} catch (Exception e) {
			handleException(e);
		} finally {
			model.put(1, unread_message);
			model.put(2, unread_num);
			model.put(3, unread_have_notification);
			model.put(4, unread_blacklist);
			model.put(5, entity);
			sendMessage("getInitUnreadCountCallBack");
		}

	}

	@AsyncMethod
	public void getUnreadCount() {

		String IMAccount = getSharePreference(AccountSharePreference.class).IMCurrentAccount();
		int unread_notice = 0;
		int unread_message = 0;
		List<EALLConversationEntity> conversationList = EALLConversationEntity.find(EALLConversationEntity.class,
				"me=? and count<> 0", IMAccount);
		for (int k = 0; k < conversationList.size(); k++) {
			EALLConversationEntity conv = conversationList.get(k);
			unread_message = unread_message + conv.getCount();
		}
		model.put(1, unread_message);
		model.put(2, unread_notice);
		sendMessage("getUnreadCountCallBack");
	}

	@AsyncMethod
	public void agentDetail(String uid) {
		try {
			AgentDetail detail = api.agentDetail(uid);
			model.put("agent_detail", detail);
			sendMessage("getAgentDetailFinish");
		} catch (Exception e) {
			handleException(e);
		}
	}

	/**
	 * anonymousCallId and anonymousCallUid send the same callback name, so one handler serves
	 * both.
	 */
	@AsyncMethod
	public void anonymousCallId(String id) {
		try {
			api.anonymousCallId(id);
			sendMessage("anonymousCallFinish");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod
	public void anonymousCallUid(String uid) {
		try {
			api.anonymousCallUid(uid);
			sendMessage("anonymousCallFinish");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void getVisitTime(String id) {
		try {
			WarpVisitTime wrap_time = api.getVisitTime(id);
			model.put("warpVisitTime", wrap_time);
			sendMessage("getVisitTimeFinish");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void updateVisitTime(String id, String time) {
		try {
			api.updateVisitTime(id, time);
			sendMessage("updateVisitTimeFinish");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod
	public void getAgents(String cityId) {
		try {
			api.getAgents(cityId);
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod
	public void addChatInfo(Context context, UserEntity entity, String house_uid, String community) {
		if (!IsNullOrEmpty.isEmpty(house_uid)) {
			String IMAccount = getSharePreference(AccountSharePreference.class).IMCurrentAccount();
			int type = EALLMessageParser.TYPE_HOUSE;
			String packetID = "" + System.currentTimeMillis();

			String messageBody = EALLMessageMaker.MakeUpSaleHouseBody("我打算邀请您来卖这套房。", house_uid, "", community,
					"", "", "");

			if (XmppBuddies.isConnected()) {
				IMTools.send(messageBody, entity.getTarget(), "chat", context, "");
				new EALLChatEntity(entity.getTarget(), getSharePreference(AccountSharePreference.class)
						.IMCurrentAccount(), packetID, messageBody, 1, 1,
						type, 0).save();
				// Here the user is only passed to addOrUpdateUser. The valuation methods also call
				// save() on their user.
				ChowDBManager.addOrUpdateUser(entity);

				EALLConversationEntity conv = new EALLConversationEntity(entity.getTarget(), IMAccount, packetID,
						"我打算邀请您来卖这套房。" + community, 1, 0);
				conv.setUser(entity);
				ChowDBManager.addOrUpdateConversation(conv, true);

			}

		}

		sendMessage("addChatInfoCallBack");

	}

	@AsyncMethod
	public void addChatInfo(Context context, UserEntity entity, String house_uid, String community, String house_no,
			String unit_no, String hall_no) {
		if (!IsNullOrEmpty.isEmpty(house_uid)) {
			String IMAccount = getSharePreference(AccountSharePreference.class).IMCurrentAccount();
			int type = EALLMessageParser.TYPE_HOUSE;
			String packetID = "" + System.currentTimeMillis();
			String messageBody = EALLMessageMaker.MakeUpSaleHouseBody("我打算邀请您来卖这套房。", house_uid, "", community
					+ FormatUtil.getHouseHallString(house_no, unit_no, hall_no), "", "", "");
			if (XmppBuddies.isConnected()) {
				IMTools.send(messageBody, entity.getTarget(), "chat", context, "");
				new EALLChatEntity(entity.getTarget(), getSharePreference(AccountSharePreference.class)
						.IMCurrentAccount(), packetID, messageBody, 1, 1,
						type, 0).save();
				ChowDBManager.addOrUpdateUser(entity);

				EALLConversationEntity conv = new EALLConversationEntity(entity.getTarget(), IMAccount, packetID,
						"我打算邀请您来卖这套房。" + community + FormatUtil.getHouseHallString(house_no, unit_no, hall_no), 1,
						0);
				conv.setUser(entity);
				ChowDBManager.addOrUpdateConversation(conv, true);

			}

		}

		sendMessage("addChatInfoCallBack");

	}

	@AsyncMethod
	public void recentContactOrWatch(String uid) {
		try {
			api.recentContactOrWatch(uid);
			sendMessage("addRecentCallBack");
		} catch (Exception e) {
			handleException(e);
		}

	}

	@AsyncMethod(withDialog = true)
	public void newLogin(String account, String password, String verify_seed) {
		try {
			AccountEntity entity = api.newLogin(account, password, verify_seed);
			if (entity != null) {
				saveLoginAccount(entity);
				sendMessage("newLoginSuccessCallBack");
			}
		} catch (Exception e) {
			handleException(e);
		}
	}

	private void saveLoginAccount(AccountEntity entity) {
		// Nothing is saved unless the account info is present. The old token is cleared before the
		// seed initialises a new one, so no stale token survives a login.
		if (entity != null && entity.getAccount_info() != null) {
			UrlManager.cleanUpToken();
			AccountInfoEntity accountInfo = entity.getAccount_info();

			// A login_first value of 0 also copies name, gender and avatar into preferences. Any
			// other value saves only the token seed and the account name.
			if (entity.getLogin_first() == 0) {
				saveTokenAndAccount(entity.getToken_seed(), accountInfo.getAccount());
				getSharePreference(AccountSharePreference.class).user_name(accountInfo.getUser_name());
				getSharePreference(AccountSharePreference.class).user_gender(accountInfo.getUser_gender());
				getSharePreference(AccountSharePreference.class).user_avatar(accountInfo.getUser_avatar());
			} else {
				saveTokenAndAccount(entity.getToken_seed(), accountInfo.getAccount());
			}

		}
	}

	@AsyncMethod
	public void setCustomerLocation(EallLocation location) {
		try {
			api.setCustomerLocation(location);
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void getCommunityDetail(Context context, String city, String community) {
		try {
			// The third argument is the id of the city SpUtil reports as selected, which can
			// differ from the city argument.
			CommunityDetailEntity entity = api.getCommunityDetailEntity(city, community,
					SpUtil.getSelectedCity(context).getId());
			model.put(1, entity);
			sendMessage("getCommunityDetailCallBack");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void getFavouriteSecondHouseList(String city) {
		try {
			// Resets the shared page counter and uses page 1, leaving it at 2. The page size is a
			// literal 20 here, not pageSize.
			pageNumber = 1;
			List<SaleHouseListEntity> entityList = api.getConformDemandHouseList(city, pageNumber++, 20);
			model.put(1, entityList);
		} catch (Exception e) {
			handleException(e);
		} finally {
			// The callback is sent from finally, so it also arrives after a failure. In that case
			// key 1 keeps its previous value.
			sendMessage("getFavouriteSecondHouseListCallBack");
		}

	}

	@AsyncMethod(withDialog = true)
	public void getCommunityList(String cityId, String communityId) {
		try {
			// A fresh first page: the counter goes to 1, page 1 is requested, and the counter is
			// left at 2 for getCommunityListMore.
			pageNumber = 1;
			FilterConditionEntity condition = new FilterConditionEntity();
			condition.addFilterCondition(new SelectionEntity("city", "city_id", cityId));
			condition.addFilterCondition(new SelectionEntity("community", "community_id", communityId));
			List<SaleHouseListEntity> entityList = api.searchSaleHouseList(condition, pageNumber++, pageSize);
			model.put(1, entityList);
			// With pageSize 20: 20 rows sends getDataAdequate (more may follow), 0 rows sends
			// getDataEmpty, and 1 to 19 rows sends getDataInadequate. For example, 7 rows means
			// the list is complete.
			if (entityList.size() == pageSize) {
				sendMessage("getDataAdequate");
			} else if (entityList.size() == 0) {
				sendMessage("getDataEmpty");
			} else {
				sendMessage("getDataInadequate");
			}
		} catch (Exception e) {
			// Undoes the post-increment so that a retry requests the same page again.
			pageNumber--;
			handleException(e);
			sendMessage("getDataFail");
		} finally {
			// "getDataComplete" is always sent last, after the success or failure message.
			sendMessage("getDataComplete");
		}
	}

	@AsyncMethod(withDialog = true)
	public void getCommunityListMore(String cityId, String communityId) {
		try {
			FilterConditionEntity condition = new FilterConditionEntity();
			condition.addFilterCondition(new SelectionEntity("city", "city_id", cityId));
			condition.addFilterCondition(new SelectionEntity("community", "community_id", communityId));
			List<SaleHouseListEntity> entityList = api.searchSaleHouseList(condition, pageNumber++, pageSize);
			model.put(2, entityList);
			// Emptiness is checked before fullness here. With a non-zero pageSize the order does
			// not change the outcome.
			if (entityList.size() == 0) {
				sendMessage("getMoreDataEmpty");
			} else if (entityList.size() == pageSize) {
				sendMessage("getMoreDataAdequate");
			} else {
				sendMessage("getMoreDataInadequate");
			}
		} catch (Exception e) {
			// Rolls the counter back so the same page is requested next time. Unlike
			// getCommunityList, no completion message follows.
			pageNumber--;
			handleException(e);
			sendMessage("getMoreDataFail");
		}
	}

	@AsyncMethod
	public void getCommunityMap(String cityId, LatLng location, String level, boolean isCallOut, boolean isFromHome) {
		try {
			// Coordinates are sent as "longitude,latitude" with longitude first. For example, a
			// LatLng of latitude 39.9 and longitude 116.4 becomes "116.4,39.9".
			List<MapOverlayEntity> entityList = api.getCommunityMap(cityId, location.longitude + "," + location.latitude,
					level);
			model.put(1, entityList);
			// Keys 2 to 4 echo the inputs, so the callback knows which request, place and entry
			// point the overlays belong to.
			model.put(2, isCallOut);
			model.put(3, location);
			model.put(4, isFromHome);
			sendMessage("getCommunityMapCallBack");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = false)
	public void getSearchConfig(City city) {
		try {
			// Districts are split from the config and stored in their own preference. The
			// districts field is then nulled so the filter-config preference holds everything
			// else. Readers must fetch districts from the district store. A null config sends no
			// callback.
			FilterConfigEntity entity = api.getSearchConfig(city.getId());
			if (entity != null) {
				ArrayList<District> districts = entity.getDistricts();
				if (districts != null) {
					getSharePreference(DistrictsListSharePreference.class).containerValueAsync(districts);
				}
				entity.setDistricts(null);
				getSharePreference(FilterConfigSharePreference.class).containerValueAsync(entity);
				sendMessage("getSearchConfigCallBack");
			}
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = false)
	public void loadDistrict(City city) {
		ArrayList<District> districts;

		// Cached districts are used when present. Otherwise getSearchConfig runs, and that path
		// sends "getSearchConfigCallBack" rather than the districts callback. Neither path runs
		// manageDistrict.
		districts = getSharePreference(DistrictsListSharePreference.class).containerValueAsync();
		if (districts == null) {
			this.getSearchConfig(city);
		} else {
			model.put("districts", districts);
			sendMessage("getDistrictsFromLocalCallBack");
		}
	}

	@AsyncMethod(withDialog = false)
	public void getAvailableCityList(String currentCity) {
		try {
			List<City> cityList = api.getCityAvailable();
			// The first city whose name appears inside currentCity is moved to the front. The
			// method returns right after changing the list, so the for-each never advances over a
			// modified list.
			for (City city : cityList) {
				if (currentCity.contains(city.getName())) {
					cityList.remove(city);
					cityList.add(0, city);
					// A copy of the reordered list is stored, along with the matched city, before
					// the buy screen is signalled.
					model.put("cityList", new ArrayList<City>(cityList));
					model.put("currentCity", city);
					sendMessage("navigateToBuy");
					return;
				}
			}
			// No supported city matched, so the list is stored in server order and
			// "currentCityNotSupport" is sent.
			model.put("cityList", new ArrayList<City>(cityList));
			sendMessage("currentCityNotSupport");
		} catch (Exception e) {
			handleException(e);
			// Every failure, including a null currentCity, also sends "networkException".
			sendMessage("networkException");
		}
	}

	@AsyncMethod(withDialog = false)
	public void localMultiDistrict(City city) {
		try {
			ArrayList<District> districts = getSharePreference(DistrictsListSharePreference.class)
					.containerValueAsync();

			if (districts == null) {
				// A failed refresh is caught here, so the method still continues with null
				// districts. manageDistrict passes null through, and the callback sends null under
				// "districts".
				try {
					FilterConfigEntity entity = api.getSearchConfig(city.getId());
					saveFilterConfig(entity);
					districts = getSharePreference(DistrictsListSharePreference.class).containerValueAsync();
				} catch (Exception e) {
					handleException(e);
				}
			}
			districts = manageDistrict(districts);

			model.put("districts", districts);
			sendMessage("getDistrictsFromLocalCallBack");
		} catch (Exception e) {
			handleException(e);
		}

	}

	/**
	 * Copies each district's name and id onto every business area inside it, in place, and returns
	 * the same list. A null or empty list comes back unchanged. Each district must have a non-null
	 * business-area list.
	 */
	public ArrayList<District> manageDistrict(ArrayList<District> districts) {
		if (districts == null || districts.isEmpty()) {
			return districts;
		}
		for (int i = 0; i < districts.size(); i++) {
			int size = districts.get(i).getBiz_area().size();
			String district_id = districts.get(i).getDistrict_id();
			String district_name = districts.get(i).getDistrict();
			for (int j = 0; j < size; j++) {
				districts.get(i).getBiz_area().get(j).setDistrict(district_name);
				districts.get(i).getBiz_area().get(j).setDistrict_id(district_id);
			}
		}

		return districts;
	}

	/**
	 * Same split as in getSearchConfig (districts in one preference, the rest of the config with
	 * districts nulled in another), but it sends no callback.
	 */
	private void saveFilterConfig(FilterConfigEntity entity) {
		if (entity != null) {
			ArrayList<District> districts = entity.getDistricts();
			if (districts != null) {
				getSharePreference(DistrictsListSharePreference.class).containerValueAsync(districts);
			}
			entity.setDistricts(null);
			getSharePreference(FilterConfigSharePreference.class).containerValueAsync(entity);
		}
	}

	@AsyncMethod(withDialog = true)
	public void getBuyHouseDemand(String cityId) {
		try {
			// Only the first entry of the returned list is kept, under key 1. When the list is
			// empty or null, key 1 is not written but the callback is still sent.
			List<NewDemandHouseDetailEntity> entityList = api.getNewBuyHouseDemand(cityId, 0, 10);
			if (entityList != null && entityList.size() > 0) {
				model.put(1, entityList.get(0));
			}
			sendMessage("getEntityCallBack");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void getDemandHouseDetail() {
		try {
			DemandHouseDetailEntity entity = api.getDemandHouseDetail();
			model.put(1, entity);
		} catch (Exception e) {
			handleException(e);
		} finally {
			// Sent from finally, so the callback follows failures too. Key 1 then holds whatever
			// it held before.
			sendMessage("getDemandHouseDetailCallBack");
		}

	}

	@AsyncMethod(withDialog = true)
	public void deleteDemandHouse() {
		try {
			api.deleteDemandHouse();
			sendMessage("deleteDemandHouseCallBack");
		} catch (Exception e) {
			handleException(e);
		}

	}

	@AsyncMethod(withDialog = true)
	public void getPurchaseDemandConfigCityInfo() {
		try {
			List<City> cityList = api.getCityAvailable();
			if (cityList.isEmpty()) {
				sendMessage("getCityEmpty");
			} else {
				String currentCity = getSharePreference(LocationSharedPreference.class).city();
				// Without a located city name, no matching is done and the server order is kept.
				if (!IsNullOrEmpty.isEmpty(currentCity)) {
					City matchedCity = null;
					for (int i = 0; i < cityList.size(); i++) {
						matchedCity = cityList.get(i);
						if (matchedCity != null) {
							if (currentCity.contains(matchedCity.getName())) {
								matchedCity.setCurrentCity(true);
								break;
							}
						}
						// This is reset after every entry that does not match. After the loop,
						// matchedCity is non-null only when the loop broke on a match.
						matchedCity = null;
					}
					// is null . this city is not open.
					if (matchedCity != null) {
						// Moves the matched city to index 0 so it is listed first.
						cityList.remove(matchedCity);
						cityList.add(0, matchedCity);
					} else {
						// The located city is not served: its name goes under key 2 and that
						// callback is sent. The full list still follows under key 1 with the
						// finish callback.
						model.put(2, currentCity);
						sendMessage("cuentCityIsNotOpen");
					}
				}

				model.put(1, cityList);
				sendMessage("getCityAvailableFinish");
			}

		} catch (Exception e) {
			handleException(e);
		}

	}

	@AsyncMethod(withDialog = true)
	public void getPurchaseDemandConfigInfo(String city) {
		try {
			PurchaseDemandConfigEntity entity = api.getPurchaseDemandConfig(city);
			// A null config gets its own failure callback, distinct from exceptions, which go to
			// handleException.
			if (entity != null) {
				model.put("entity", entity);
				sendMessage("getPurchaseDemanConfigInfoFinish");
			} else {
				sendMessage("getPurchaseDemandConfigInfoFail");
			}
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod
	public void getPurChaseDemandCommunity(String cityId, String bizArea, String district, String term) {
		try {
			List<Community> listEntity = api.getPurchaseDemandCommunity(cityId, bizArea, district, term);
			model.put(1, listEntity);
			// These callback names are shared with getAutoCompleteCommunity, so one handler serves
			// both searches.
			if (listEntity.isEmpty()) {
				sendMessage("getAutoCompleteCommunityEmpty");
			} else {
				sendMessage("getAutoCompleteCommunityFinish");
			}
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void purchaseDemandSubmitInfo(PurchaseDemandSubmitEntity entity) {
		try {
			api.purchaseDemandSubmitInfo(entity);
			sendMessage("submitSuccess");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void updatePurchaseDemandSubmitInfo(PurchaseDemandSubmitEntity entity) {
		try {
			api.purchaseUpdateDemandSubmitInfo(entity);
			sendMessage("updateSuccess");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = false)
	public void sendImageVerify() {
		try {
			// The api returns a string that is stored as is under key 1.
			String url = api.sendImageVerify();
			model.put(1, url);
			sendMessage("sendImageVerifyCallBack");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void cancelReservationSeeHouse(String houseId) {
		try {
			api.cancelReservationSeeHouse(houseId);
			sendMessage("cancelOrderSuccessCallBack");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void addReservationSeeHouse(String houseId) {
		try {
			api.AddReservationSeeHouse(houseId);
			sendMessage("orderSuccessCallBack");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void newHouseFavourite(String houseId) {
		try {
			api.AddNewHouseFavorite(houseId);
			sendMessage("favouriteSuccessCallBack");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void rentHouseFavourite(String houseId) {
		try {
			api.AddRentHouseFavorite(houseId);
			sendMessage("favouriteSuccessCallBack");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void secondHouseFavourite(String houseId) {
		try {
			api.AddSecondHouseFavorite(houseId);
			sendMessage("favouriteSuccessCallBack");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void stopVisitBonus(String visitId) {
		try {
			// getInt throws when any of the three fields is missing. The local update and the
			// callback are then skipped.
			JSONObject jsonObj = api.stopVisitBonus(visitId);
			int balance = jsonObj.getInt("balance");
			int reserved = jsonObj.getInt("reserved");
			int refund = jsonObj.getInt("refund");
			model.put(1, balance);
			model.put(2, reserved);
			model.put(3, refund);
			// After the server stops the bonus, the local house entity for this visit id is marked
			// as not shown.
			ChowDBManager.updateHouseEntityShow(visitId, false);
			sendMessage("stopVisitBonusCallBack");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void applyVisitBonusArbitration(String visitId, String msg, int position) {
		try {
			api.applyVisitBonusArbitration(visitId, msg);
			model.put(new ModelMap.GInteger(1), position);
			sendMessage("launchArbitrationCallBack");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void houseIsAttention(String id, String type) {
		try {
			api.purchaseHouseDetailAttention(id, type);
			// "attentionHouse" echoes the type only for "0" and "1". Other values leave the key
			// unchanged, but the callback is still sent.
			if (type.equals("0")) {
				model.put("attentionHouse", "0");
			} else if (type.equals("1")) {
				model.put("attentionHouse", "1");
			}
			sendMessage("attentionHouseResultCallBack");
		} catch (Exception e) {
			handleException(e);
		}

	}

	public void saveTokenAndAccount(String seed, String account) {
		// Initialises the request token from the login seed and records the account name.
		// saveLoginAccount calls it only after clearing the old token.
		UrlManager.initTokenWithSeed(seed);
		getSharePreference(AccountSharePreference.class).account(account);
	}

	@AsyncMethod(withDialog = true)
	public void updateHouseNote(String key, String value) {
		try {
			api.updateHouseNote(key, value);
			sendMessage("updateNoteCallBack");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void getNewHouseDetail(String id) {
		try {
			HouseNewDetailEntity newHouseEntity = api.getNewHouseDetail(id);
			// A null detail and an exception both end in "finish", so the receiver can close the
			// screen either way.
			if (newHouseEntity == null)
				sendMessage("finish");
			else {
				model.put("detail", newHouseEntity);
				sendMessage("getHouseNewDetailCallBack");
			}
		} catch (Exception e) {
			handleException(e);
			sendMessage("finish");
		}

	}

	@AsyncMethod(withDialog = true)
	public void getSaleHouseDetail(String id, int position) {
		try {
			HouseSaleDetailEntity saleEntity = api.getSaleDetail(id);
			// Unlike the new, buy and rent detail methods, there is no null check here. A null
			// detail is stored and the success callback is still sent.
			model.put("detail", saleEntity);
			model.put(1, position);
			sendMessage("getHouseSaleDetailBack");
		} catch (Exception e) {
			handleException(e);
			sendMessage("finish");
		}
	}

	@AsyncMethod(withDialog = true)
	public void getBuyHouseDetail(String id) {
		try {
			HouseBuyDetailEntity buyEntity = api.getBuyDetail(id);
			if (buyEntity == null)
				sendMessage("finish");
			else {
				model.put("detail", buyEntity);
				sendMessage("getHouseBuyDetailCallBack");
			}
		} catch (Exception e) {
			handleException(e);
			sendMessage("finish");
		}

	}

	@AsyncMethod(withDialog = true)
	public void getRentHouseDetail(String id) {
		try {
			HouseRentDetailEntity rentEntity = api.getRentDetail(id);
			if (rentEntity == null)
				sendMessage("finish");
			else {
				model.put("detail", rentEntity);
				sendMessage("getHouseRentDetailCallBack");
			}
		} catch (Exception e) {
			handleException(e);
			sendMessage("finish");
		}

	}

	@AsyncMethod(withDialog = true)
	public void deleteSaleHouse(String id) {
		try {
			api.deleteSaleHouse(id);
			sendMessage("deleteSuccess");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void deleteValuationHouse(String id) {
		try {
			api.deleteValuation(id);
			// The cached valuation count is decremented only after the server delete succeeds. For
			// example, 3 becomes 2.
			getDefaultSharePrefrence().valuation_count(getDefaultSharePrefrence().valuation_count() - 1);
			sendMessage("deleteSuccess");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void deleteBuyHouseDemand(String id) {
		try {
			api.deleteBuyHouseDemand(id);
			sendMessage("deleteHouseDemandCallBack");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void editPurchaseHouseInfo(String id, String state, String region, String room, String price) {
		try {
			api.editBuyHouseDemand(id, state, region, room, price);
			sendMessage("editHouseSuccessCallBack");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void submitPurchaseHouseInfo(String city, String state, String region, String community, String room,
			String price) {
		try {
			api.buyHouseByCustomer(city, state, region, community, room, price);
			sendMessage("submitHouseSuccessCallBack");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod
	public void addHouseRentContact(String id) {
		try {
			api.addHouseRentContact(id);
			sendMessage("addHouseRentContactCallBack");
		} catch (Exception e) {
			handleException(e);
		}

	}

	@AsyncMethod(withDialog = true)
	public void addValuationHouseFromSaleHouse(String id) {
		try {
			AddValuationHouseFromSaleHouseResponse response = api.addValuationHouseFromSaleHouse(id);
			model.put("addResponse", response);
			sendMessage("addValuationHouseFromSaleHouseCallBack");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod
	public void getMapSearchHouseList(String houseType, String searchKeyword) {
		// The city is read before the try block, so a failure there does not go through
		// handleException.
		City city = SpUtil.getDefaultCity();

		try {
			List<MapSearchEntity> mapSearchEntityList = api.getMapSearchHouse(city.getId(), houseType, searchKeyword);
			model.put(1, mapSearchEntityList);
			sendMessage("getMapSearchHouseListCallBack");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void addFavoriteForNewHouse(String buildId) {
		try {
			// The api method named getNewHouseFavourite is what adds the favourite for this build
			// id.
			api.getNewHouseFavourite(buildId);
			sendMessage("addFavoriteForNewHouseCallBack");
		} catch (Exception e) {
			handleException(e);
		}

	}

	@AsyncMethod(withDialog = true)
	public void addFavoriteForHouseRent(String houseId, String focusId) {
		try {
			api.addFavoriteForHouseRent(houseId, focusId);
			// The focus id is echoed under "focus" for the callback handler.
			model.put("focus", focusId);
			sendMessage("addFavoriteForHouseRentCallBack");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod
	public void addressOpenToAgent(String agentId, String houseId, int type) {
		try {
			JSONObject jsonObject = api.addressOpenToAgent(agentId, houseId);
			// "visible" comes from the server reply and goes under key 1, with the caller's type
			// echoed under key 2. A missing "visible" throws and no callback is sent.
			int visible = jsonObject.getInt("visible");
			model.put(1, visible);
			model.put(2, type);
			sendMessage("addressOpenToAgentCallBack");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void reportVisit(ReportHouseEntity entity) {
		try {
			// reportVisit, reportHouse and reportHouseRent all send "reportSucceedCallBack".
			api.reportVisit(entity);
			sendMessage("reportSucceedCallBack");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void reportHouse(ReportHouseEntity entity) {
		try {
			api.reportHouse(entity);
			sendMessage("reportSucceedCallBack");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void reportHouseRent(String houseId, String reportTypeId, String remark) {
		try {
			api.reportHouseRent(houseId, reportTypeId, remark);
			sendMessage("reportSucceedCallBack");
		} catch (Exception e) {
			handleException(e);
		}

	}

	@AsyncMethod
	public void getHaveBuyHouse() {
		try {
			HaveBuyHouse entity = api.getHaveBuyHouse();
			model.put("haveBuyHouse", entity);
		} catch (Exception e) {
			handleException(e);
		} finally {
			// Sent from finally, so it arrives after failures as well. "haveBuyHouse" then keeps
			// its previous value.
			sendMessage("getHaveBuyHouseCallBack");
		}

	}

	// 获取一般合同信息
	@AsyncMethod(withDialog = false)
	public void getHouseContractInfo(String house_uid) {
		try {
			HouseContractInfo contract = api.getHouseContractInfo(house_uid);
			model.put(1, contract);
			sendMessage("getHouseContractInfoCallBack");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod
	public void getActivateIMAccount(Context context) {
		// 已登录时使用登录账号的 IM 账号；未登录时使用已保存的匿名账号，没有则激活一个新的匿名账号（最多重试 5 次）
		boolean shouldLogin = true;
		// 支持团队 db id 为 0
		if(getSharePreference(DefaultSharePrefrence.class).fangshixiong_im() == -1){
			UserEntity entity = new UserEntity("fumeilai", "示例支持团队", "", "", 0, 0);
			entity.setId(0L);
			entity.save();
			getSharePreference(DefaultSharePrefrence.class).fangshixiong_im(entity.getId());
		}
		try {
			// A non-null, non-empty token counts as logged in, and the account's IM credentials
			// become the current ones.
			if (getSharePreference(AccountSharePreference.class).token() != null
					&& !"".equals(getSharePreference(AccountSharePreference.class).token())) {
				getSharePreference(AccountSharePreference.class).IMCurrentAccount(getSharePreference(AccountSharePreference.class).IMAccount());
				getSharePreference(AccountSharePreference.class).IMCurrentPass(getSharePreference(AccountSharePreference.class).IMPass());

				ChowDBManager.saveLoginedUser(getSharePreference(AccountSharePreference.class).IMCurrentAccount());

			} else {
				if (getSharePreference(AccountSharePreference.class).IMAnonymousAccount() == null
						|| "".equals(getSharePreference(AccountSharePreference.class).IMAnonymousAccount())) {

					// One request is made, then up to five retries. Each failed retry is followed
					// by a 3-second sleep. Worst case: 6 requests and 15 seconds of sleeping;
					// there is no sleep before the first retry.
					JSONObject object = api.getActivateAccount();
					int loopTime = 0;
					boolean reqFail = object.getBoolean("fail");
					while (reqFail && loopTime < 5) {
						object = api.getActivateAccount();
						reqFail = object.getBoolean("fail");
						if (reqFail) {

							loopTime = loopTime + 1;
							Thread.sleep(1000 * 3);
						} else {
							break;
						}

					}

					if (!reqFail) {
						String jid = object.getString("jid");
						// The host part is removed from the jid before it is stored, so only the
						// bare account name is kept.
						jid = StringUtils.getJIDWithoutHost(jid);
						String passWord = object.getString("password");
						getSharePreference(AccountSharePreference.class).IMAnonymousAccount(jid);
						getSharePreference(AccountSharePreference.class).IMAnonymousPass(passWord);
						getSharePreference(AccountSharePreference.class).IMCurrentAccount(jid);
						getSharePreference(AccountSharePreference.class).IMCurrentPass(passWord);
					}
					// shouldLogin turns false only when activation failed after all retries. The
					// IM settings are then left unchanged and no callback is sent.
					shouldLogin = !reqFail;
				} else {
					getSharePreference(AccountSharePreference.class).IMCurrentAccount(getSharePreference(AccountSharePreference.class).IMAnonymousAccount());
					getSharePreference(AccountSharePreference.class).IMCurrentPass(getSharePreference(AccountSharePreference.class).IMAnonymousPass());
				}
				// This runs even after a failed activation, with whatever current account was
				// stored before.
				ChowDBManager.saveLoginedUser(getSharePreference(AccountSharePreference.class).IMCurrentAccount());
			}
			if (shouldLogin) {
				// The chosen current credentials are copied into the IM settings before the
				// callback.
				IMSettingsManager.getSettingsManager(context).setUsername(
						getSharePreference(AccountSharePreference.class).IMCurrentAccount());
				IMSettingsManager.getSettingsManager(context).setPassword(
						getSharePreference(AccountSharePreference.class).IMCurrentPass());

				sendMessage("getIMCurrentAccountCallBack");
			}
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod
	public void getSearchContacts(List<AgentBase> contacts, String filter) {
		try {
			// A null or empty contact list sends no callback. Otherwise each contact that reports
			// a match for the filter text is kept in its original order.
			if (contacts != null && contacts.size() > 0) {
				List<AgentBase> resultContacts = new ArrayList<AgentBase>();
				AgentBase contact;
				for (int i = 0; i < contacts.size(); i++) {
					contact = contacts.get(i);
					if (contact.containQueryKeyText(filter)) {
						resultContacts.add(contact);
					}
				}
				model.put("searchResultList", resultContacts);
				sendMessage("getSearchContactsCallBack");
			}
		} catch (Exception e) {
			handleException(e);
		}
	}

	// 分享到微博
	@AsyncMethod(withDialog = true)
	public void shareWeibo(Weibo weibo) {
		try {
			api.shareWeibo(weibo);
			sendMessage("shareWeiboFinish");
		} catch (Exception e) {
			handleException(e);
		}

	}

	@AsyncMethod(withDialog = true)
	public void getCityAvailable() {
		try {
			// An empty list sends only "getCityEmpty". Otherwise the located city, when its name
			// contains a listed city's name, is flagged and moved to the front.
			List<City> cityList = api.getCityAvailable();

			if (cityList.isEmpty()) {
				sendMessage("getCityEmpty");
			} else {
				String currentCity = getSharePreference(LocationSharedPreference.class).city();
				if (!IsNullOrEmpty.isEmpty(currentCity)) {
					City city = null;
					for (int i = 0; i < cityList.size(); i++) {
						city = cityList.get(i);
						if (city != null) {
							if (currentCity.contains(city.getName())) {
								city.setCurrentCity(true);
								break;
							}
						}
						// Reset after each non-matching entry, so city is non-null after the loop
						// only when the loop broke on a match.
						city = null;
					}
					// is null . this city is not open.
					if (city != null) {
						cityList.remove(city);
						cityList.add(0, city);
					} else {
						model.put(2, currentCity);
						// The located city is not served: its name goes under key 2 and that
						// callback is sent. The list still follows under key 1.
						sendMessage("cuentCityIsNotOpen");
					}
				}
				model.put(1, cityList);
				sendMessage("getCityAvailableFinish");
			}

		} catch (Exception e) {
			handleException(e);
		}
	}

	public void setCity(City city) {
		City defaultCity = SpUtil.getDefaultCity();
		try {
			City currentCity;
			currentCity = defaultCity;
			// A missing cached config throws here, which is reported through handleException with
			// no callback.
			List<City> cityList = getSharePreference(FilterConfigSharePreference.class).containerValueAsync()
					.getConditions().getCities();
			for (City rentCity : cityList) {
				if (city.getName().contains(rentCity.getName())) {
					api.setCity(rentCity.getId());// 切换城市
					currentCity = rentCity;
					break;
				}
			}
			model.put("city", currentCity);
			sendMessage("resolveCityCallBack");
		} catch (Exception e) {
			e.printStackTrace();
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void launchDiscuss(Context context, VistInfoEntity mVistEntity, String discuss) {

		try {
			
			UserEntity agent=mVistEntity.getAgent().getUserEntity();
			
			String IMAccount = getSharePreference(AccountSharePreference.class).IMCurrentAccount();
			// TYPE_BONUS here, where the invitation methods above use TYPE_HOUSE.
			int type = EALLMessageParser.TYPE_BONUS;
			String packetID = "" + System.currentTimeMillis();
			// The body carries the visit id, a title naming the agent, and the community with its
			// building/unit/room string. The user's text is appended after a fixed first line.
			String messageBody = EALLMessageMaker.MakeUpBonusBody("协商不发红包\n" + discuss, mVistEntity.getId(), "经纪人"
					+ agent.getNickname() + "的带看", mVistEntity.getSale_house().getCommunity() + FormatUtil
					.getHouseHallString(mVistEntity.getSale_house().getBuilding_no(), mVistEntity.getSale_house().getUnit_no(),
							mVistEntity.getSale_house().getRoom_no()), "", "", "");

			IMTools.send(messageBody, agent.getTarget(), "chat", context, "");
			
			new EALLChatEntity(agent.getTarget(), IMAccount, packetID,
					messageBody, 1, 1, type, 0).save();
			// The conversation uses the same packet id as the chat row. No user is attached here
			// and the agent is not saved first.
			EALLConversationEntity entity = new EALLConversationEntity(agent.getTarget(), IMAccount, packetID, "经纪人" + agent.getNickname() + "的带看"
					+ mVistEntity.getSale_house().getCommunity() + FormatUtil.getHouseHallString(mVistEntity.getSale_house().getBuilding_no(),
							mVistEntity.getSale_house().getUnit_no(), mVistEntity.getSale_house().getRoom_no()), 1, 0);
			ChowDBManager.addOrUpdateConversation(entity, true);
			// The agent's user entity goes under key 1 for the callback handler.
			model.put(1, agent);
			sendMessage("launchDiscussCallBack");

		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod
	public void getSearchCitys(List<City> cityList, String searchKeyword) {
		try {
			// A null or empty keyword returns the given list unchanged. Otherwise cities whose
			// name contains the keyword are kept in order. A null or empty list with a keyword
			// sends no callback.
			if (IsNullOrEmpty.isEmpty(searchKeyword)) {
				model.put("searchResultList", cityList);
				sendMessage("getSearchCitysCallBack");
			} else {
				if (cityList != null && cityList.size() > 0) {
					City city;
					List<City> resultCitys = new ArrayList<City>();
					for (int i = 0; i < cityList.size(); i++) {
						city = cityList.get(i);
						if (city.getName().contains(searchKeyword)) {
							resultCitys.add(city);
						}
					}
					model.put("searchResultList", resultCitys);
					sendMessage("getSearchCitysCallBack");
				}
			}

		} catch (Exception e) {

			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void getBlacklist() {
		try {
			ArrayList<AgentBase> list = api.getBlacklist();
			// The list is sorted in place by first letter before it is stored. An empty list gives
			// high = -1, so the sort does nothing.
			quickSortAgentList(list, 0, list.size() - 1);
			model.put(new ModelMap.GString("blacklist"), list);
			sendMessage("getBlacklistCallBack");
		} catch (Exception e) {
			handleException(e);
		}

	}

	// 按首字母快速排序
	private void quickSortAgentList(ArrayList<AgentBase> list, int low, int high) {
		if (low < high) {
			AgentBase base = list.get(low);
			int i = low;
			int j = high;
			while (i < j) {
				// The pivot character never changes inside a pass. It is read again each round,
				// which gives the same value.
				char k = base.getLetter().charAt(0);
				while (i < j && list.get(j).getLetter().charAt(0) >= k) {
					j--;
				}
				// The hole left by the pivot moves between i and j. Each list.set fills the
				// current hole with the element that crosses over.
				list.set(i, list.get(j));
				while (i < j && list.get(i).getLetter().charAt(0) <= k) {
					i++;
				}
				list.set(j, list.get(i));
			}
			// The pivot goes into the final hole. Everything to the left has a first letter no
			// greater than it, and everything to the right has a first letter no smaller.
			list.set(i, base);
			quickSortAgentList(list, low, i - 1);
			quickSortAgentList(list, i + 1, high);
		}
	}

	// 按首字母快速排序
	public static void quickSortCommunityList(List<Community> list, int low, int high) {
		if (low < high) {
			Community base = list.get(low);
			int i = low;
			int j = high;
			while (i < j) {
				char k = base.getLetter().charAt(0);
				while (i < j && list.get(j).getLetter().charAt(0) >= k) {
					j--;
				}
				list.set(i, list.get(j));
				while (i < j && list.get(i).getLetter().charAt(0) <= k) {
					i++;
				}
				list.set(j, list.get(i));
			}
			list.set(i, base);
			quickSortCommunityList(list, low, i - 1);
			quickSortCommunityList(list, i + 1, high);
		}
	}

	@AsyncMethod(withDialog = true)
	public void createBonusMission(String amount, String sell_msg, String payTypePrice, String bind_nums,
			String bind_max, String method) {
		try {
			String info = api.createBonusMission(amount, sell_msg, payTypePrice, bind_nums, bind_max, method);
			model.put(new ModelMap.GString("info"), info);
			// The payment method chooses among the three callbacks. Any other method stores the
			// info under "info" but sends no callback.
			if ("alipay".equals(method)) {
				sendMessage("createBonusMissionAlipayCallBack");
			} else if ("lianlian".equals(method)) {
				sendMessage("createBonusMissionLianLianCallBack");
			} else if ("union_pay".equals(method)) {
				sendMessage("createBonusMissionUnipayCallBack");
			}
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod
	public void resolveCityByList(String cityName) {

		City currentCity;
		City defaultCity = SpUtil.getDefaultCity();

		try {
			currentCity = defaultCity;

			// Unlike setCity, the city list comes from the api rather than the cached config. The
			// first city whose name appears inside cityName is sent to api.setCity. With no match,
			// the default city is reported and setCity is not called.
			List<City> cityList = api.getCityAvailable();
			City city;
			for (int i = 0; i < cityList.size(); i++) {
				city = cityList.get(i);
				if (cityName.contains(city.getName())) {
					currentCity = city;
					api.setCity(currentCity.getId());// 切换城市
					break;
				}
			}
			model.put("city", currentCity);
			sendMessage("resolveCityCallBack");
		} catch (Exception e) {

			handleException(e);
		}
	}

	@AsyncMethod
	public void setBlocked(String uid, int flag) {
		try {
			api.setBlocked(uid, flag);
			// The flag is echoed under "blocked" so the handler can update the block state it
			// shows.
			model.put("blocked", flag);
			sendMessage("setBlockCallBack");

		} catch (Exception e) {

			handleException(e);
		}
	}

	@AsyncMethod
	public void reportAgent(String uid, String content) {
		try {
			api.reportAgent(uid, content);
			sendMessage("reportAgentFinish");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod
	public void sendVerifyCode(String phoneNumber, String code) {
		try {
			AccountVerifyCode entity = api.sendVerifyCode(phoneNumber, code);
			// The api's verify-code result is stored under key 1 as returned.
			model.put(1, entity);
			sendMessage("getVerifyCodeCallBack");
		} catch (Exception e) {
			handleException(e);
		}
	}
}
