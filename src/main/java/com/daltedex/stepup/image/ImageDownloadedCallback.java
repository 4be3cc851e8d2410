package com.daltedex.stepup.image;

import com.daltedex.stepup.StepModel.ImageResponse;

/**
 * ImageLoader calls this from onPostExecute, so it runs on the main thread.
 */
public interface ImageDownloadedCallback {
    void onImageResponse(ImageResponse response);
}
