/*
 * Shows the IM conversation list with a swipe-to-delete menu, an unread badge on the notification
 * entry, and a bonus view. On resume it clears the chat notification, starts the connect service
 * if XMPP is down, and asks control for conversations and unread counts. Control answers through
 * getAllConversationsCallBack, getUnreadCountCallBack and deleteCallBack, which read their results
 * from model. Between onStart and onStop, a receiver reloads conversations whenever a
 * message-received broadcast arrives. IMTagClass.currentChat is cleared on create, on pause and
 * when the page becomes visible, and currentList is set to "conversation" at that last point.
 */
package com.dalmevio.chow.ui.fragment;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.im.db.EALLConversationEntity;
import com.dalmevio.chow.im.ui.entity.IMTagClass;
import com.dalmevio.chow.im.utils.IMTools;
import com.dalmevio.chow.im.xmpp.XmppBuddies;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.ui.NewMainEntryActivity;
import com.dalmevio.chow.ui.adapter.ConversationListAdapter;
import com.dalmevio.chow.ui.control.ChatControl;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.ServiceUtil;
import com.dalmevio.chow.views.ColorBonusView;
import com.dalmevio.chow.widget.CircleImageView;
import com.dalmevio.chow.widget.swipemenulistview.SwipeMenu;
import com.dalmevio.chow.widget.swipemenulistview.SwipeMenuCreator;
import com.dalmevio.chow.widget.swipemenulistview.SwipeMenuItem;
import com.dalmevio.chow.widget.swipemenulistview.SwipeMenuListView;

import java.util.List;

public class MainChatFragment extends BaseAsynFragment<ChatControl> {

