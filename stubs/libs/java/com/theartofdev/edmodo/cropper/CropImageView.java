// Stand-in for CropImageView of Android-Image-Cropper (com.theartofdev.edmodo.cropper) - stand-in: not the library's code.
// Only the Guidelines enum is used by the app; CropImageActivity draws the guidelines.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {

    /**
     * Unlike the library's CropImageView, not a View.
     */
    private CropImageView() {
    }

    /** When the crop area shows its rule-of-thirds lines. */
    public enum Guidelines {
        OFF,
        ON_TOUCH,
        ON
    }
}
