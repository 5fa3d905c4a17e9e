/*
 * Opens the camera preview, lets the decode handler read one code, and hands the text to whichever
 * screen listens on the EventBus. initalizeViews reads scanType, so it depends on
 * initalizeViewData having run first; it also initializes CameraManager, which later calls reach
 * through CameraManager.get(). The camera opens in onResume when the preview surface already
 * exists, or else in surfaceCreated. onPause quits the decode handler and closes the driver, so
 * each resume builds a new handler. The handler reports reads to handleDecode, which beeps and
 * vibrates, then either restarts decoding or posts the result and finishes.
 */
package com.talromex.newmerchant.module.qrcode;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.model.EventScanCode;
import com.talromex.newmerchant.model.ScanType;
import com.talromex.newmerchant.utils.AnimationUtils;
import com.talromex.newmerchant.utils.ToastShowUtils;
import com.talromex.newmerchant.utils.zxing.camera.CameraManager;
import com.talromex.newmerchant.utils.zxing.decoding.CaptureActivityHandler;
import com.talromex.newmerchant.utils.zxing.decoding.InactivityTimer;
import com.talromex.newmerchant.utils.zxing.view.ViewfinderView;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.Vector;

/**
 * 描述:通用扫码页。按 IntentStart 传来的扫码类型(SCAN_TYPE, 枚举名字符串)扫一个码,
 * 扫到后把码和扫码类型作为 EventScanCode 发出并关闭页面, 由发起扫码的页面按类型处理。
 */
public class MipcaActivityCapture extends BaseActivityCapture {

    @Bind(R.id.txt_scan_title)
    TextView txt_scan_title;

    /**
     * Beep volume for both channels on MediaPlayer's 0.0 to 1.0 scale, so one tenth of full
     * volume.
     */
    private static final float BEEP_VOLUME = 0.10f;

    /**
     * Vibration length in milliseconds for each read.
     */
    private static final long VIBRATE_DURATION = 200L;

    /**
     * Decode handler. It is null until initCamera opens the camera and is set back to null by
     * onPause, so getHandler and handleDecode may see null.
     */
    private CaptureActivityHandler handler;

    /**
     * True from surfaceCreated until surfaceDestroyed. onResume uses it to choose between opening
     * the camera now and waiting for the callback.
     */
    private boolean hasSurface;

    /**
     * Cleared to null on each resume and passed unchanged to the decode handler, as is
     * characterSet.
     */
    private Vector<BarcodeFormat> decodeFormats;

    private String characterSet;

    private InactivityTimer inactivityTimer;

    /**
     * Prepared beep player. It stays null while no resume has had beeps on, or when loading the
     * sound failed.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Recomputed on each resume from the ringer mode. A player, once made, is kept even if this
     * later turns false.
     */
    private boolean playBeep;

    private boolean vibrate;

    private ViewfinderView viewfinderView;

    /**
     * Sent with the result so the listening screen knows what was scanned; unknown or missing text
     * falls back to ORDER (see ScanType.getScanType).
     */
    private ScanType scanType;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_mipca_capture;
    }

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        scanType = ScanType.getScanType(getIntent().getStringExtra(IntentStart.SCAN_TYPE));
    }

    @Override
    protected void initalizeViews() {
        txt_scan_title.setText(scanType.getCaption());
        //照相机初始化
        CameraManager.init(getApplication());
        viewfinderView = findViewById(R.id.viewfinder_view);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // After the surface exists no surfaceCreated callback comes again, so the camera is opened
        // here; otherwise opening waits for surfaceCreated.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent and vibrate ringer modes both mute the beep for this visit; vibration is
        // unaffected.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // Only creates a player when beeps are on and none exists yet.
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Quit the handler before closing the driver, and drop it so the next initCamera builds a
        // fresh one instead of reusing a stopped handler.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    /**
     * Back leaves without posting any EventScanCode, so the caller gets no result, then plays the
     * exit animation.
     */
    @OnClick({R.id.btn_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                AnimationUtils.showActivityExitAnim(this);
                break;
        }
    }

    /**
     * Called by the decode handler for each code read. A non-empty code is posted with the scan
     * type and the screen closes; an empty one shows a failure and scanning goes on.
     */
    @Override
    public void handleDecode(Result result, Bitmap barcode) {
        // Beep and vibration run for every read, including an empty one that is then rejected.
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        String resultString = result.getText();
        if (StringUtils.isEmpty(resultString)) {
            ToastShowUtils.showToastErrorMsg(this, getString(R.string.scan_fail));
            // The handler is null after onPause, so there is nothing to restart.
            if (handler != null) {
                handler.restartPreviewAndDecode();
            }
        } else {
            EventScanCode eventScanCode = new EventScanCode();
            eventScanCode.setScanCode(resultString);
            eventScanCode.setScanType(scanType);
            EventBus.getDefault().post(eventScanCode);
            finish();
        }
    }

    /**
     * If the camera cannot be opened nothing is decoded; the handler is created only once.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // Within one resume, both onResume and surfaceCreated could reach here; this check keeps a
        // single handler.
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onResume then registers the callback and waits for a new surface.
        hasSurface = false;
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /**
     * Loads the raw beep into a MediaPlayer on the music stream and binds the volume keys to that
     * stream for this screen. On IOException the player is dropped and reads stay silent.
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    /**
     * The beep needs both playBeep and a loaded player; vibration depends only on vibrate.
     */
    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * Rewinds after each beep so the next start plays the sound from its beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    protected void onDestroy() {
        // The player is released here, not in onPause, so it survives pause and resume.
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
