package com.dalmevio.chow.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.dalmevio.chow.EallApplication;
import com.dalmevio.chow.proxy.MessageProxy;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.ui.BaseActivity;
import com.dalmevio.chow.ui.control.BaseControl;

import de.devland.esperandro.Esperandro;

/**
 * Base of the app's fragments. onCreate builds the MessageProxy (target = this), {@code model}
 * and {@code control} (from the first type argument). Messages call the
 * fragment's public no-arg methods; a message to a detached fragment is dropped. "finish" reaches
 * {@link #finish()}, which finishes the host activity.
 */
public class BaseAsynFragment<T extends BaseControl> extends Fragment {

    private static final String TAG = "BaseAsynFragment";

    /** The control proxy. */
    protected T control;
    /** The map the control writes into. */
    protected ModelMap model;

    private MessageProxy messageProxy;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageProxy = new MessageProxy(this);
        model = messageProxy.getModel();
        Class<?> type = MessageProxy.findControlType(getClass());
        if (type != null) {
            control = (T) messageProxy.createControl(type);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            EallApplication.getInstance().getMobclickAgent().onResume(this);
        } catch (RuntimeException e) {
            Log.w(TAG, "analytics onResume", e); // analytics never stops a screen
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            EallApplication.getInstance().getMobclickAgent().onPause(this);
        } catch (RuntimeException e) {
            Log.w(TAG, "analytics onPause", e); // analytics never stops a screen
        }
    }

    /** Analytics event. */
    public void onEvent(Context context, String eventId) {
        try {
            EallApplication.getInstance().getMobclickAgent().onEvent(context, eventId);
        } catch (RuntimeException e) {
            Log.w(TAG, "analytics onEvent", e);
        }
    }

    /** Asks the host activity for a login (also the "launchLoginPop" message target). */
    public void launchLoginPop() {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity<?>) activity).launchLoginPop();
        }
    }

    /** Target of the "finish" message: finishes the host activity. */
    public void finish() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /** Esperandro preferences over the application context. */
    public <P> P getSharePreference(Class<P> cls) {
        return Esperandro.getPreferences(cls, EallApplication.getInstance());
    }
}
