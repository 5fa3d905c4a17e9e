// Stand-in for kbeanie image-chooser (coomar2841/image-chooser-library 1.x), which no registry here serves:
// com.kbeanie.imagechooser.api.ChosenImage, the local files of a chosen picture.
package com.kbeanie.imagechooser.api;

public class ChosenImage {

    private final String filePathOriginal;
    private final String fileThumbnail;

    ChosenImage(String filePathOriginal, String fileThumbnail) {
        this.filePathOriginal = filePathOriginal;
        this.fileThumbnail = fileThumbnail;
    }

    /** Path of the full-size picture. */
    public String getFilePathOriginal() {
        return filePathOriginal;
    }

    /** Path of the thumbnail (half size; the original itself when the chooser makes no thumbnails). */
    public String getFileThumbnail() {
        return fileThumbnail;
    }
}
