// Stand-in for kbeanie image-chooser (coomar2841/image-chooser-library 1.x), which no registry here serves:
// com.kbeanie.imagechooser.exceptions.ChooserException, thrown when choosing cannot start.
package com.kbeanie.imagechooser.exceptions;

public class ChooserException extends Exception {

    public ChooserException(String message) {
        super(message);
    }

    public ChooserException(Exception cause) {
        super(cause);
    }
}
