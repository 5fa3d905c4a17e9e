package com.talromex.newmerchant.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.kbeanie.imagechooser.api.ChooserType;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.kbeanie.imagechooser.exceptions.ChooserException;

/**
 * Lets the user take a photo or pick one from the gallery. The camera or gallery is started for
 * result with request code ChooserType.REQUEST_CAPTURE_PICTURE (294) or
 * ChooserType.REQUEST_PICK_PICTURE (291); the activity must pass that result to doSubmit, and the
 * picture then reaches the listener's onImageChosen on a worker thread.
 */
public class ImageChooser {

    /**
     * Index 0 starts the camera; any other index starts the gallery.
     */
    private static final String[] ITEMS = {"拍照", "从相册选择"};

    private final Activity activity;
    private final ImageChooserListener listener;
    private final boolean shouldCreateThumbnails;

    private ImageChooserManager imageChooserManager;
    /**
     * The request type the current manager was built for; doSubmit rebuilds the manager when the
     * result's code differs.
     */
    private int chooserType;
    /** Where the camera writes the photo; kept for doSubmit. */
    private String filePath;

    /**
     * @param shouldCreateThumbnails whether smaller copies are made; without them the thumbnail
     *                               paths of the chosen image are the picture itself
     */
    public ImageChooser(Activity activity, ImageChooserListener listener, boolean shouldCreateThumbnails) {
        this.activity = activity;
        this.listener = listener;
        this.shouldCreateThumbnails = shouldCreateThumbnails;
    }

    /**
     * Asks "拍照" or "从相册选择" and starts the chosen one.
     */
    public void choose() {
        new AlertDialog.Builder(activity)
                .setItems(ITEMS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == 0) {
                            start(ChooserType.REQUEST_CAPTURE_PICTURE);
                        } else {
                            start(ChooserType.REQUEST_PICK_PICTURE);
                        }
                    }
                })
                .show();
    }

    /**
     * Hands the camera or gallery result (only for RESULT_OK) to the chooser that started it.
     */
    public void doSubmit(int requestCode, Intent data) {
        // The manager is rebuilt when it is missing or was made for the other request type.
        if (imageChooserManager == null || chooserType != requestCode) {
            // the chooser was lost, e.g. the activity was recreated while the camera was open
            chooserType = requestCode;
            imageChooserManager = new ImageChooserManager(activity, requestCode, shouldCreateThumbnails);
            imageChooserManager.setImageChooserListener(listener);
            // The rebuilt manager is given the path the camera was told to write to, so it can
            // find the photo.
            imageChooserManager.reinitialize(filePath);
        }
        imageChooserManager.submit(requestCode, data);
    }

    private void start(int type) {
        chooserType = type;
        imageChooserManager = new ImageChooserManager(activity, type, shouldCreateThumbnails);
        imageChooserManager.setImageChooserListener(listener);
        try {
            // choose starts the camera or gallery; for the camera it returns the path the photo
            // will be written to.
            filePath = imageChooserManager.choose();
        } catch (ChooserException e) {
            e.printStackTrace();
            // A failure to start reaches the same listener that receives a picked picture.
            listener.onError(e.getMessage());
        }
    }
}
