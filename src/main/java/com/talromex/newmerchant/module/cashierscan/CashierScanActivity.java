/*
 * Runs the scan-to-cart cashier screen: a camera preview feeds a decode handler, and each decoded
 * barcode or typed search string goes to the presenter. The presenter answers through the view
 * callbacks here, such as refreshShoppingCarData, showSubTotal and showProductAllNum. The cart
 * list belongs to the presenter and is shared with the list adapter; this class edits it in place
 * and treats item 0 as the product shown in the current-item panel. A discount dialog works out a
 * reduction exposed through getInputAmount, and every cart refresh sets it back to zero. The
 * presenter must come back through setPresenter inside initalizeViews before the adapter is built.
 * EventBus registration in initalizeViewData is undone in onDestroy.
 */
package com.talromex.newmerchant.module.cashierscan;

import android.app.AlertDialog;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.gomorelibrary.utils.DialogUtils;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.gomorelibrary.view.sweetdialog.SweetAlertDialog;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.model.EventCashierProductChange;
import com.talromex.newmerchant.model.EventCashierToSettlement;
import com.talromex.newmerchant.model.OfflineOrderParam;
import com.talromex.newmerchant.model.PayMethodType;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.module.cashierscan.adapter.PopRecyclerViewAdapter;
import com.talromex.newmerchant.module.qrcode.BaseActivityCapture;
import com.talromex.newmerchant.utils.AnimationUtils;
import com.talromex.newmerchant.utils.BigDecimalUtils;
import com.talromex.newmerchant.utils.EditTextUtil;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.ToastShowUtils;
import com.talromex.newmerchant.utils.zxing.camera.CameraManager;
import com.talromex.newmerchant.utils.zxing.decoding.CaptureActivityHandler;
import com.talromex.newmerchant.utils.zxing.decoding.InactivityTimer;
import com.talromex.newmerchant.utils.zxing.view.ViewfinderView;
import com.talromex.newmerchant.view.BadgeView;
import com.talromex.newmerchant.view.MyLinearLayoutManager;
import com.talromex.newmerchant.view.ShoppingCarRecyclerView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Vector;

/**
 * Acts as the contract's view and also as the surface callback registered in onResume, so camera
 * opening follows the preview surface as well as the activity lifecycle.
 */
public class CashierScanActivity extends BaseActivityCapture implements CashierScanContract.View {
    @Bind(R.id.layout_search)
    LinearLayout layout_search;

    @Bind(R.id.edt_search)
    EditText edt_search;

    @Bind(R.id.img_delete_search)
    ImageView img_delete_search;

    @Bind(R.id.txt_scan_code_des)
    TextView txt_scan_code_des;

    @Bind(R.id.view_floating_shopping_car_bg)
    View view_floating_shopping_car_bg;

    @Bind(R.id.layout_bottom_shopping_car)
    LinearLayout layout_bottom_shopping_car;

    @Bind(R.id.layout_shopping_car_list)
    LinearLayout layout_shopping_car_list;

    @Bind(R.id.shopping_car_recycler_view)
    ShoppingCarRecyclerView shoppingCarRecyclerView;

    @Bind(R.id.img_shopping_car)
    ImageView img_shopping_car;

    @Bind(R.id.txt_all_num)
    TextView txt_all_num;

    @Bind(R.id.txt_total)
    TextView txt_total;

    @Bind(R.id.layout_line)
    LinearLayout layout_line;

