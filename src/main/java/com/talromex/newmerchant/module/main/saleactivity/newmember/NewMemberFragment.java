/*
 * Shows the store's new-member mini-program code and lets the clerk share or save it. Loading
 * starts lazily, from the menu event or from a tap while codePath is still null. loadQrCode asks
 * the server for a scene, getQrCode hands it to the shared WXMiNiProjectCodeShareUtils singleton,
 * and the download comes back through the success()/fail() listener callbacks. codePath is set
 * only after a successful decode, and it is the gate that every button checks. Sharing builds the
 * poster on a worker thread, which is why every UI helper goes through runOnUiThread.
 */
package com.talromex.newmerchant.module.main.saleactivity.newmember;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseFragmentV4;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.event.EventMenuActivityClick;
import com.talromex.newmerchant.model.swagger.CreateWxaSceneDTO;
import com.talromex.newmerchant.model.swagger.InsertShareDTO;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.utils.BussinessUtil;
import com.talromex.newmerchant.utils.FileUtils;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.PhotoUtils;
import com.talromex.newmerchant.utils.TextUtil;
import com.talromex.newmerchant.utils.ToastShowUtils;
import com.talromex.newmerchant.utils.wechart.WXMiNiProjectCodeShareUtils;
import com.talromex.newmerchant.utils.wechart.WXShare;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * @Desp 市场-营销活动-拉新二维码：本店拉新用的小程序码。服务端先为分享人生成场景值（sceneCreate），
 * 再按场景值取小程序码显示出来；可分享到微信好友/朋友圈（与新会员图片合成海报），或保存到相册。
 * 每次分享都记一次拉新（LX）分享。
 */
public class NewMemberFragment extends BaseFragmentV4 implements WXMiNiProjectCodeShareUtils.PictureDownLoadSuccessful {

    /**
     * 新会员扫码后进入的小程序页面
     */
    private static final String NEW_MEMBER_PAGE = "pages/index/index";
    /**
     * Combined with fileName in FileUtils.getUrlByFileName to find the downloaded image again in
     * success().
     */
    private static final String PACKAGE_NAME = "com.talromex.newmerchant";

    /**
     * The bound views are nulled again when the fragment is unbound, so late callbacks must check
     * them before use.
     */
    @Bind(R.id.txt_store_name)
    TextView txt_store_name;
    @Bind(R.id.img_qr_code)
    ImageView img_qr_code;
    @Bind(R.id.txt_qr_code_tip)
    TextView txt_qr_code_tip;

