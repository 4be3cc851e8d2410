/*
 * Callback that receives an ImageResponse once an image load finishes.
 */
package com.daltedex.stepup.image;

import com.daltedex.stepup.stepmodel.ImageResponse;

public interface ImageDownloadedCallback {
    void onImageResponse(ImageResponse response);
}