    @Bind(R.id.layout_current_add_product)
    LinearLayout layout_current_add_product;

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.total)
    TextView total;

    @Bind(R.id.number)
    TextView number;

    @Bind(R.id.layout_sub_num)
    LinearLayout layout_sub_num;

    @Bind(R.id.layout_member_price)
    LinearLayout layout_member_price;

    @Bind(R.id.txt_member_price)
    TextView txt_member_price;

    @Bind(R.id.txt_member_priceLabel)
    TextView txt_member_priceLabel;

    private PopupWindow popupWindow;

    /**
     * Non-null only between a successful camera open in initCamera and onPause, so getHandler and
     * the delayed restart both have to cope with null.
     */
    private CaptureActivityHandler handler;

    /**
     * Fraction of the stream volume applied to both channels of the beep.
     */
    private static final float BEEP_VOLUME = 0.10f;

    /**
     * True while the preview surface exists. onResume uses it to choose between opening the camera
     * at once and waiting for surfaceCreated.
     */
    private boolean hasSurface;

    /**
     * Reset to null on each resume, together with characterSet, and passed as is to a new capture
     * handler.
     */
    private Vector<BarcodeFormat> decodeFormats;

    private String characterSet;

    /**
     * Notified of each decode in handleDecode and shut down in onDestroy.
     */
    private InactivityTimer inactivityTimer;

    /**
     * Prepared once and reused for every beep. It stays null when beeping is off or the sound
     * could not be loaded, and then playBeepSoundAndVibrate plays nothing.
     */
    private MediaPlayer mediaPlayer;

    private boolean playBeep;

    private boolean vibrate;

    private ViewfinderView viewfinderView;

    /**
     * In milliseconds, as Vibrator.vibrate takes them.
     */
    private static final long VIBRATE_DURATION = 200L;

    private PopRecyclerViewAdapter popRecyclerViewAdapter;

    CashierScanContract.Presenter mPresenter;

    private BadgeView badgeView;

    /**
     * Set when a product leaves the cart through the minus button, through clear (item 0), or when
     * the only list entry is removed. The add button uses it to put the product back with quantity
     * 1 once the cart is empty.
     */
    StoreProductDTO lastStoreProduct;

    /**
     * Reduction confirmed in the discount dialog and exposed by getInputAmount.
     * refreshShoppingCarData resets it to zero, so any cart change drops a confirmed discount.
     */
    BigDecimal inputAmount = BigDecimal.ZERO;
    /**
     * Reduction being edited while the discount dialog is open; only the confirm button copies it
     * into inputAmount.
     */
    BigDecimal inputChangeAmount = BigDecimal.ZERO;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_cashier_scan;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initalizeViewData() {
        // Pairs with the unregister in onDestroy; the two onEventMainThread methods receive
        // nothing before this runs.
        super.initalizeViewData();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initalizeViews() {
        view_floating_shopping_car_bg.setBackgroundResource(R.color.transparent);
        // The search box is sized from the screen: its width is four fifths of the screen width,
        // and its top edge sits half that width above the vertical center. For a 1080 by 1920
        // screen, the width is 864 and the top margin is 960 minus 432, which is 528.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout_search.getLayoutParams();
        params.width = DensityUtil.getScreenW(this) * 4 / 5;
        int marginTop = DensityUtil.getScreenH(this) / 2 - params.width / 2;
        params.setMargins(0, marginTop, 0, 0);
        layout_search.setLayoutParams(params);

        RelativeLayout.LayoutParams paramsText = (RelativeLayout.LayoutParams) txt_scan_code_des.getLayoutParams();
        // Places the hint just below the bottom of the same centered square. With the numbers
        // above, 960 plus 432 gives a top margin of 1392.
        int marginTopText = DensityUtil.getScreenH(this) / 2 + params.width / 2;
        paramsText.setMargins(0, marginTopText, 0, 0);
        txt_scan_code_des.setLayoutParams(paramsText);

        //照相机初始化
        CameraManager.init(getApplication());

        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        // No surface is known yet, so surfaceCreated or onResume decides when the camera opens.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        // mPresenter is assigned only in setPresenter, and the adapter below already calls
        // mPresenter. This construction therefore has to hand the presenter back through that
        // method.
        new CashierScanPresenter(NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository(), this);

        // The list panel and its dimming background start hidden; the cart icon shows and hides
        // them together.
        layout_shopping_car_list.setVisibility(View.GONE);
        view_floating_shopping_car_bg.setVisibility(View.GONE);

        // The adapter gets the presenter's own list, so its removals and quantity changes and the
        // edits in onClick all act on one shared cart.
        popRecyclerViewAdapter = new PopRecyclerViewAdapter(mPresenter.getProductList(), new PopRecyclerViewAdapter.OnChangeShoppingListener() {
            @Override
            public void numChange() {
                refreshShoppingCarData();
            }

            @Override
            public void itemRemove(int position) {
                // Remembers the product before the last entry is removed, so the add button can
                // restore it.
                if (mPresenter.getProductList().size() == 1) {
                    lastStoreProduct = mPresenter.getProductList().get(0);
                }
                mPresenter.getProductList().remove(position);
                refreshShoppingCarData();
            }
        });
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        shoppingCarRecyclerView.setLayoutManager(layoutManager);
        shoppingCarRecyclerView.setAdapter(popRecyclerViewAdapter);

        badgeView = new BadgeView(this);
        badgeView.setTargetView(img_shopping_car);
        badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);

        // Draws the initial state, including a zero subtotal and count, before any scan.
        refreshShoppingCarData();

        EditTextUtil.searchEditText(edt_search, img_delete_search, new EditTextUtil.EditTextSearchListener() {
            @Override
            public void search(View view, String searchString) {
                // Empty input is ignored. Non-empty input is searched like a scanned barcode, and
                // the box is cleared for the next entry.
                if (StringUtils.isNotEmpty(searchString)) {
                    searchProduct(searchString);
                    edt_search.setText("");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // If the surface survived the pause, the camera reopens here. Otherwise the activity waits
        // for surfaceCreated, which opens it once.
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // Push-buffer type is what camera preview needs on old Android versions; newer
            // versions set it themselves and ignore this call.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        // The beep is on only in normal ringer mode, so silent and vibrate modes stay quiet.
        // Vibration is switched on at every resume regardless.
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        // Quits the decode handler before closing the camera driver. Clearing handler lets
        // initCamera create a new one after the next open.
        super.onPause();
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    public void handleDecode(Result result, Bitmap barcode) {
        // The feedback and the inactivity reset happen for every decode, even one whose text is
        // empty. Only non-empty text reaches the presenter, which works out what kind of code it
        // is.
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        String resultString = result.getText();
        if (StringUtils.isEmpty(resultString)) {
            Toast.makeText(this, "扫描失败", Toast.LENGTH_SHORT).show();
        } else {
            mPresenter.getCodeTypeByScanCode(resultString);
        }
    }

    @Override
    public void searchProduct(final String productBarCode) {
        // A barcode already in the cart needs confirmation before it is queried again, and only
        // the confirm button goes on to the query.
        if (mPresenter.isHaveProduct(productBarCode)) {
            DialogUtils.confirmDialog(this, getString(R.string.tips_sweet), getString(R.string.repeat_add_shopping_car), new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    DialogUtils.closeLoadingDialog();
                    mPresenter.queryProduct(productBarCode);
                }
            });
        } else {
            mPresenter.queryProduct(productBarCode);
        }
    }

    @Override
    public void toCashPayMethodActivity(OfflineOrderParam offlineOrderParam) {
        IntentStart.getInstance().startCashPayMethodActivity(this, offlineOrderParam);
    }

    @Override
    public void toOrderStatusQuery(OfflineOrderParam offlineOrderParam) {
        IntentStart.getInstance().startOrderStatusQueryActivity(this, offlineOrderParam);
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // An IOException or RuntimeException from opening the driver ends here with handler still
        // null. No decoding starts, and getHandler returns null until a later open succeeds.
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // Allows one handler per open period; the null check stops a repeated open from creating a
        // second one.
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats,
                    characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag makes only the first creation open the camera; when it was already true,
        // onResume has opened the camera itself.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume wait for surfaceCreated instead of opening the
        // camera on a surface that is gone.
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

    private void initBeepSound() {
        // Built at most once, and only while beeping is on. A resume in silent mode skips it, and
        // a later resume in normal mode builds it.
        if (playBeep && mediaPlayer == null) {
            // Lets the hardware volume keys adjust the music stream that the beep plays on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                // The descriptor is closed once the player has its data source. On an IOException
                // the player is dropped, so no beep plays and the next resume tries again.
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    private void playBeepSoundAndVibrate() {
        // Beeps only when a prepared player exists, and vibrates for VIBRATE_DURATION whenever
        // vibrate is set.
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * Rewinds the beep after it finishes, so the next start plays it from the beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    @OnClick({
            R.id.btn_back, R.id.txt_discounts, R.id.clear, R.id.txt_go_to_settlement,
            R.id.img_shopping_car, R.id.view_floating_shopping_car_bg, R.id.txt_all_product,
            R.id.layout_directly_cashier, R.id.button_sub, R.id.button_add})
    void onClick(View view) {
        // One handler serves the ten ids wired in the binder and tells the views apart by id.
        switch (view.getId()) {
            case R.id.txt_all_product:
                IntentStart.getInstance().startAllProductCategoryActivity(this);
                break;
            case R.id.layout_directly_cashier:
                IntentStart.getInstance().startDirectlyPayActivity(this);
                break;
            case R.id.btn_back:
                AnimationUtils.showActivityExitAnim(this);
                finish();
                break;
            case R.id.txt_discounts:
                // The discount button checks the application-wide shoppingCarProductList rather
                // than the presenter's list that the other cases use.
                if (NewMerchantApplication.shoppingCarProductList != null && NewMerchantApplication.shoppingCarProductList.size() > 0) {
                    showDiscountsDialog();
                } else {
                    showMessage(getString(R.string.please_add_product));
                }
                break;
            case R.id.clear:
                // After confirmation, remembers item 0 for the add button, empties the shared
                // cart, redraws, and hides the list panel and its background.
                DialogUtils.confirmDialog(this, getString(R.string.tips_sweet), getString(R.string.confirm_clear_shopping_car), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        DialogUtils.closeLoadingDialog();
                        if (mPresenter.getProductList().size() > 0) {
                            lastStoreProduct = mPresenter.getProductList().get(0);
                        }
                        mPresenter.getProductList().clear();
                        refreshShoppingCarData();
                        layout_shopping_car_list.setVisibility(View.GONE);
                        view_floating_shopping_car_bg.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.txt_go_to_settlement:
                // Settlement needs at least one product; with one, the pay-method choice opens
                // from the bottom.
                if (mPresenter.getProductList().size() == 0) {
                    showMessage(getString(R.string.please_add_product));
                } else {
                    showPayMethodPopupWindow();
                }
                break;
            case R.id.view_floating_shopping_car_bg:
                // Tapping the dimmed background closes the list panel if it is open.
                if (layout_shopping_car_list.getVisibility() == View.VISIBLE) {
                    layout_shopping_car_list.setVisibility(View.GONE);
                    view_floating_shopping_car_bg.setVisibility(View.GONE);
                }
                break;
            case R.id.img_shopping_car:
                // With an empty cart, only a message is shown; otherwise the list panel and its
                // background are shown or hidden together.
                if (mPresenter.getProductList().size() == 0) {
                    showMessage(getString(R.string.please_add_product));
                } else if (layout_shopping_car_list.getVisibility() == View.VISIBLE) {
                    layout_shopping_car_list.setVisibility(View.GONE);
                    view_floating_shopping_car_bg.setVisibility(View.GONE);
                } else {
                    layout_shopping_car_list.setVisibility(View.VISIBLE);
                    view_floating_shopping_car_bg.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.button_sub:
                // Works on item 0, the product in the current-item panel. A quantity above 1 drops
                // by one, so 3 becomes 2. A quantity of 1 or less removes the product and keeps it
                // in lastStoreProduct.
                StoreProductDTO storeProductSub = mPresenter.getProductList().get(0);
                if (storeProductSub.getProductNum().compareTo(BigDecimal.ONE) == 1) {
                    BigDecimal subtract = storeProductSub.getProductNum().subtract(new BigDecimal(1));
                    storeProductSub.setProductNum(subtract);
                    refreshShoppingCarData();
                } else {
                    lastStoreProduct = storeProductSub;
                    mPresenter.getProductList().remove(0);
                    refreshShoppingCarData();
                }
                break;
            case R.id.button_add:
                // With items in the cart, item 0 gains one, so 2 becomes 3. With an empty cart,
                // the last removed product comes back at quantity 1; with neither, nothing
                // happens.
                if (mPresenter.getProductList().size() > 0) {
                    StoreProductDTO storeProductAdd = mPresenter.getProductList().get(0);
                    BigDecimal add = storeProductAdd.getProductNum().add(new BigDecimal(1));
                    storeProductAdd.setProductNum(add);
                    refreshShoppingCarData();
                } else if (lastStoreProduct != null) {
                    lastStoreProduct.setProductNum(BigDecimal.ONE);
                    mPresenter.getProductList().add(lastStoreProduct);
                    refreshShoppingCarData();
                }
                break;
        }
    }


    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(this, getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastMsg(this, msg);
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastErrorMsg(this, msg);
        }
    }

    @Override
    public void refreshShoppingCarData() {
        popRecyclerViewAdapter.notifyDataSetChanged();
        inputAmount = BigDecimal.ZERO;
        mPresenter.subTotal();
        mPresenter.subProductAllNum();

        if (mPresenter.getProductList().size() > 0) {
            layout_sub_num.setVisibility(View.VISIBLE);
            StoreProductDTO storeProductDTO = mPresenter.getProductList().get(0);
            if (!TextUtils.isEmpty(storeProductDTO.getName())) {
                title.setText(storeProductDTO.getName());
            }
            if (storeProductDTO.getProductNum() != null) {
                number.setText(storeProductDTO.getProductNum().toString());
            }
            // The line total needs both quantity and sell price; if either is missing, 0.00 is
            // shown.
            if (storeProductDTO.getProductNum() != null && storeProductDTO.getSellPrice() != null) {
                total.setText(showTotal(storeProductDTO));
            } else {
                total.setText("0.00");
            }
            // The member price appears only when member data exists, member pricing is on and the
            // product has a member price. A null price label shows as empty text.
            if (NewMerchantApplication.memberVipDTO != null && NewMerchantApplication.memberVipDTO.isOpenMemberPrice() && storeProductDTO.getMemberPrice() != null) {
                layout_member_price.setVisibility(View.VISIBLE);
                txt_member_price.setText(BigDecimalUtils.forMate(storeProductDTO.getMemberPrice()).toString());
                txt_member_priceLabel.setText(NewMerchantApplication.memberVipDTO.getPriceLabel() == null ? "" : NewMerchantApplication.memberVipDTO.getPriceLabel());
            } else {
                layout_member_price.setVisibility(View.GONE);
            }
        } else {
            // With an empty cart, the panel total is cleared, the panel is hidden, and an open
            // list panel is closed.
            total.setText("0.00");
            layout_sub_num.setVisibility(View.GONE);
            if (layout_shopping_car_list.getVisibility() == View.VISIBLE) {
                layout_shopping_car_list.setVisibility(View.GONE);
                view_floating_shopping_car_bg.setVisibility(View.GONE);
            }
        }
    }

    private String showTotal(final StoreProductDTO storeProductDTO) {
        // Quantity times sell price, so 3 times 2.50 gives 7.50, formatted by
        // BigDecimalUtils.forMate for display.
        BigDecimal total = storeProductDTO.getProductNum().multiply(storeProductDTO.getSellPrice());
        return BigDecimalUtils.forMate(total).toString();
    }

    @Override
    public void addAnimation() {
        layout_current_add_product.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSubTotal(BigDecimal total) {
        // A null subtotal shows as 0.00.
        txt_total.setText(total == null ? "0.00" : BigDecimalUtils.forMate(total).toString());
    }

    @Override
    public void showProductAllNum(BigDecimal num) {
        // The badge is cleared first and then set to the new count. intValue truncates, so a total
        // quantity of 2.5 shows as 2, and null shows as 0.
        resetRedPoint();
        txt_all_num.setText(num == null ? "0" : String.valueOf(num.intValue()));
        if (num == null || num.intValue() == 0) {
            badgeView.setHideOnNull(true);
        }
        badgeView.setBadgeCount((num == null) ? 0 : num.intValue());
    }

    @Override
    public void restartPreviewAndDecode() {
        // The restart waits 2000 ms. handler is read only when the delay ends, because onPause may
        // have cleared it in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.restartPreviewAndDecode();
                }
            }
        }, 2000);

    }

    @Override
    public void setPresenter(CashierScanContract.Presenter presenter) {
        mPresenter = presenter;
    }

    private void resetRedPoint() {
        // 设置不显示时Badge本身不显示
        badgeView.setHideOnNull(true);
        badgeView.setBadgeCount(0);
    }


    /**
     * EventBus delivers to onEventMainThread methods on the main thread, so views can be changed
     * here. A changed flag triggers a full cart redraw.
     */
    public void onEventMainThread(EventCashierProductChange event) {
        if (event != null && event.isChange()) {
            refreshShoppingCarData();
        }
    }

    /**
     * A settlement event with the changed flag opens the same pay-method popup as the settlement
     * button.
     */
    public void onEventMainThread(EventCashierToSettlement event) {
        if (event != null && event.isChange()) {
            showPayMethodPopupWindow();
        }
    }

    private void showPayMethodPopupWindow() {
        // A new full-screen popup is built on every call, and tapping its root view dismisses it.
        // Choosing cash payment dismisses it and asks the presenter to create a cash order with a
        // null second argument.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_scan_select_pay_method, null);
        View root_view = view.findViewById(R.id.root_view);
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.MenuDialogAnimation);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        view.findViewById(R.id.layout_scan_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.layout_cash_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                mPresenter.createOrder(PayMethodType.CASHPAY, null);
            }
        });

        popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
    }

    private void showDiscountsDialog() {
        // Offers three ways to change the payable total: type a new price, type a percentage, or
        // drop the fractional part. originPrice is read once when the dialog opens. Each choice
        // writes only inputChangeAmount, and only confirm moves it into inputAmount.
        View view = LayoutInflater.from(this).inflate(R.layout.all_order_discounts_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle).setView(view);
        final AlertDialog discountsDialog = builder.create();
        discountsDialog.setCanceledOnTouchOutside(false);
        discountsDialog.show();
        final TextView txt_should_pay_amount = (TextView) view.findViewById(R.id.txt_should_pay_amount);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        final LinearLayout layout_change_price = (LinearLayout) view.findViewById(R.id.layout_change_price);
        EditText edt_change_price = (EditText) view.findViewById(R.id.edt_change_price);
        final LinearLayout layout_percentage = (LinearLayout) view.findViewById(R.id.layout_percentage);
        EditText edt_percentage = (EditText) view.findViewById(R.id.edt_percentage);
        final TextView txt_total_amount = (TextView) view.findViewById(R.id.txt_total_amount);

        final BigDecimal originPrice = NewMerchantApplication.getInstance().getLocalShoppingCarTotal();

        txt_should_pay_amount.setText(BigDecimalUtils.forMate(originPrice).toString());
        txt_total_amount.setText(BigDecimalUtils.forMate(originPrice).toString());

        EditTextUtil.searchRealTimeEditText(edt_change_price, new EditTextUtil.EditTextSearchListener() {
            @Override
            public void search(View view, String searchString) {
                BigDecimal input;
                if (StringUtils.isNotEmpty(searchString)) {
                    try {
                        input = BigDecimalUtils.forMate(new BigDecimal(searchString));
                    } catch (NumberFormatException e) {
                        input = BigDecimal.ZERO;
                    }
                } else {
                    input = BigDecimal.ZERO;
                }
                // In fixed-price mode the typed value is the new price, and the reduction is the
                // total minus that price. For example, 100 minus 80 gives a reduction of 20.
                // Text that is not yet a complete number counts as zero.
                inputChangeAmount = originPrice.subtract(input);
                txt_should_pay_amount.setText(BigDecimalUtils.forMate(input).toString());
                txt_total_amount.setText(BigDecimalUtils.forMate(input).toString());
            }
        });

        EditTextUtil.searchRealTimeEditText(edt_percentage, new EditTextUtil.EditTextSearchListener() {
            @Override
            public void search(View view, String searchString) {
                // In percentage mode the typed number is the percent of the original total to be
                // paid. For a total of 100 and an input of 80, the new price is 80 and the
                // reduction 20. Empty input counts as 0 percent, so the new price is 0 and the
                // reduction is the whole total.
                BigDecimal percentage;
                if (StringUtils.isNotEmpty(searchString)) {
                    percentage = new BigDecimal(searchString).divide(new BigDecimal("100"));
                } else {
                    percentage = BigDecimal.ZERO;
                }
                BigDecimal newPrice = originPrice.multiply(percentage);
                inputChangeAmount = originPrice.subtract(newPrice);
                txt_should_pay_amount.setText(BigDecimalUtils.forMate(newPrice).toString());
                txt_total_amount.setText(BigDecimalUtils.forMate(newPrice).toString());
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    // Switching to either input mode discards any pending reduction and shows the
                    // original total again.
                    case R.id.radio_change_price:
                        layout_change_price.setVisibility(View.VISIBLE);
                        layout_percentage.setVisibility(View.GONE);
                        inputChangeAmount = BigDecimal.ZERO;
                        txt_should_pay_amount.setText(BigDecimalUtils.forMate(originPrice).toString());
                        txt_total_amount.setText(BigDecimalUtils.forMate(originPrice).toString());
                        break;
                    case R.id.radio_percentage:
                        layout_percentage.setVisibility(View.VISIBLE);
                        layout_change_price.setVisibility(View.GONE);
                        inputChangeAmount = BigDecimal.ZERO;
                        txt_should_pay_amount.setText(BigDecimalUtils.forMate(originPrice).toString());
                        txt_total_amount.setText(BigDecimalUtils.forMate(originPrice).toString());
                        break;
                    case R.id.radio_get_integer:
                        layout_percentage.setVisibility(View.GONE);
                        layout_change_price.setVisibility(View.GONE);
                        // In round-down mode intValue truncates the total, so 99.80 becomes 99 and
                        // the reduction is 0.80.
                        BigDecimal newPrice = new BigDecimal(originPrice.intValue());
                        inputChangeAmount = originPrice.subtract(newPrice);
                        txt_should_pay_amount.setText(newPrice.toString());
                        txt_total_amount.setText(newPrice.toString());
                        break;
                }

            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                discountsDialog.dismiss();
                // Cancel discards the pending reduction; inputAmount keeps whatever was confirmed
                // before.
                inputChangeAmount = BigDecimal.ZERO;
                txt_should_pay_amount.setText(BigDecimalUtils.forMate(originPrice).toString());
                txt_total_amount.setText(BigDecimalUtils.forMate(originPrice).toString());
            }
        });
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                discountsDialog.dismiss();
                // Confirm makes the pending reduction the value getInputAmount returns and shows
                // the discounted total in the bottom bar. The next refreshShoppingCarData sets
                // inputAmount back to zero.
                inputAmount = inputChangeAmount;
                txt_total.setText(txt_should_pay_amount.getText().toString());
            }
        });
    }

    @Override
    public BigDecimal getInputAmount() {
        return inputAmount;
    }

    @Override
    public void toSearchOrderActivity(String orderId) {
        IntentStart.getInstance().startSearchOrderBillActivity(this, orderId);
    }

    @Override
    protected void onDestroy() {
        // Shuts down the inactivity timer and clears the badge before the base teardown; EventBus
        // is unregistered after it.
        inactivityTimer.shutdown();
        resetRedPoint();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
