package com.dalmevio.chow.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.dalmevio.chow.EallApplication;
import com.dalmevio.chow.R;
import com.dalmevio.chow.api.EallApi;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.AgentBase;
import com.dalmevio.chow.proxy.MessageProxy;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.shareprefrence.DefaultSharePrefrence;
import com.dalmevio.chow.ui.control.BaseControl;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.StringUtils;
import com.dalmevio.chow.util.TipDialog;

import de.devland.esperandro.Esperandro;

import java.util.List;

/**
 * Base of the app's activities. onCreate builds, before the subclass code runs:
 * {@code messageProxy} (target = this), {@code model} (its ModelMap) and {@code control} (the
 * control of the first type argument; null when the class is used raw). Messages sent by the
 * control call this activity's public no-arg methods ("finish" and "launchLoginPop" included).
 */
public class BaseActivity<T extends BaseControl> extends AppCompatActivity {

    private static final String TAG = "BaseActivity";

    /** The control proxy; null for a raw BaseActivity. */
    protected T control;
    /** The MessageProxy: messages and postRunnableDelay on the UI thread. */
    protected MessageProxy messageProxy;
    /** The map the control writes into. */
    protected ModelMap model;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageProxy = new MessageProxy(this);
        model = messageProxy.getModel();
        Class<?> type = MessageProxy.findControlType(getClass());
        if (type != null) {
            control = (T) messageProxy.createControl(type);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            EallApplication.getInstance().getMobclickAgent().onResume(this);
        } catch (RuntimeException e) {
            Log.w(TAG, "analytics onResume", e); // analytics never stops a screen
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            EallApplication.getInstance().getMobclickAgent().onPause(this);
        } catch (RuntimeException e) {
            Log.w(TAG, "analytics onPause", e); // analytics never stops a screen
        }
    }

    /** Title from {@code titleResId}; {@code showBack} enables the home/up item, which finishes. */
    public void initActionBar(boolean showBack, int titleResId) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayHomeAsUpEnabled(showBack);
        actionBar.setHomeButtonEnabled(showBack);
        actionBar.setTitle(titleResId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Esperandro preferences. */
    public <P> P getSharePreference(Class<P> cls) {
        return Esperandro.getPreferences(cls, getApplicationContext());
    }

    public DefaultSharePrefrence getDefaultSharePrefrence() {
        return getSharePreference(DefaultSharePrefrence.class);
    }

    /** Analytics event. */
    public void onEvent(Context context, String eventId) {
        try {
            EallApplication.getInstance().getMobclickAgent().onEvent(context, eventId);
        } catch (RuntimeException e) {
            Log.w(TAG, "analytics onEvent", e);
        }
    }

    /**
     * Goes on with {@code operationCode} (blackCallContinue) unless the contact is in the user's
     * blacklist; then the user is asked to un-block first ({@code nickname} names the contact).
     * Without a login, or when the blacklist cannot be read, it goes on directly.
     */
    public void blackListFilter(final String targetUid, final String nickname, final int operationCode,
                                final Bundle bundle) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AgentBase blocked = null;
                try {
                    EallApi api = EallApplication.getInstance().getApi();
                    if (UrlManager.checkToken()) {
                        blocked = findInBlacklist(api.getBlacklist(), targetUid);
                    }
                } catch (Exception e) {
                    Log.w(TAG, "blacklist not read", e);
                }
                final AgentBase agent = blocked;
                messageProxy.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        if (agent == null) {
                            blackCallContinue(targetUid, operationCode, bundle);
                        } else {
                            askUnblock(agent, targetUid, nickname, operationCode, bundle);
                        }
                    }
                });
            }
        }, "chow-blacklist").start();
    }

    private static AgentBase findInBlacklist(List<AgentBase> blacklist, String uid) {
        if (blacklist == null || uid == null) {
            return null;
        }
        for (AgentBase agent : blacklist) {
            if (agent == null) {
                continue;
            }
            // the caller may pass the agent uid or its IM name
            if (uid.equals(agent.getUid())
                    || (agent.getIm() != null && uid.equals(StringUtils.getJIDWithoutHost(agent.getIm())))) {
                return agent;
            }
        }
        return null;
    }

    private void askUnblock(final AgentBase agent, final String targetUid, String nickname,
                            final int operationCode, final Bundle bundle) {
        String name = nickname != null ? nickname : (agent.getUser_name() != null ? agent.getUser_name() : "");
        TipDialog.onWarningDialog(this, getString(R.string.framework_blacklist_message, name),
                getString(R.string.framework_blacklist_title), getString(R.string.framework_blacklist_unblock),
                new TipDialog.SureListener() {
                    @Override
                    public void onClick(View view) {
                        unblockAndContinue(agent.getUid(), targetUid, operationCode, bundle);
                    }
                });
    }

    private void unblockAndContinue(final String agentUid, final String targetUid, final int operationCode,
                                    final Bundle bundle) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean done = false;
                try {
                    EallApplication.getInstance().getApi().setBlocked(agentUid, 0);
                    done = true;
                } catch (Exception e) {
                    Log.w(TAG, "un-block failed", e);
                }
                final boolean unblocked = done;
                messageProxy.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (unblocked && !isFinishing() && !isDestroyed()) {
                            blackCallContinue(targetUid, operationCode, bundle);
                        }
                    }
                });
            }
        }, "chow-blacklist").start();
    }

    /** Called by blackListFilter when the contact may be reached; the default does nothing. */
    public void blackCallContinue(String uid, int operationCode, Bundle bundle) {
    }

    /** Asks for a login; also the target of the "launchLoginPop" message on an invalid token. */
    public void launchLoginPop() {
        NavigateManager.goToLoginActivity(this, 1);
    }
}
