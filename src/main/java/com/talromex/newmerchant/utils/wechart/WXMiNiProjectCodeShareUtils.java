package com.talromex.newmerchant.utils.wechart;

import android.graphics.BitmapFactory;

import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.base.wxconfig.ConfigFactory;
import com.talromex.newmerchant.base.wxconfig.WxConfig;
import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.model.MiNiProjectRequest;
import com.talromex.newmerchant.model.WXToken;
import com.talromex.newmerchant.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Downloads the mini program code (小程序码) for a shared page and saves it under the given file
 * name in the app's folder (FileUtils.getUrlByFileName), then tells the registered listener on the
 * main thread. One shared instance with one listener: the screen that shares last gets the result.
 */
public class WXMiNiProjectCodeShareUtils {

    /**
     * Folder name given to FileUtils.getUrlByFileName; both download routes save under it.
     */
    private static final String PACKAGE_NAME = "com.talromex.newmerchant";

    private static WXMiNiProjectCodeShareUtils instance;

    /**
     * Only one listener is held; setting another replaces it. While it is null, results are
     * dropped.
     */
    private PictureDownLoadSuccessful pictureDownLoadSuccessful;

    /**
     * Result of a code download.
     */
    public interface PictureDownLoadSuccessful {
        /**
         * The code was saved; imageUrl is the picture the caller passed along for the poster.
         */
        void success(Constant.ShareType shareType, String imageUrl);

        /**
         * The code could not be fetched or saved.
         */
        void fail();
    }

    private WXMiNiProjectCodeShareUtils() {
    }

    /**
     * Synchronized so that two threads calling first at the same time cannot create two instances.
     */
    public static synchronized WXMiNiProjectCodeShareUtils getInstance() {
        if (instance == null) {
            instance = new WXMiNiProjectCodeShareUtils();
        }
        return instance;
    }

    /**
     * Pass null to stop deliveries, for instance when the sharing screen goes away.
     */
    public void setPictureDownLoadSuccessfulListener(PictureDownLoadSuccessful listener) {
        this.pictureDownLoadSuccessful = listener;
    }

    /**
     * Gets the code through the app's own server, which holds the mini program's credentials.
     */
    public void getMiNiProjectCodeByLocal(final Constant.ShareType shareType, final String imageUrl, String page,
                                          String scene, final String fileName) {
        saveAndNotify(getDataRepository().getWXQrCode(page, scene), shareType, imageUrl, fileName);
    }

    /**
     * Gets an access token for the mini program from WeChat, then the code for page and scene
     * from WeChat's getwxacodeunlimit.
     */
    public void getToken(final Constant.ShareType shareType, final String imageUrl, final String page,
                         final String scene, final String fileName) {
        final DataRepository dataRepository = getDataRepository();
        WxConfig config = ConfigFactory.getInstance().getConfig();
        Observable<InputStream> code = dataRepository
                .getWXToken("client_credential", config.getMiniProjectAppId(), config.getMiniProjectAppSecret())
                .flatMap(new Func1<WXToken, Observable<InputStream>>() {
                    @Override
                    public Observable<InputStream> call(WXToken wxToken) {
                        MiNiProjectRequest request = new MiNiProjectRequest();
                        request.setPage(page);
                        request.setScene(scene);
                        // A new token is fetched for every code; it is not kept between calls.
                        return dataRepository.getMiNiProjectCode(wxToken.getAccess_token(), request);
                    }
                });
        saveAndNotify(code, shareType, imageUrl, fileName);
    }

    private DataRepository getDataRepository() {
        return NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository();
    }

    /**
     * Writes the stream to the file on an io thread. A body that is not a picture (WeChat answers
     * errors with JSON) counts as a failure.
     */
    private void saveAndNotify(Observable<InputStream> source, final Constant.ShareType shareType,
                               final String imageUrl, final String fileName) {
        // subscribeOn(io) covers the whole chain, so the network requests and this file write both
        // run off the main thread.
        source.map(new Func1<InputStream, Boolean>() {
                    @Override
                    public Boolean call(InputStream inputStream) {
                        String path = FileUtils.getUrlByFileName(PACKAGE_NAME, fileName);
                        try {
                            // A failed write reports false and so ends in fail(); writeFile has
                            // closed the stream either way.
                            writeFile(inputStream, new File(path));
                        } catch (IOException e) {
                            e.printStackTrace();
                            return false;
                        }
                        // inJustDecodeBounds reads only the header. When the file is not a
                        // decodable picture, outWidth and outHeight are not set to positive sizes,
                        // so the test below fails.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(path, options);
                        // A rejected body stays in the file until the next save under the same
                        // name overwrites it.
                        return options.outWidth > 0 && options.outHeight > 0;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (pictureDownLoadSuccessful != null) {
                            pictureDownLoadSuccessful.fail();
                        }
                    }

                    @Override
                    public void onNext(Boolean saved) {
                        // The listener is read when the result arrives, so it goes to whichever
                        // listener was set last, not the one set at call time.
                        if (pictureDownLoadSuccessful == null) {
                            return;
                        }
                        if (saved) {
                            pictureDownLoadSuccessful.success(shareType, imageUrl);
                        } else {
                            pictureDownLoadSuccessful.fail();
                        }
                    }
                });
    }

    /**
     * Closes both streams, even on failure. The caller must not use inputStream afterwards.
     */
    private static void writeFile(InputStream inputStream, File file) throws IOException {
        FileOutputStream fos = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[2048];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
        } finally {
            fos.close();
            inputStream.close();
        }
    }
}
