// Stand-in for kbeanie image-chooser (coomar2841/image-chooser-library 1.x), which no registry here serves:
// com.kbeanie.imagechooser.api.ImageChooserListener. Called on the chooser's worker thread.
package com.kbeanie.imagechooser.api;

public interface ImageChooserListener {
    void onImageChosen(ChosenImage image);

    void onError(String reason);

    void onImagesChosen(ChosenImages images);
}
