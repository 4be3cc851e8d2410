/*
 * Parameters for one ImageLoader run: the requested width and height, the user id that fills the
 * URL and keys the disk cache, a Context for resources and analytics, and whether a cached copy
 * may be used.
 */
package com.daltedex.stepup.image;

import android.content.Context;

public class ImageRequest {
    private int width;
    private int height;
    private String userId;
    private Context context;
    private boolean useCache;

    public ImageRequest(int width, int height, String userId, Context context, boolean useCache){
        this.width = width;
        this.height = height;
        this.userId = userId;
        this.context = context;
        this.useCache = useCache;
    }

    public Context getContext() {
        return context;
    }

    public int getHeight() {
        return height;
    }

    public String getUserId() {
        return userId;
    }

    public int getWidth() {
        return width;
    }

    public boolean isUseCache() {
        return useCache;
    }
}
