// Stand-in for kbeanie image-chooser (coomar2841/image-chooser-library 1.x), which no registry here serves:
// com.kbeanie.imagechooser.api.ChooserType, the kinds of choosing, also used as request codes.
package com.kbeanie.imagechooser.api;

public class ChooserType {
    /** Pick an existing picture (gallery / documents). */
    public static final int REQUEST_PICK_PICTURE = 291;
    /** Take a picture with the camera. */
    public static final int REQUEST_CAPTURE_PICTURE = 294;
}
