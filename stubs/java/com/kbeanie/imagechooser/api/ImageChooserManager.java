// Stand-in for kbeanie image-chooser (coomar2841/image-chooser-library 1.x), which no registry here serves:
// com.kbeanie.imagechooser.api.ImageChooserManager. choose() starts the gallery (pick) or camera
// (capture) activity with the type as request code; submit() takes that activity's result, copies
// the picture the result Intent points at (content or file Uri; for a capture without one, the file
// handed to the camera) into the chooser's folder, makes thumbnails if asked, and hands the files
// to the listener from a worker thread.
package com.kbeanie.imagechooser.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.kbeanie.imagechooser.exceptions.ChooserException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageChooserManager {

    /** Folder (under the app's external files) for copies and thumbnails. */
    private static final String FOLDER = "bimagechooser";

    private final Activity activity;
    private final int type;
    private final boolean shouldCreateThumbnails;
    private ImageChooserListener listener;
    /** The file the camera was asked to write (capture only). */
    private String filePathOriginal;

    public ImageChooserManager(Activity activity, int type, boolean shouldCreateThumbnails) {
        this.activity = activity;
        this.type = type;
        this.shouldCreateThumbnails = shouldCreateThumbnails;
    }

    public void setImageChooserListener(ImageChooserListener listener) {
        this.listener = listener;
    }

    /** After the activity was recreated: the capture path that choose() returned before. */
    public void reinitialize(String path) {
        this.filePathOriginal = path;
    }

    /**
     * Starts the chooser activity for result (request code = type). Returns the path the camera
     * will write for a capture, null for a pick.
     */
    public String choose() throws ChooserException {
        if (listener == null) {
            throw new ChooserException("ImageChooserListener cannot be null. Forgot to set ImageChooserListener???");
        }
        Intent intent;
        switch (type) {
            case ChooserType.REQUEST_PICK_PICTURE:
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                break;
            case ChooserType.REQUEST_CAPTURE_PICTURE:
                filePathOriginal = new File(getDirectory(), System.currentTimeMillis() + ".jpg").getAbsolutePath();
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filePathOriginal)));
                break;
            default:
                throw new ChooserException("Cannot choose a video/file with an ImageChooserManager");
        }
        try {
            activity.startActivityForResult(intent, type);
        } catch (ActivityNotFoundException e) {
            throw new ChooserException(e);
        }
        return type == ChooserType.REQUEST_CAPTURE_PICTURE ? filePathOriginal : null;
    }

    /** Takes the result of the activity choose() started (call it from onActivityResult on RESULT_OK). */
    public void submit(int requestCode, Intent data) {
        if (requestCode != type) {
            listener.onError("onActivityResult requestCode is different from the type the chooser was initialized with.");
            return;
        }
        final Uri uri = data == null ? null : data.getData();
        final String capturedPath = filePathOriginal;
        if (uri == null && (type != ChooserType.REQUEST_CAPTURE_PICTURE || capturedPath == null)) {
            listener.onError("Image Uri was null!");
            return;
        }
        new Thread() {
            @Override
            public void run() {
                try {
                    String original = uri == null ? capturedPath : copyToFolder(uri);
                    String thumbnail = shouldCreateThumbnails ? createThumbnail(original, 2, "_thumb") : original;
                    listener.onImageChosen(new ChosenImage(original, thumbnail));
                } catch (IOException e) {
                    listener.onError(e.getMessage());
                }
            }
        }.start();
    }

    private File getDirectory() {
        File directory = activity.getExternalFilesDir(FOLDER);
        if (directory == null) {
            directory = new File(activity.getFilesDir(), FOLDER);
        }
        directory.mkdirs();
        return directory;
    }

    /** A local file holding the picture: the file itself for a file Uri, otherwise a copy. */
    private String copyToFolder(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(uri));
        File file = new File(getDirectory(), System.currentTimeMillis() + "." + (extension == null ? "jpg" : extension));
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Could not open " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
        return file.getAbsolutePath();
    }

    /** Writes the picture scaled down by sampleSize next to the original, with suffix before the extension. */
    private String createThumbnail(String original, int sampleSize, String suffix) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        InputStream in = new FileInputStream(original);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        if (bitmap == null) {
            throw new IOException("Could not decode " + original);
        }
        int dot = original.lastIndexOf('.');
        String path = (dot > original.lastIndexOf('/') ? original.substring(0, dot) : original) + suffix + ".jpg";
        OutputStream out = new FileOutputStream(path);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return path;
    }
}
