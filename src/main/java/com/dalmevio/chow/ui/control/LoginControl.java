/*
 * Drives the account screens by calling the server API for each step, saving the token, account,
 * profile and IM credentials in AccountSharePreference, and reporting results through model and a
 * named message. Login-type flows keep a fixed order: seed the token and write the account and
 * profile first, then the IM credentials, then record the current IM account in the local
 * database. The multi-step flows (registration, password reset, mobile change) hand a verify_seed
 * from one step's model output to the next call, and some steps replace it with a fresh seed from
 * the server.
 */
package com.dalmevio.chow.ui.control;

import android.content.Context;

import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.AccountEntity;
import com.dalmevio.chow.entity.AccountInfoEntity;
import com.dalmevio.chow.entity.AccountVerifyCode;
import com.dalmevio.chow.entity.AgentBase;
import com.dalmevio.chow.entity.InitCountEntity;
import com.dalmevio.chow.entity.UpdateEntity;
import com.dalmevio.chow.im.db.ChowDBManager;
import com.dalmevio.chow.proxy.AsyncMethod;
import com.dalmevio.chow.proxy.MessageProxy;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Account flows: login, registration, password and mobile change, and profile. Each public method
 * reports through model and a named message; failures go to handleException, and only some also
 * send "errorBack".
 */
public class LoginControl extends BaseControl {
	public LoginControl(MessageProxy proxy) {
		super(proxy);
	}

	/**
	 * Makes the anonymous IM account and password current again by copying them into the
	 * current-account keys. The saved logged-in IM account and password keys are left untouched.
	 */
	private void restoreAnonymousAccount(Context mContext) {
		getSharePreference(AccountSharePreference.class).IMCurrentAccount(
				getSharePreference(AccountSharePreference.class)
						.IMAnonymousAccount());
		getSharePreference(AccountSharePreference.class).IMCurrentPass(
				getSharePreference(AccountSharePreference.class)
						.IMAnonymousPass());
	}

	/**
	 * 登录成功信息存储
	 */
	private void applyAccountEntity(AccountEntity accountEntity) {
		if (accountEntity == null || accountEntity.getAccount_info() == null) {
			return;
		}
		// Clears the old token before the new seed is applied, so nothing from a previous session
		// survives a new login.
		UrlManager.cleanUpToken();
		AccountInfoEntity info=accountEntity.getAccount_info();
		// Both branches seed the token and store the account. Only when login_first is 0 are name,
		// gender and avatar also written; otherwise the stored profile fields keep their previous
		// values.
		if(accountEntity.getLogin_first()==0){
			saveTokenAndAccount(accountEntity.getToken_seed(),
					info.getAccount());
			
			getSharePreference(AccountSharePreference.class).user_name(info.getUser_name());
			getSharePreference(AccountSharePreference.class).user_gender(info.getUser_gender());
			getSharePreference(AccountSharePreference.class).user_avatar(info.getUser_avatar());
		}else {
			saveTokenAndAccount(accountEntity.getToken_seed(),
					info.getAccount());
		}
	}

	private void saveImCredentials(String jid, String imPass) {
		// The host part is stripped from the JID before storing. The same value goes into both the
		// current IM keys and the persistent IM keys, so later reads of IMCurrentAccount see the
		// account just logged in.
		getSharePreference(AccountSharePreference.class).IMCurrentAccount(
				StringUtils.getJIDWithoutHost(jid));
		getSharePreference(AccountSharePreference.class).IMAccount(
				StringUtils.getJIDWithoutHost(jid));
		getSharePreference(AccountSharePreference.class).IMCurrentPass(imPass);
		getSharePreference(AccountSharePreference.class).IMPass(imPass);
	}

	private void saveAccountInfo(String token_seed, String account,
			String user_name, String user_gender, String user_avatar) {
		// The token seed is applied before the profile is written, so requests sent after this
		// method already carry the new token.
		UrlManager.initTokenWithSeed(token_seed);
		getSharePreference(AccountSharePreference.class).account(account);
		getSharePreference(AccountSharePreference.class).user_name(user_name);
		getSharePreference(AccountSharePreference.class)
				.user_gender(user_gender);
		getSharePreference(AccountSharePreference.class).user_avatar(
				user_avatar);
	}

