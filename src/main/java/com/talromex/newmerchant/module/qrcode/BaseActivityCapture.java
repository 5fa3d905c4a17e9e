/*
 * Declares what a QR-code scanning activity must supply on top of BaseActivity and its
 * SurfaceHolder callbacks: a Handler, the ViewfinderView, a way to redraw that view, and a
 * callback that receives each decoded zxing Result with its bitmap.
 */
package com.talromex.newmerchant.module.qrcode;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.talromex.newmerchant.base.BaseActivity;
import com.talromex.newmerchant.utils.zxing.view.ViewfinderView;
import com.google.zxing.Result;

/**
 * 描述:    二维码扫描
 **/
public abstract class BaseActivityCapture extends BaseActivity implements SurfaceHolder.Callback {

    public abstract Handler getHandler();
    public abstract ViewfinderView getViewfinderView();
    public abstract void drawViewfinder();
    public abstract void handleDecode(Result rawResult, Bitmap barcode);

}
