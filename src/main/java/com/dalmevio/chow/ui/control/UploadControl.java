/*
 * Uploads sale-house photos in the background and submits the house listings that need them.
 * uploadSaleImageReal cancels any running upload, installs a fresh uploadLatch and runs
 * uploadImages. That run records each image's hosted URL in uploadedUrls and counts the latch down
 * when it ends. updateSaleHouse and checkSaleHouseFromValuationHouse wait on the current latch
 * only if some image still lacks a URL, then build the photo list in list order from uploadedUrls.
 * The class also repeats some login and verify-code calls that report through model and named
 * messages.
 */
package com.dalmevio.chow.ui.control;

import com.alibaba.fastjson.JSON;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.AccountEntity;
import com.dalmevio.chow.entity.AccountInfoEntity;
import com.dalmevio.chow.entity.AccountVerifyCode;
import com.dalmevio.chow.entity.AlbumHelper;
import com.dalmevio.chow.entity.CategoryImageEntity;
import com.dalmevio.chow.entity.FormReplenishEntity;
import com.dalmevio.chow.entity.HouseEvaluateDetailR;
import com.dalmevio.chow.entity.HouseSaleAddDetail;
import com.dalmevio.chow.entity.HouseSaleEntity;
import com.dalmevio.chow.entity.ImageBucket;
import com.dalmevio.chow.entity.ImageInfoEntity;
import com.dalmevio.chow.im.db.ChowDBManager;
import com.dalmevio.chow.proxy.AsyncMethod;
import com.dalmevio.chow.proxy.MessageProxy;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import org.apache.http.client.methods.HttpRequestBase;
import org.json.JSONObject;

public class UploadControl extends BaseControl {
	/**
	 * Replaced on every uploadSaleImageReal call. A run compares its own latch with this field to
	 * learn it has been superseded, and the waiters await whichever latch is current.
	 */
	private volatile CountDownLatch uploadLatch;
	/**
	 * Maps each image to its hosted URL. It is written by the upload run and read by the submit
	 * methods on other threads. Entries are kept across runs, so images that already have a URL
	 * are skipped later.
	 */
	private Map<ImageInfoEntity, String> uploadedUrls = Collections.synchronizedMap(new HashMap<ImageInfoEntity, String>());
	/**
	 * Passed to api.uploadSaleImage. cancelUpload aborts the request stored under the key "http".
	 */
	private ConcurrentHashMap<String, HttpRequestBase> activeRequests = new ConcurrentHashMap<String, HttpRequestBase>();
	private volatile boolean cancelled = false;

	public UploadControl(MessageProxy proxy) {
		super(proxy);
	}

