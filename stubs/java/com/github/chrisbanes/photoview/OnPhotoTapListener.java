// Stand-in for PhotoView (no registry serves it): the tap callback of the photo view.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/** Gets a tap on the photo, at x and y as fractions (0..1) of the shown image's width and height. */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
