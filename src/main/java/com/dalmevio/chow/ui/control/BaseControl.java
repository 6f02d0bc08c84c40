package com.dalmevio.chow.ui.control;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.dalmevio.chow.EallApplication;
import com.dalmevio.chow.R;
import com.dalmevio.chow.api.EallApi;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.exception.DalmevioIOException;
import com.dalmevio.chow.exception.DalmevioJSONException;
import com.dalmevio.chow.exception.DalmevioNetworkDisableException;
import com.dalmevio.chow.exception.DalmevioServiceException;
import com.dalmevio.chow.exception.NonException;
import com.dalmevio.chow.proxy.MessageProxy;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.shareprefrence.DefaultSharePrefrence;
import com.dalmevio.chow.util.TipTool;

import de.devland.esperandro.Esperandro;

/**
 * Base of the controls. A control is created by MessageProxy.createControl as a run-time subclass,
 * so its @AsyncMethod methods run on worker threads; results go into the shared ModelMap
 * ({@code model}) and the screen is told with {@link #sendMessage}.
 * (No saveTokenAndAccount here: subclasses declare it with different access.)
 */
public abstract class BaseControl {

    private static final String TAG = "BaseControl";

    private final MessageProxy proxy;
    /** The app's API client. */
    protected EallApi api;
    /** The map shared with the screen. */
    protected ModelMap model;

    protected BaseControl(MessageProxy proxy) {
        this.proxy = proxy;
        this.model = proxy.getModel();
        EallApplication app = EallApplication.getInstance();
        this.api = app != null ? app.getApi() : null;
    }

    /** Calls the screen's public no-arg method {@code methodName} on the UI thread. */
    protected void sendMessage(String methodName) {
        proxy.sendMessage(methodName);
    }

    /**
     * Shows a tip on the UI thread for the kind of error: no network, network error, data error,
     * or the server's message. NonException is silent. An invalid token is cleared and the screen's
     * launchLoginPop is called.
     */
    protected void handleException(Exception e) {
        if (e == null || e instanceof NonException) {
            return;
        }
        Log.w(TAG, "control error", e);
        String tip = null;
        if (e instanceof DalmevioNetworkDisableException) {
            tip = getString(R.string.framework_no_network);
        } else if (e instanceof DalmevioIOException) {
            tip = getString(R.string.framework_network_error);
        } else if (e instanceof DalmevioJSONException) {
            tip = getString(R.string.framework_data_error);
        } else if (e instanceof DalmevioServiceException) {
            tip = e.getMessage();
        }
        showTip(tip);
        if (e instanceof DalmevioServiceException && ((DalmevioServiceException) e).isTokenInvalid()) {
            try {
                UrlManager.cleanUpToken();
            } catch (RuntimeException cleanUpError) {
                Log.w(TAG, "token not cleared", cleanUpError);
            }
            sendMessage("launchLoginPop");
        }
    }

    private Context context() {
        Activity activity = proxy.getActivity();
        return activity != null ? activity : EallApplication.getInstance();
    }

    private String getString(int resId) {
        Context context = context();
        return context != null ? context.getString(resId) : null;
    }

    private void showTip(final String tip) {
        if (tip == null || tip.length() == 0) {
            return;
        }
        proxy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TipTool.onCreateToastDialog(context(), tip);
            }
        });
    }

    /** Esperandro preferences over the application context. */
    protected <P> P getSharePreference(Class<P> cls) {
        return Esperandro.getPreferences(cls, EallApplication.getInstance());
    }

    protected DefaultSharePrefrence getDefaultSharePrefrence() {
        return getSharePreference(DefaultSharePrefrence.class);
    }
}