	private void applyAccountEntity(AccountEntity accountEntity) {
		if (accountEntity == null || accountEntity.getAccount_info() == null) {
			return;
		}
		UrlManager.cleanUpToken();
		AccountInfoEntity info=accountEntity.getAccount_info();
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

	/**
	 * Returns true when every image that has a non-empty path has a non-empty URL in uploadedUrls.
	 * Entries with no path are ignored, and a null or empty list counts as done.
	 */
	private boolean allImagesUploaded(ArrayList<ImageInfoEntity> list) {
		if (list != null) {
			for (ImageInfoEntity entity : list) {
				if (entity == null || entity.getImagePath() == null
						|| "".equals(entity.getImagePath())) {
					continue;
				}
				String url = uploadedUrls.get(entity);
				if (url == null || "".equals(url)) {
					return false;
				}
			}
			return true;
		} else {
			return true;
		}
	}

	@AsyncMethod
	protected void uploadImages(ArrayList<ImageInfoEntity> list,
			CountDownLatch latch) {
		// Reset here because uploadSaleImageReal calls cancelUpload, which sets the flag, just
		// before starting this run.
		cancelled = false;
		try {
			for (ImageInfoEntity entity : list) {
				// A cancel, or a newer run (its latch replaced this one), stops this run.
				if (cancelled || latch != uploadLatch) {
					break;
				}
				if (uploadedUrls.containsKey(entity)) {
					continue;
				}
				String url = "";
				// A path that already starts with "http" is stored as its own URL without an
				// upload.
				if (!entity.getImagePath().startsWith("http")) {
					try {
						url = api.uploadSaleImage(entity, activeRequests);
					} catch (Exception e) {
						// A request aborted by a cancel or a newer run is not retried.
						if (cancelled || latch != uploadLatch) {
							break;
						}
						// Retry once; if that fails too, skip this image
						try {
							try {
								// A second failure skips the image with no URL recorded. It then
								// stays missing from the photos, but the latch is still released.
								url = api.uploadSaleImage(entity, activeRequests);
							} catch (Exception e1) {
								if (!cancelled) {
									handleException(e1);
								}
								continue;
							}
						} catch (Throwable t) {
							continue;
						}
					}
				} else {
					url = entity.getImagePath();
				}
				uploadedUrls.put(entity, url);
			}
			// A superseded run leaves the newer run's request for cancelUpload.
			if (latch == uploadLatch) {
				activeRequests.clear();
			}
		} catch (Exception e) {
			if (!cancelled) {
				handleException(e);
			}
		} finally {
			// Counting down in finally releases any waiter even when the run fails, breaks or is
			// cancelled.
			latch.countDown();
		}
	}

	@AsyncMethod(withDialog = true)
	public void addSaleHouse(HouseSaleAddDetail detail) {
		try {
			JSONObject json = api.addSaleHouse(detail);
			String id = json.optString("id");
			int already_added = json.optInt("already_added");
			// optInt gives 0 when already_added is missing, so that case is treated as a new
			// house. Model keys are 1 for the id, 2 for the flag, and 3 for the existing entity,
			// which is set only when the flag is 1.
			if (already_added == 1) {
				HouseSaleEntity entity = JSON.parseObject(
						json.optString("detail"), HouseSaleEntity.class);
				model.put(3, entity);
			} else {
				ChowDBManager.addNewHouse(id);
			}
			model.put(1, id);
			model.put(2, already_added);
			sendMessage("addSaleHouseFinish");
		} catch (Exception e) {
			handleException(e);

		}
	}

	public void cancelUpload() {
		cancelled = true;
		HttpRequestBase httpRequestBase = activeRequests.get("http");
		if (httpRequestBase != null) {
			httpRequestBase.abort();
		}
	}

	@AsyncMethod(withDialog = true)
	public void checkSaleHouseFromValuationHouse(
			HouseEvaluateDetailR evaluateDetailR,
			ArrayList<ImageInfoEntity> list, boolean isEntrust) {
		if (list == null) {
			list = new ArrayList<ImageInfoEntity>();
		}
		try {
			if (!allImagesUploaded(list)) {
				// If no upload run has started, uploadLatch is null and the exception is
				// swallowed, so the method goes on with whatever URLs are present. An interrupt is
				// treated the same way.
				uploadLatch.await();
			}
		} catch (Exception e) {

		}
		try {
			ArrayList<String> photos = new ArrayList<String>();
			for (ImageInfoEntity entity : list) {
				String url = uploadedUrls.get(entity);
				if (url != null && !"".equals(url)) {
					photos.add(url);
				}
			}
			evaluateDetailR.setPhotos(photos);
			FormReplenishEntity formReplenishEntity = evaluateDetailR
					.getFormReplenishEntity();
			JSONObject json = api
					.checkSaleHouseFromValuationHouse(formReplenishEntity);
			int already_added = json.optInt("already_added");
			if (json.has("detail")) {
				HouseSaleEntity entity = JSON.parseObject(
						json.optString("detail"), HouseSaleEntity.class);
				model.put("entity", entity);
			}
			// With isEntrust set, a new house is added right away and "entity" is overwritten from
			// the "house" field. Without it, only existence is reported.
			if (isEntrust) {
				if (already_added == 1) {
					sendMessage("saleHouseHasAuth");
				} else {
					json = api.addSaleHouseFromValuationHouse(formReplenishEntity);
					HouseSaleEntity entity = JSON.parseObject(
							json.optString("house"), HouseSaleEntity.class);
					model.put("entity", entity);
					sendMessage("saleHouseAddFinish");
				}
			} else {
				if (already_added == 1) {
					sendMessage("entrustSaleHouseExist");
				} else {
					sendMessage("entrustSaleHouseNotExist");
				}
			}
		} catch (Exception e) {
			handleException(e);

		}
	}

	@AsyncMethod
	public void getInitData(ArrayList<ImageInfoEntity> list, String bucket_id) {
		if (list == null) {
			list = new ArrayList<ImageInfoEntity>();
		}
		AlbumHelper helper = AlbumHelper.getHelper();
		HashMap<String, ImageBucket> buckets = helper.getImagesBucketList(true,
				list);
		// "datalist" is null when there are no buckets or bucket_id matches none. The category
		// list is fetched and sent either way.
		if (buckets == null) {
			model.put("datalist", null);
		} else {
			ImageBucket bucket = buckets.get(bucket_id);
			if (bucket != null) {
				model.put("datalist", bucket.imageList);
			} else {
				model.put("datalist", null);
			}
		}
		ArrayList<CategoryImageEntity> imageCategory = helper
				.getImageCategory(bucket_id);
		model.put("category", imageCategory);
		sendMessage("getInitDataCallBack");
	}

	@AsyncMethod(withDialog = true)
	public void newLogin(String account, String password, String verify_seed) {
		try {
			AccountEntity entity = api.newLogin(account, password, verify_seed);
			if (entity != null) {
				// Unlike LoginControl.newLogin, no IM credentials are saved here; only the token,
				// the account and possibly the profile are written.
				applyAccountEntity(entity);
				sendMessage("newLoginSuccessCallBack");
			}
		} catch (Exception e) {
			handleException(e);
		}
	}

	public void saveTokenAndAccount(String token_seed, String account) {
		UrlManager.initTokenWithSeed(token_seed);
		getSharePreference(AccountSharePreference.class).account(account);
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
			handleException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void updateSaleHouse(HouseSaleAddDetail houseSaleAddDetail,
			ArrayList<ImageInfoEntity> list) {
		try {
			if (!allImagesUploaded(list)) {
				uploadLatch.await();
			}
		} catch (Exception e) {
		}
		try {
			ArrayList<String> photos = new ArrayList<String>();
			// If the list is empty or no URL has been recorded, an empty photos list is sent.
			if (list != null && list.size() > 0 && uploadedUrls.size() > 0) {
				for (ImageInfoEntity entity : list) {
					String url = uploadedUrls.get(entity);
					if (url != null && !"".equals(url)) {
						photos.add(url);
					}
				}
			}
			houseSaleAddDetail.setPhotos(photos);
			api.updateSaleHouse(houseSaleAddDetail);
			ChowDBManager.updateHouseEntityJump(houseSaleAddDetail.getUid(),
					true);
			sendMessage("updateSaleHouseFinish");
		} catch (Exception e) {
			handleException(e);

		}
	}

	public void uploadSaleImageReal(ArrayList<ImageInfoEntity> list) {
		// The cancel must come before the new latch, so the old run sees both the cancelled flag
		// and a replaced latch, and stops between images or after its aborted request.
		cancelUpload();
		uploadLatch = new CountDownLatch(1);
		uploadImages(list, uploadLatch);
	}
}
