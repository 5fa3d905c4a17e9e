// Stand-in for kbeanie image-chooser (coomar2841/image-chooser-library 1.x), which no registry here serves:
// com.kbeanie.imagechooser.api.ChosenImages, several chosen pictures (multiple selection). The
// listener method that receives it is never called by this stand-in, which chooses one picture.
package com.kbeanie.imagechooser.api;

public class ChosenImages {
}
