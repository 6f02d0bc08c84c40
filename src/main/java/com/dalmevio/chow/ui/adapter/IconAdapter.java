/*
 * A SimpleAdapter whose image values are passed as URIs to Universal Image Loader, which loads
 * them asynchronously. SimpleAdapter's own parsing of image values is not used.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

/** SimpleAdapter whose image values are image-loader URIs (http..., drawable://id). */
public class IconAdapter extends SimpleAdapter {

    public IconAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
    }

    @Override
    public void setViewImage(ImageView v, String value) {
        // Every image string goes to the loader unchanged, and the loader alone decides how to
        // handle it.
        ImageLoader.getInstance().displayImage(value, v);
    }
}
