/*
 * Loads a user's picture off the UI thread. It builds a request URL from a string resource, then
 * reads the image from the disk cache when the request allows it. Otherwise it downloads the image
 * and passes the network stream through the cache, then decodes it at reduced resolution. The
 * resulting ImageResponse records whether the cache was hit and is handed to the callback in
 * onPostExecute on the main thread.
 */
package com.daltedex.stepup.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper;
import com.daltedex.stepup.R;
import com.daltedex.stepup.stepmodel.ImageResponse;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.cache.DiskImageCache;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImageLoader extends AsyncTask<ImageRequest, Void, ImageResponse>{

    private DiskImageCache diskImageCache;
    private ImageDownloadedCallback callback;


    public ImageLoader(Context context, ImageDownloadedCallback callback){
        this.callback = callback;
        diskImageCache = DiskImageCache.getImageCache(context);
    }

    @Override
    public ImageResponse doInBackground(ImageRequest... params) {
        // Only the first request is used; any further arguments are ignored.
        ImageRequest imageRequest = params[0];

        URL url;
        Bitmap bit = null;
        URLConnection urlConnection = null;
        InputStream inStream = null;

        boolean isCacheHit = false;

        try{
            // The resource is a format string filled with the user id, the literal "square", the
            // width and the height.
            url = new URL(imageRequest.getContext().getString(R.string.graph_request,imageRequest.getUserId(),"square",imageRequest.getWidth(), imageRequest.getHeight()));

            if(imageRequest.isUseCache()) {
                inStream = diskImageCache.get(imageRequest.getUserId());
            }

            // Download the image and store it in the disk cache when it is not cached
            if(inStream == null) {
                urlConnection = url.openConnection();
                inStream = urlConnection.getInputStream();
                // The stream returned by the disk cache, keyed by user id, replaces the network
                // stream and is the one decoded below.
                inStream = diskImageCache.interceptAndPut(imageRequest.getUserId(),inStream);
            } else {
                isCacheHit = true;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 halves each dimension, so a 200x200 image decodes to 100x100,
            // about a quarter of the memory.
            options.inSampleSize = 2;

            bit = BitmapFactory.decodeStream(inStream, null, options);

        } catch (IOException e) {

            // On failure bit stays null, so the callback receives a response with a null bitmap;
            // the error goes to analytics and Crashlytics.
            Bundle bundle = new Bundle();
            bundle.putString("Exception", e.getMessage());
            bundle.putString("StackTrace", Log.getStackTraceString(e));
            FirebaseAnalyticsHelper.getAppEventsLogger(imageRequest.getContext()).logEvent("Exception_A", bundle);
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            // Both are released whether or not decoding succeeded; on a cache hit urlConnection is
            // still null.
            AppUtils.closeQuietly(inStream);
            AppUtils.disconnectQuietly(urlConnection);
        }

        return new ImageResponse(bit, isCacheHit);
    }

    @Override
    public void onPostExecute(ImageResponse imageResponse) {
        // Runs on the main thread, so the callback may update views directly.
        callback.onImageResponse(imageResponse);
    }
}
