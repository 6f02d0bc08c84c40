/*
 * Reads pictures from MediaStore into a cache of albums keyed by bucket id, plus one
 * CategoryImageEntity per album, and serves both from that cache. getImagesBucketList can force a
 * new read and marks the caller's selection inside the cached lists; getImageCategory reads only
 * when nothing is cached. Every method that touches the cache is synchronized on the one shared
 * instance. read clears buckets first, so a failed read leaves nothing cached and the next call
 * tries again.
 */
package com.dalmevio.chow.entity;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.dalmevio.chow.EallApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads the device's pictures from MediaStore, grouped into albums keyed by bucket id. The
 * application context comes from EallApplication, since callers pass none.
 */
public class AlbumHelper {

    /**
     * Created lazily by the synchronized getHelper.
     */
    private static AlbumHelper instance;

    /** Albums of the last read, in MediaStore order. */
    private LinkedHashMap<String, ImageBucket> buckets;
    /**
     * Rebuilt together with buckets by read, so every bucket id in buckets has an entry here;
     * getImageCategory relies on that.
     */
    private final HashMap<String, CategoryImageEntity> categories = new HashMap<String, CategoryImageEntity>();

    private AlbumHelper() {
    }

    public static synchronized AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    /**
     * The albums by bucket id, or null when the pictures cannot be read. refresh forces a new
     * read. A picture whose path is in selected is represented by that same selected instance
     * (marked selected), so callers keyed by instance keep matching.
     */
    public synchronized HashMap<String, ImageBucket> getImagesBucketList(boolean refresh, ArrayList<ImageInfoEntity> selected) {
        if (refresh || buckets == null) {
            read();
        }
        // Still null when there is no context, the query threw, or the cursor was null.
        if (buckets == null) {
            return null;
        }
        // Index of the caller's selection by path; a later entry with the same path replaces an
        // earlier one.
        HashMap<String, ImageInfoEntity> byPath = new HashMap<String, ImageInfoEntity>();
        if (selected != null) {
            for (ImageInfoEntity e : selected) {
                if (e != null && e.getImagePath() != null) {
                    byPath.put(e.getImagePath(), e);
                }
            }
        }
        for (ImageBucket bucket : buckets.values()) {
            List<ImageInfoEntity> list = bucket.imageList;
            for (int i = 0; i < list.size(); i++) {
                // If selected holds an entity for a path, the cached entity at that path is
                // replaced in the list by the caller's instance, marked selected. Every other
                // picture is reset to unselected, so a selection from an earlier call does not
                // linger.
                ImageInfoEntity chosen = byPath.get(list.get(i).getImagePath());
                if (chosen != null) {
                    chosen.setSelected(true);
                    list.set(i, chosen);
                } else {
                    list.get(i).setSelected(false);
                }
            }
        }
        // A new map, but the ImageBucket objects and their lists are the cached ones.
        return new HashMap<String, ImageBucket>(buckets);
    }

    /** One entry per album; the one with bucketId is marked selected. */
    public synchronized ArrayList<CategoryImageEntity> getImageCategory(String bucketId) {
        // No forced refresh here; a cached read is reused.
        if (buckets == null) {
            read();
        }
        ArrayList<CategoryImageEntity> list = new ArrayList<CategoryImageEntity>();
        if (buckets == null) {
            return list;
        }
        for (String id : buckets.keySet()) {
            CategoryImageEntity category = categories.get(id);
            // The same cached instances are returned on each call, so each one's flag is reset to
            // match bucketId.
            category.setSelected(id.equals(bucketId));
            list.add(category);
        }
        return list;
    }

    private void read() {
        buckets = null;
        categories.clear();
        Context context = EallApplication.getInstance();
        if (context == null) {
            return;
        }
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor;
        try {
            // Sorted newest first by DATE_ADDED, so each album's list is newest first and its
            // cover is its newest picture.
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
        } catch (RuntimeException e) {
            // A failing query, such as a SecurityException without storage permission, leaves the
            // cache empty.
            return;
        }
        if (cursor == null) {
            return;
        }
        LinkedHashMap<String, ImageBucket> map = new LinkedHashMap<String, ImageBucket>();
        try {
            while (cursor.moveToNext()) {
                // Column indexes follow the columns array: 0 id, 1 data path, 2 bucket id, 3
                // bucket name.
                String path = cursor.getString(1);
                String bucketId = cursor.getString(2);
                if (path == null || bucketId == null) {
                    continue;
                }
                ImageBucket bucket = map.get(bucketId);
                // The first row seen for a bucket names the album and gives its cover path.
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = cursor.getString(3);
                    map.put(bucketId, bucket);
                    CategoryImageEntity category = new CategoryImageEntity();
                    category.setBucketId(bucketId);
                    category.setBucketName(bucket.bucketName);
                    category.setCoverPath(path);
                    categories.put(bucketId, category);
                }
                ImageInfoEntity image = new ImageInfoEntity();
                image.setImageId(cursor.getString(0));
                image.setImagePath(path);
                // No separate thumbnail is looked up; the full image path is used.
                image.setThumbnailPath(path);
                bucket.imageList.add(image);
            }
        } finally {
            cursor.close();
        }
        // Counts are set only after the loop, once every list is complete.
        for (String bucketId : map.keySet()) {
            categories.get(bucketId).setCount(map.get(bucketId).imageList.size());
        }
        // The new map is published only after a complete read.
        buckets = map;
    }
}
