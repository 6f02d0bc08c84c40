/*
 * Shows the notification list on a pull-to-refresh screen, loading pages through a PageControl and
 * drawing them with a NotificationAdapter whose actions go to the hosting NotificationActivity. A
 * login flag decides whether refresh and paging fetch real data or only an empty list. The flag is
 * set from UrlManager.checkToken() in onCreate and read again from the stored account token each
 * time the fragment becomes visible. On resume the fragment cancels the push notification. A
 * result for request code 100 updates one arbitration row at the position the started activity
 * sends back.
 */
package com.dalmevio.chow.ui.fragment;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.NotificationEntity;
import com.dalmevio.chow.im.ui.entity.IMTagClass;
import com.dalmevio.chow.im.utils.IMTools;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.ui.NotificationActivity;
import com.dalmevio.chow.ui.adapter.NotificationAdapter;
import com.dalmevio.chow.ui.control.PageControl;

import de.devland.esperandro.Esperandro;

public class NotificationFragment extends BaseAsynListPullFragment<PageControl, NotificationEntity, NotificationAdapter> {
	private static NotificationFragment instance;

	/**
	 * Creates the fragment on the first call and returns that same object on every later call, so
	 * its adapter and login flag are kept across callers.
	 */
	public static NotificationFragment getInstance() {
		if (instance == null) {
			instance = new NotificationFragment();
		}
		return instance;
	}

	@Override
	protected int getEmptyTipId() {
		return R.string.notification_empty_data;
	}

	/**
	 * Must come after onCreate, which is where the adapter is first created.
	 */
	public void actionCallback(String function, String actionType, int position, Bundle actionArgs) {
		adapter.actionCallback(function, actionType, position, actionArgs);

	}

	/**
	 * Starts true, so refresh and paging fetch nothing until onCreate or a visibility check finds
	 * a token.
	 */
	private boolean notLoggedIn = true;


	public void childLaunchCallBack() {

	}

	public void clearNotification(){
		// Needs an attached activity, because the system service is looked up through
		// getActivity().
		NotificationManager manager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancels only the push notification.
		manager.cancel(IMTools.PUSH_NOTIFICATION_ID);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 100:
			if (resultCode == Activity.RESULT_OK && data != null) {
				// Builds the adapter with the same activity listener if it does not exist yet, so
				// updateArbitration always has a target; a missing "position" extra falls back to
				// row 0.
				if (adapter == null) {
					adapter = new NotificationAdapter(getActivity(), this);
					adapter.setActionListener((NotificationActivity) getActivity());
				}
				adapter.updateArbitration(data.getIntExtra("position", 0));
			}
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (UrlManager.checkToken()) {
			notLoggedIn = false;
		} else {
			notLoggedIn = true;
		}
		adapter = new NotificationAdapter(getActivity(), this);
		// The first page starts from id "0"; onScrollLast later continues from the id of the last
		// loaded entity.
		control.getNotificationList("0");
		adapter.setActionListener((NotificationActivity) getActivity());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onRefreshStarted(View view) {
		// When logged out, a pull shows an empty list instead of calling the server.
		if(!notLoggedIn){
			control.getNotificationList("0");
		}else{
			control.getEmptyList();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		clearNotification();
	}

	@Override
	protected void onScrollLast() {
		// When logged out, scrolling to the end loads nothing more.
		if(!notLoggedIn){
			control.getNotificationListMore(getLastEntity().getId());
		}


	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		view.findViewById(R.id.fl_rootview).setBackgroundColor(
				Color.WHITE);
		view.findViewById(R.id.loading_rl).setBackgroundColor(
				Color.WHITE);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// The token is read again on each show because login may have changed; a null or empty
		// token counts as logged out. The first page is fetched only while the adapter holds 0
		// rows, so coming back to a filled list does not reload it.
		if (isVisibleToUser) {
			AccountSharePreference sharePreference = Esperandro.getPreferences(AccountSharePreference.class,
					getActivity());
			String token = sharePreference.token();
			if(token == null || "".equals(token)){
				notLoggedIn = true;
			}else{
				notLoggedIn = false;
			}
			if(!notLoggedIn){
				if (adapter.getCount() == 0) {
					control.getNotificationList("0");
				}
			}else{
				control.getEmptyList();
			}
			IMTagClass.currentTag = "noti";
		}
	}

}