	private void saveTokenAndAccount(String token_seed, String account) {
		UrlManager.initTokenWithSeed(token_seed);
		getSharePreference(AccountSharePreference.class).account(account);
	}

	@AsyncMethod(withDialog = true)
	public void changeAccountVerify(String mobile, String code) {
		try {
			// A null entity ends the call with no message at all, so the UI gets neither the
			// success callback nor errorBack.
			AccountEntity entity = api.changeAccountVerify(mobile, code);
			if (entity != null) {
				saveAccountInfo(entity.getToken_seed(), entity
						.getAccount_info().getAccount(), entity
						.getAccount_info().getUser_name(), entity
						.getAccount_info().getUser_gender(), entity
						.getAccount_info().getUser_avatar());
				sendMessage("changeAccountVerifyCallBack");
			}
		} catch (Exception e) {
			handleException(e);
			// Unlike changePassword, a failure here also sends errorBack, so the screen can reset
			// after handleException has run.
			sendMessage("errorBack");
		}
	}

	@AsyncMethod(withDialog = true)
	public void changePassword(String verify_seed, String password) {
		try {
			AccountEntity entity = api.changePassword(verify_seed, password);
			if (entity != null) {
				saveAccountInfo(entity.getToken_seed(), entity
						.getAccount_info().getAccount(), entity
						.getAccount_info().getUser_name(), entity
						.getAccount_info().getUser_gender(), entity
						.getAccount_info().getUser_avatar());
				sendMessage("changePasswordCallBack");
			}
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void checkAppUpgrade() {
		try {
			UpdateEntity entity = api.getCheckUpgrade();
			// Only an entity with a non-null new_version is reported. Otherwise nothing is sent,
			// so "no update" and "request failed" both look silent to the UI.
			if (entity != null && entity.getNew_version() != null) {
				model.put("update", entity);
				sendMessage("checkUpdateBack");
			}
		} catch (Exception e) {
			handleException(e);

		}
	}

	@AsyncMethod(withDialog = true)
	public void continueChange(String mobile, String type) {
		try {
			JSONObject result = api.continueChange(mobile, type);
			// optBoolean gives false and optString gives "" when a key is missing, so the next
			// step may receive an empty verify_seed.
			model.put("exist", result.optBoolean("exist"));
			model.put("verify_seed", result.optString("verify_seed"));
			sendMessage("continueChangeCallBack");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod
	public void getBlacklistExisted() {
		try {
			ArrayList<AgentBase> blacklist = api.getBlacklist();
			// Model key 1 holds the blacklist size, which is 0 for a null or empty list; for
			// example, three entries give 3.
			if (blacklist == null || blacklist.size() == 0) {
				model.put(1, 0);
			} else {
				model.put(1, blacklist.size());
			}
			sendMessage("getBlacklistExistedCallBack");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod
	public void getInitCount() {
		try {
			InitCountEntity initCountEntity = api.getInitCount();
			// Model key 1 carries the blacklist count from the init-count response, under a
			// different message name than getBlacklistExisted uses.
			model.put(1, initCountEntity.getBlacklist());
			sendMessage("getBlackListCount");
		} catch (Exception e) {
			handleException(e);

		}
	}

	@AsyncMethod(withDialog = true)
	public void getuploadAvatarUrl() {
		try {
			String url = api.getUploadAvatarUrl();
			model.put("url", url);
			sendMessage("getuploadAvatarUrlCallBack");
		} catch (Exception e) {
			handleException(e);

		}
	}

	@AsyncMethod(withDialog = true)
	public void login(String name, String pass) {
		try {
			AccountEntity entity = api.login(name, pass);
			if (entity != null) {
				saveAccountInfo(entity.getToken_seed(), entity
						.getAccount_info().getAccount(), entity
						.getAccount_info().getUser_name(), entity
						.getAccount_info().getUser_gender(), entity
						.getAccount_info().getUser_avatar());
				// The IM credentials must be saved before the database call below, because it
				// reads IMCurrentAccount back from preferences.
				saveImCredentials(entity.getAccount_info().getIm().getJid(),
						entity.getAccount_info().getIm().getPassword());
				// A database failure is swallowed here so that LoginSuccessCallBack is still sent;
				// the account and token are already stored by then.
				try {
					ChowDBManager.saveLoginedUser(getSharePreference(
							AccountSharePreference.class).IMCurrentAccount());
				} catch (Exception e) {
				}
				sendMessage("LoginSuccessCallBack");
			}
		} catch (Exception e) {
			// When the exception message contains this phrase, only LoginFailedNotRegistCallBack
			// is sent and handleException is skipped, so the UI can offer registration instead of
			// showing an error.
			if(e.getMessage() != null && !"".equals(e.getMessage()) && e.getMessage().contains("手机号尚未注册")) {
				sendMessage("LoginFailedNotRegistCallBack");
			}else {
				handleException(e);
			}
		}
	}

	@AsyncMethod(withDialog = true)
	public void logout(Context mContext) {
		try {
			// If the server logout throws, restoreAnonymousAccount is skipped and the catch runs
			// instead.
			api.logout();
			// Restores the anonymous IM credentials; cleanUpToken in finally restores them too, so
			// a failed server logout drops the user's IM login as well.
			restoreAnonymousAccount(mContext);
			UrlManager.cleanUpToken();
		} catch (Exception e) {
			handleException(e);
		} finally {
			// The finally block runs on both success and failure, so the token is always cleared
			// and LogoutCallBack is always sent.
			UrlManager.cleanUpToken();
			sendMessage("LogoutCallBack");
		}
	}

	@AsyncMethod(withDialog = true)
	public void newLogin(String account, String password, String verify_seed) {
		try {
			AccountEntity entity = api.newLogin(account, password, verify_seed);
			if (entity != null) {
				// Unlike login, this applies the entity through applyAccountEntity, so the profile
				// fields are written only on a response with login_first equal to 0.
				applyAccountEntity(entity);
				saveImCredentials(entity.getAccount_info().getIm().getJid(),
						entity.getAccount_info().getIm().getPassword());
				try {
					ChowDBManager.saveLoginedUser(getSharePreference(
							AccountSharePreference.class).IMCurrentAccount());
				} catch (Exception e) {
				}
				sendMessage("newLoginSuccessCallBack");
			}
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void playVoiceVerifyCode(String mobile) {
		try {
			api.playVoiceVerifyCode(mobile);
			sendMessage("playVoiceVerifyCodeCallBack");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void registerStep1(String mobile) {
		try {
			JSONObject result = api.register(mobile);
			model.put("exist", result.optBoolean("exist"));
			model.put("verify_seed", result.optString("verify_seed"));
			sendMessage("registerStep1CallBack");
		} catch (Exception e) {
			handleException(e);

		}
	}

	@AsyncMethod(withDialog = true)
	public void registerStep2(String verify_seed, String code) {
		try {
			JSONObject result = api.registerVerify(verify_seed, code);
			// The seed from this step replaces the caller's seed in model, and registerStep3 must
			// be called with the new one.
			model.put("verify_seed", result.optString("verify_seed"));
			model.put("upload_avatar_uri", result.optString("upload_avatar_uri"));
			sendMessage("registerStep2CallBack");
		} catch (Exception e) {
			handleException(e);
			sendMessage("errorBack");
		}
	}

	@AsyncMethod(withDialog = true)
	public void registerStep3(String verify_seed, String password,
			String user_name, String user_gender, String invite_code,
			String user_avatar, String url) {
		try {
			// A non-empty avatar path is first uploaded to the given url, and the returned hosted
			// url is what registerComplete receives. A null or empty avatar is passed through
			// unchanged.
			if (user_avatar != null && !("").equals(user_avatar)) {
				JSONObject uploadResult = api.uploadImage(url, user_avatar);
				user_avatar = uploadResult.optString("url");
			}
			AccountEntity entity = api.registerComplete(verify_seed, password,
					user_name, user_gender, invite_code, user_avatar);
			if (entity != null) {
				saveAccountInfo(entity.getToken_seed(), entity
						.getAccount_info().getAccount(), entity
						.getAccount_info().getUser_name(), entity
						.getAccount_info().getUser_gender(), entity
						.getAccount_info().getUser_avatar());
				saveImCredentials(entity.getAccount_info().getIm().getJid(),
						entity.getAccount_info().getIm().getPassword());
				// This call is not wrapped in its own catch. If it fails, the account and IM
				// credentials are already saved, but handleException runs and
				// registerStep3CallBack is not sent.
				ChowDBManager.saveLoginedUser(getSharePreference(
						AccountSharePreference.class).IMCurrentAccount());
				sendMessage("registerStep3CallBack");
			}
		} catch (Exception e) {
			handleException(e);

		}
	}

	@AsyncMethod(withDialog = true)
	public void requestChange(String mobile) {
		try {
			JSONObject result = api.requestChange(mobile);
			model.put("verify_seed", result.optString("verify_seed"));
			sendMessage("requestChangeCallBack");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void resendVerifyCode(String verify_seed) {
		try {
			api.resendVerifyCode(verify_seed);
			sendMessage("resendVerifyCodeCallBack");
		} catch (Exception e) {
			handleException(e);

		}
	}

	@AsyncMethod(withDialog = true)
	public void resetPassword(String mobile) {
		try {
			// The password reset runs as resetPassword, then resetPasswordVerify, then
			// resetPasswordComplete. Each seed stored in model feeds the next call.
			String verify_seed = api.resetPassword(mobile);
			model.put("verify_seed", verify_seed);
			sendMessage("resetPasswordCallBack");
		} catch (Exception e) {
			handleException(e);

		}
	}

	@AsyncMethod(withDialog = true)
	public void resetPasswordComplete(String verify_seed, String password,
			String input) {
		try {
			api.resetpasswordComplete(verify_seed, password, input);
			sendMessage("resetPasswordCompleteCallBack");
		} catch (Exception e) {
			handleException(e);

		}
	}

	@AsyncMethod(withDialog = true)
	public void resetPasswordVerify(String verify_seed, String code) {
		try {
			// The verified step returns a new seed, which replaces the old one in model.
			String seed = api.resetPasswordVerify(verify_seed, code);
			model.put("verify_seed", seed);
			sendMessage("resetPasswordVerifyCallBack");
		} catch (Exception e) {
			handleException(e);
			sendMessage("errorBack");
		}
	}

	@AsyncMethod(withDialog = false)
	public void sendImageVerify() {
		try {
			String url = api.sendImageVerify();
			model.put(1, url);
			sendMessage("sendImageVerifyCallBack");
		} catch (Exception e) {
			handleException(e);

		}
	}

	@AsyncMethod
	public void sendVerifyCode(String verify_seed, String text) {
		try {
			AccountVerifyCode verifyCode = api.sendVerifyCode(verify_seed,
					text);
			model.put(1, verifyCode);
			sendMessage("getVerifyCodeCallBack");
		} catch (Exception e) {
			// The failure message is sent before handleException, so the screen learns of the
			// failure even if the handler does further work.
			sendMessage("getVerifyCodeFailCallBack");
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void testDeleteAccount() {
		try {
			api.testDeleteAccount();
			// The token is cleared only after the server delete succeeds; on failure it stays in
			// place.
			UrlManager.cleanUpToken();
			sendMessage("deleteAccountCallBack");
		} catch (Exception e) {
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void updateProfile(String user_name, String user_gender,
			String avatar) {
		try {
			// Only a local path is uploaded. A value starting with "http" is taken as an
			// already-hosted URL and sent as is.
			if (avatar != null && !("").equals(avatar) && !avatar.startsWith("http")) {
				String url = api.getUploadAvatarUrl();
				JSONObject uploadResult = api.uploadImage(url, avatar);
				avatar = uploadResult.optString("url");
			}
			api.updateProfile(user_name, user_gender, avatar);
			// Preferences are updated only after api.updateProfile returns, so a failed update
			// leaves the stored profile unchanged.
			getSharePreference(AccountSharePreference.class).user_name(
					user_name);
			getSharePreference(AccountSharePreference.class).user_gender(
					user_gender);
			getSharePreference(AccountSharePreference.class)
					.user_avatar(avatar);
			sendMessage("updateProfileCallBack");
		} catch (Exception e) {
			handleException(e);

		}
	}

	@AsyncMethod(withDialog = true)
	public void uploadImageAvatar(String url, String avatar) {
		try {
			JSONObject uploadResult = api.uploadImage(url, avatar);
			// The model "url" is "" when the upload response has no url key.
			model.put("url", uploadResult.optString("url"));
			sendMessage("uploadImageAvatarCallBack");
		} catch (Exception e) {
			handleException(e);

		}
	}
}