    /**
     * Held so showEmptyState and showConversationList can stop the spinner that showLoading
     * started; it stays null until showLoading runs.
     */
    private AnimationDrawable loadingAnimation;
    private ConversationListAdapter conversationAdapter;
    @InjectView(R.id.avatar)
    CircleImageView avatarView;
    @InjectView(R.id.title)
    TextView titleView;
    @InjectView(R.id.notification_entry)
    RelativeLayout notificationEntry;
    @InjectView(R.id.badge_container)
    RelativeLayout badgeContainer;
    @InjectView(R.id.badge_text)
    TextView badgeText;
    @InjectView(R.id.loading_image)
    ImageView loadingImage;
    @InjectView(R.id.loading_text)
    TextView loadingText;
    @InjectView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @InjectView(R.id.list)
    SwipeMenuListView conversationList;
    @InjectView(R.id.bonus_container)
    View bonusContainer;
    @InjectView(R.id.bonus_view)
    ColorBonusView bonusView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IMTagClass.currentChat = "";
        clearNotification();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are injected right after inflation, so showLoading and bindClickListeners below
        // can use them; onDestroyView resets the injection.
        View view = inflater.inflate(R.layout.main_chat_fragment, null);
        ButterKnife.inject(this, view);
        showLoading();
        bindClickListeners();
        return view;
    }

    /**
     * Opening notifications needs a token; without one, the login pop-up is shown instead. The
     * long-click listener returns true to consume long presses on the entry.
     */
    private void bindClickListeners() {
        notificationEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UrlManager.checkToken()) {
                    NavigateManager.gotoNotificationActivity(getActivity());
                } else {
                    launchLoginPop();
                }
            }
        });
        notificationEntry.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
    }

    /**
     * A state of 1 shows both the notification entry and the bonus container and animates the
     * bonus in; any other value hides both.
     */
    private void updateBonusVisibility(int bonusState) {
        if (bonusState == 1) {
            notificationEntry.setVisibility(View.VISIBLE);
            bonusContainer.setVisibility(View.VISIBLE);
            bonusView.showWithAnim();
        } else {
            notificationEntry.setVisibility(View.GONE);
            bonusContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * The loading image's drawable must be an AnimationDrawable for the cast to hold. It is
     * started here and stopped by either of the two show methods below.
     */
    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingImage.setVisibility(View.VISIBLE);
        loadingText.setText(getString(R.string.pull_to_refresh_bottom));
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        loadingAnimation.start();
    }

    /**
     * Keeps the loading layout but swaps the spinner for the no-conversation text, and hides the
     * list.
     */
    private void showEmptyState() {
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        loadingLayout.setVisibility(View.VISIBLE);
        loadingImage.setVisibility(View.GONE);
        loadingText.setText(getString(R.string.null_conversation));
        conversationList.setVisibility(View.GONE);
    }

    private void showConversationList() {
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        loadingLayout.setVisibility(View.GONE);
        conversationList.setVisibility(View.VISIBLE);
    }

    /**
     * The badge shows only the notice count, capped as "99+" above 99: 150 gives "99+", 7 gives
     * "7", and 0 or less hides it as INVISIBLE, which keeps its layout space. The host must be a
     * NewMainEntryActivity for the cast, and it receives the uncapped sum; for example, 3 chats
     * plus 150 notices sends 153.
     */
    public void setNotificationCount(int chatCount, int noticeCount) {
        if (noticeCount > 99) {
            badgeText.setVisibility(View.VISIBLE);
            badgeText.setText("99+");
        } else if (noticeCount > 0) {
            badgeText.setVisibility(View.VISIBLE);
            badgeText.setText(noticeCount + "");
        } else {
            badgeText.setVisibility(View.INVISIBLE);
        }
        ((NewMainEntryActivity) getActivity()).dealWithUnreadChatCount(chatCount
                + noticeCount);
    }

    public void clearNotification() {
        NotificationManager notificationManager = (NotificationManager) getActivity()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels the chat notification each time the fragment is created or resumed.
        notificationManager.cancel(IMTools.CHAT_NOTIFICATION_ID);
    }

    /**
     * Reloads all conversations on each message-received broadcast. It is registered in onStart
     * and unregistered in onStop, so no reload happens while the fragment is stopped.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.dalmevio.chow.action.MESSAGE_RECEIVED")) {
                control.getAllConversations(getActivity());
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        clearNotification();
        // When XMPP is not connected, the implicit connect action is resolved to an explicit
        // service intent, because newer Android releases reject implicit service intents. A null
        // result means no service matched, and nothing is started.
        if (!XmppBuddies.isConnected()) {
            Intent intent = ServiceUtil.createExplicitFromImplicitIntent(getActivity(),
                    new Intent("com.dalmevio.chow.action.CONNECT"));
            if (intent != null) {
                getActivity().startService(intent);
            }
        }
        control.getAllConversations(getActivity());
        control.getUnreadCount();
    }

    /**
     * The local list shadows the view field, hence this.conversationList. A non-empty result
     * rebuilds the adapter and re-binds the menu and listeners on each call. A null or empty
     * result shows the empty state and leaves any previous adapter in place.
     */
    public void getAllConversationsCallBack() {
        List<EALLConversationEntity> conversationList = model
                .getList(new ModelMap.GString("list"));
        if (conversationList != null && conversationList.size() != 0) {
            showConversationList();
            initConversationList();
            conversationAdapter = new ConversationListAdapter(getActivity(),
                    conversationList);
            this.conversationList.setAdapter(conversationAdapter);
        } else {
            showEmptyState();
        }
    }

    /**
     * Model slot 1 holds the deleted conversation. This needs conversationAdapter, which exists
     * only after a non-empty getAllConversationsCallBack.
     */
    public void deleteCallBack() {
        EALLConversationEntity conversation = (EALLConversationEntity) model
                .get(1);
        conversationAdapter.removeEntity(conversation);
        conversationAdapter.notifyDataSetChanged();
    }

    /**
     * Tapping a row records the "click_remind_im_info" event, then opens the chat with that
     * conversation's user. The long-click listener returns true to consume long presses.
     */
    private void initConversationList() {
        initSwipeMenu();
        conversationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                onEvent(getActivity(), "click_remind_im_info");
                EALLConversationEntity conversation = conversationAdapter
                        .getItem(position);
                NavigateManager.Chat.gotoChat(getActivity(), conversation.getUser());
            }
        });
        conversationList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                return true;
            }
        });
    }

    private void initSwipeMenu() {
        conversationList.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setBackground(com.dalmevio.chow.fml.R.color.font_red);
                deleteItem.setWidth(DisplayUtil.dip2px(getActivity(), 90.0F));
                deleteItem.setIcon(R.drawable.delete_conversation_icon);
                menu.addMenuItem(deleteItem);
            }
        });
        conversationList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu,
                                           int index) {
                // Index 0 is the only menu item, the delete built above. After asking control to
                // delete the conversation, it also refreshes the unread counts, since the removed
                // conversation may have carried some.
                switch (index) {
                    case 0: {
                        EALLConversationEntity entity = conversationAdapter
                                .getItem(position);
                        control.deleteConversation(entity);
                        control.getUnreadCount();
                        break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Model slots 1 to 3 hold the chat count, the notice count and the bonus state as Integers.
     */
    public void getUnreadCountCallBack() {
        int chatCount = (Integer) model.get(1);
        int noticeCount = (Integer) model.get(2);
        int bonusState = (Integer) model.get(3);
        setNotificationCount(chatCount, noticeCount);
        updateBonusVisibility(bonusState);
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalmevio.chow.action.MESSAGE_RECEIVED");
        // From TIRAMISU on, the receiver is registered as not exported, so broadcasts from other
        // apps do not reach it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(messageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(messageReceiver, filter);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        getActivity().unregisterReceiver(messageReceiver);
    }

    /**
     * Only becoming visible updates the IM tags; becoming hidden leaves them unchanged.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            IMTagClass.currentChat = "";
            IMTagClass.currentList = "conversation";
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        IMTagClass.currentChat = "";
    }


}
