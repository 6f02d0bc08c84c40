package com.dalmevio.chow;

import android.app.Application;

import com.dalmevio.chow.api.EallApi;
import com.dalmevio.chow.event.analyse.EallMobclickAgent;
import com.dalmevio.chow.util.FastJsonSerializer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import de.devland.esperandro.Esperandro;

/**
 * The application: holds the shared API client and sets up the libraries the screens use.
 */
public class EallApplication extends Application {

    private static EallApplication instance;

    private EallApi api;
    private EallMobclickAgent mobclickAgent;

    public static EallApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // object values in preferences (City, District, filter config) go through this
        Esperandro.setSerializer(new FastJsonSerializer());
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        }
    }

    /** The API client, created on first use; callable from any thread. */
    public synchronized EallApi getApi() {
        if (api == null) {
            api = new EallApi(this);
        }
        return api;
    }

    /** The analytics agent, set up (init) on first use; its stored events are uploaded then. */
    public synchronized EallMobclickAgent getMobclickAgent() {
        if (mobclickAgent == null) {
            mobclickAgent = new EallMobclickAgent();
            mobclickAgent.init();
        }
        return mobclickAgent;
    }
}
