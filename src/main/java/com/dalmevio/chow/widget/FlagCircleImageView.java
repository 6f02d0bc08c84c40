/*
 * Loads an agent's avatar URL into the round image view through Universal Image Loader. It uses
 * one of two option sets that all instances share. Both sets show default_head while loading, for
 * an empty URI and on failure, and differ only in whether the image is cached in memory.
 */
package com.dalmevio.chow.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.AgentBase;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/** Round agent avatar. */
public class FlagCircleImageView extends CircleImageView {

    /**
     * Built once per class and shared by every instance; the cache flag of fillCircleHeadView
     * picks one of the two.
     */
    private static final DisplayImageOptions CACHED_OPTIONS = newOptions(true);
    private static final DisplayImageOptions UNCACHED_OPTIONS = newOptions(false);

    public FlagCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the agent's avatar (default_head while loading or without one). */
    public void fillCircleHeadView(AgentBase agent, Context context, boolean cache) {
        DisplayImageOptions options = cache ? CACHED_OPTIONS : UNCACHED_OPTIONS;
        // A null agent passes a null URI, so the empty-URI image, default_head, is shown.
        ImageLoader.getInstance().displayImage(agent == null ? null : agent.getUser_avatar(), this, options);
    }

    private static DisplayImageOptions newOptions(boolean cache) {
        return new DisplayImageOptions.Builder().cacheInMemory(cache)
                .showImageOnLoading(R.drawable.default_head).showImageForEmptyUri(R.drawable.default_head)
                .showImageOnFail(R.drawable.default_head).build();
    }
}