    /**
     * Registered in onStart and unregistered in onDestroy.
     */
    WXShare mWXShare;// 微信分享
    DataRepository dataRepository;
    /**
     * Holds the sceneCreate request, which is cleared before each new load, and any share-count
     * requests. Clearing it in onDestroy stops their callbacks from reaching a finished fragment.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * Kept in a field so closeDialog can dismiss the popup later from a posted runnable.
     */
    private PopupWindow popupWindow; // 分享弹框
    /**
     * 正在获取的小程序码文件名，success() 按它找到下载好的图片
     */
    private String fileName;
    /**
     * 已显示的小程序码文件路径；还没取到时为 null
     */
    private String codePath;

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_new_member;
    }

    public static NewMemberFragment getInstance() {
        return new NewMemberFragment();
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        // Needed for onEventMainThread to receive menu events; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        mWXShare = new WXShare(getActivity());
        // loadQrCode and totalEveryShare read the user through this repository.
        dataRepository = NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository();
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        LoginUser user = dataRepository.getUser();
        // If any link in the chain is null, the store name keeps its layout text.
        if (user != null && user.getWorkingOrg() != null && user.getWorkingOrg().getName() != null) {
            txt_store_name.setText(user.getWorkingOrg().getName());
        }
        // The tip says "getting" until success() or fail() replaces it.
        txt_qr_code_tip.setText(getString(R.string.new_member_qr_code_get));
    }

    @Override
    public void onStart() {
        super.onStart();
        mWXShare.register();
    }

    /**
     * 切换到"拉新二维码"菜单时，还没有小程序码就去取
     */
    public void onEventMainThread(EventMenuActivityClick eventMenuActivityClick) {
        if (eventMenuActivityClick != null && eventMenuActivityClick.getActivityMenuType() != null) {
            if (eventMenuActivityClick.getActivityMenuType() == Constant.ActivityMenuType.newmember) {
                // While a load is still running, codePath is also null, so a repeated event starts
                // a new load; the clear() in loadQrCode drops the earlier request.
                if (codePath == null) {
                    loadQrCode();
                }
            }
        }
    }

    @Override
    @OnClick({R.id.img_qr_code, R.id.btn_share, R.id.btn_save})
    public void onClick(View v) {
        // In every branch a null codePath only starts loading, so the clerk must tap again once
        // the code has appeared.
        switch (v.getId()) {
            case R.id.img_qr_code:
                // 没取到（或取失败）时点二维码重新获取
                if (codePath == null) {
                    loadQrCode();
                }
                break;
            case R.id.btn_share:
                if (codePath == null) {
                    loadQrCode();
                } else if (!mWXShare.wxIsInstalled(getActivity())) {
                    showMessage(getString(R.string.not_installed_wx));
                } else {
                    showShareDialog(getShareDialogView());
                }
                break;
            case R.id.btn_save:
                if (codePath == null) {
                    loadQrCode();
                } else {
                    saveQrCode();
                }
                break;
        }
    }

    /**
     * 生成场景值，再按场景值取小程序码。场景值记录分享人：用户 id 为 "42" 时是 "shareId=42"
     */
    private void loadQrCode() {
        LoginUser user = dataRepository.getUser();
        // Without a user id the method returns quietly: no dialog is shown and the tip does not
        // change.
        if (user == null || !TextUtil.isValid(user.getId())) {
            return;
        }
        String scene = String.format("shareId=%1$s", user.getId());
        // The dialog is closed in onError here, or later by success() or fail().
        showProgressDialog();
        // clear() unsubscribes any sceneCreate still running, so only the newest scene reaches
        // getQrCode.
        mSubscriptions.clear();
        Subscription subscription = dataRepository.sceneCreate(new CreateWxaSceneDTO(scene))
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        // 服务端返回的场景值 "abc" 以 "gmparam:abc" 带给小程序页面
                        String serviceScene = String.format("gmparam:%1$s", result);
                        // 加载框由 success()/fail() 关闭
                        getQrCode(serviceScene);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        if (txt_qr_code_tip != null) {
                            txt_qr_code_tip.setText(getString(R.string.new_member_qr_code_fail));
                        }
                        // Code 20 gets no toast, but the tip still shows the failure text.
                        if (ex.code != 20) {
                            showErrorMessage(ex.message);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 取小程序码存到本地文件 fileName，结果回到 success()/fail()
     */
    private void getQrCode(String scene) {
        // Each request gets a fresh file name, stored in the field so success() reads the same
        // file the download wrote.
        fileName = BussinessUtil.getId() + ".png";
        // 共用的下载工具只有一个监听者，最后设置的页面收到结果
        WXMiNiProjectCodeShareUtils.getInstance().setPictureDownLoadSuccessfulListener(this);
        // The saas project type calls getMiNiProjectCodeByLocal. Any other value, including a null
        // PROJECTNAME, calls getToken. Both receive the same share type, page, scene and file
        // name.
        if (Constant.PROJECTNAME != null && Constant.PROJECTNAME.equals(Constant.ProjectType.saas)) {
            WXMiNiProjectCodeShareUtils.getInstance().getMiNiProjectCodeByLocal(Constant.ShareType.newmember, null, NEW_MEMBER_PAGE, scene, fileName);
        } else {
            WXMiNiProjectCodeShareUtils.getInstance().getToken(Constant.ShareType.newmember, null, NEW_MEMBER_PAGE, scene, fileName);
        }
    }

    /**
     * 小程序码已存到本地：显示出来
     */
    @Override
    public void success(Constant.ShareType shareType, String imageUrl) {
        // 别的页面的下载结果不处理
        if (shareType != Constant.ShareType.newmember) {
            return;
        }
        // 页面已离开
        if (getActivity() == null) {
            return;
        }
        // The dialog is hidden only after the getActivity() check, because hideProgressDialog
        // calls getActivity().runOnUiThread.
        hideProgressDialog();
        // 界面已销毁
        if (img_qr_code == null) {
            return;
        }
        String path = FileUtils.getUrlByFileName(PACKAGE_NAME, fileName);
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // A file that cannot be decoded is handled as a failed download. codePath stays null, so
        // the next tap loads again.
        if (bitmap == null) {
            fail();
            return;
        }
        // Setting codePath here is what unlocks share and save in onClick.
        codePath = path;
        img_qr_code.setImageBitmap(bitmap);
        txt_qr_code_tip.setText(getString(R.string.new_member_qr_code_tip));
    }

    /**
     * 小程序码获取失败
     */
    @Override
    public void fail() {
        // Same guard as in success(), since showMessage and hideProgressDialog both dereference
        // getActivity().
        if (getActivity() == null) return;
        hideProgressDialog();
        showMessage(getString(R.string.new_member_qr_code_fail));
        // The view may already be nulled by unbind even while the activity still exists.
        if (txt_qr_code_tip != null) {
            txt_qr_code_tip.setText(getString(R.string.new_member_qr_code_fail));
        }
    }

    private void showShareDialog(View mMenuView) {
        View root_view = mMenuView.findViewById(R.id.root_view);
        // 全屏弹框，点上方空白处关闭
        popupWindow = new PopupWindow(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(mMenuView);
        popupWindow.setAnimationStyle(R.style.MenuDialogAnimation);
        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The popup is anchored to its own root view at the bottom with no offset; the animation
        // style is set before it is shown so that it applies.
        popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 获取分享Dialog布局
     */
    private View getShareDialogView() {
        // Inflated with no parent; the PopupWindow becomes its container in showShareDialog.
        View mMenuView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_share, null);
        TextView tv_wechart_frends = mMenuView.findViewById(R.id.tv_wechart_frends);
        TextView tv_wechart_frends_circle = mMenuView.findViewById(R.id.tv_wechart_frends_circle);
        tv_wechart_frends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the share starts, so it is gone when WeChat opens.
                closeDialog();
                // 0: 分享到微信聊天
                sharePoster(0);
            }
        });
        tv_wechart_frends_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                // 1: 分享到朋友圈
                sharePoster(1);
            }
        });
        return mMenuView;
    }

    /**
     * 新会员图片在上、标题和说明居中、小程序码在下合成海报后分享；新会员图片读不出时只分享小程序码
     *
     * @param flag 0:分享到聊天界面 ，1:分享到朋友圈
     */
    private void sharePoster(final int flag) {
        showProgressDialog();
        // A final local copy, so the worker thread uses the path that was current when the tap
        // happened.
        final String path = codePath;
        final String title = getString(R.string.store_new_member);
        final String message = getString(R.string.new_member_message);
        // Decoded on the calling thread. If this returns null, the merge step is skipped and the
        // bare code image is shared.
        final Bitmap topImage = BitmapFactory.decodeResource(getResources(), R.mipmap.newmember);
        // 解码与合成在子线程做，界面操作经 runOnUiThread
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String shareUrl = path;
                    // The width check also guards the division below against zero.
                    if (topImage != null && topImage.getWidth() != 0) {
                        // 按 879 宽等比缩放，例如 600x400 变为 879x586
                        int width = 879;
                        // Multiplying before dividing keeps precision in integer math; for
                        // example, 700x333 gives 333*879/700 = 418, which is truncated.
                        int height = topImage.getHeight() * width / topImage.getWidth();
                        Bitmap topBitmap = Bitmap.createScaledBitmap(topImage, width, height, true);
                        Bitmap codeBitmap = PhotoUtils.getBitmapFromFile(path, width, height);
                        // The path returned by PhotoUtils takes the place of the code path as the
                        // image to share.
                        shareUrl = PhotoUtils.getmergeBitmap(topBitmap, codeBitmap, 5, path, title, message);
                    }
                    // Counting happens only when the share call returns without throwing.
                    mWXShare.sharePictureToWeiXin(title, shareUrl, flag);
                    totalEveryShare();
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage(getString(R.string.share_fail));
                }
                // Outside the try block, so the dialog closes on success and on failure alike.
                hideProgressDialog();
            }
        }).start();
    }

    /**
     * 把显示的小程序码复制到系统相册目录，并通知媒体库收录
     */
    private void saveQrCode() {
        // The public Pictures directory is created first if it does not exist yet.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The copy keeps the cached name with a prefix; for example, a cached 123.png is saved as
        // newmember_123.png.
        File out = new File(dir, "newmember_" + new File(codePath).getName());
        InputStream in = null;
        OutputStream os = null;
        try {
            in = new FileInputStream(codePath);
            os = new FileOutputStream(out);
            // The file is copied in 2048-byte chunks until read returns -1 at end of file.
            byte[] buffer = new byte[2048];
            int len;
            while ((len = in.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
            showMessage(getString(R.string.save_picture_fail));
            return;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The scan broadcast is what makes the copied file show up in gallery apps; the toast then
        // appends the full saved path.
        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(out)));
        showMessage(getString(R.string.save_picture_success) + out.getAbsolutePath());
    }

    /**
     * 记一次拉新分享；缺用户 id 或门店 id 时不记
     */
    private void totalEveryShare() {
        String storeId = null;
        String userId = null;
        LoginUser user = dataRepository.getUser();
        // The user id and the store id are each used only if they pass TextUtil.isValid.
        if (user != null && TextUtil.isValid(user.getId())) {
            userId = user.getId();
        }
        if (user != null && user.getWorkingOrg() != null && TextUtil.isValid(user.getWorkingOrg().getId())) {
            storeId = user.getWorkingOrg().getId();
        }
        if (userId != null && storeId != null) {
            InsertShareDTO insertShareDTO = new InsertShareDTO();
            insertShareDTO.setShareId(userId);
            insertShareDTO.setShareType(InsertShareDTO.ShareTypeEnum.LX);
            insertShareDTO.setStoreId(storeId);
            // Only errors are handled, since no onNext is overridden; the request's result is not
            // used.
            Subscription subscription = dataRepository.totalEveryShare(insertShareDTO)
                    .map(new ServerResponseFunc<String>())
                    .onErrorResumeNext(new HttpResponseFunc<String>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<String>() {
                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            // Same rule as in loadQrCode: code 20 shows no toast.
                            if (ex.code != 20) {
                                showErrorMessage(ex.message);
                            }
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    /**
     * 微信分享，关闭dialog
     */
    private void closeDialog() {
        // Posting to the main looper means the dismiss always runs on the main thread, after the
        // current click handler has returned.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * All four helpers go through runOnUiThread so that the worker thread in sharePoster can call
     * them. Each one needs getActivity() to be non-null.
     */
    public void showProgressDialog() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
            }
        });
    }

    public void hideProgressDialog() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyDialogUtils.closeLoadingDialog();
            }
        });
    }

    public void showMessage(final String msg) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null message shows nothing.
                if (msg != null) {
                    ToastShowUtils.showToastMsg(getActivity(), msg);
                }
            }
        });
    }

    public void showErrorMessage(final String msg) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (msg != null) {
                    ToastShowUtils.showToastErrorMsg(getActivity(), msg);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        mWXShare.unregister();
        // Cancels any pending scene or share-count request before the views go away.
        mSubscriptions.clear();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
