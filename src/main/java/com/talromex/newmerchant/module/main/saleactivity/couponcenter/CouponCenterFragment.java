/*
 * Shows the coupon center list with pull-to-refresh and lets the merchant share coupons to WeChat,
 * either as a link, as a mini-program or as a merged picture containing a downloaded code image.
 * Data comes from the presenter, which owns the list the adapter displays and calls back through
 * the View methods, possibly off the UI thread. Sharing runs share click, then sceneCreate, then
 * sceneCreateSuccess, then a code download that ends in success or fail. fileName and
 * saasShareType are set at the click and read at the later steps.
 */
package com.talromex.newmerchant.module.main.saleactivity.couponcenter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseFragmentV4;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.model.event.EventMenuActivityClick;
import com.talromex.newmerchant.module.main.saleactivity.adapter.CouponCenterAdapter;
import com.talromex.newmerchant.utils.BussinessUtil;
import com.talromex.newmerchant.utils.FileUtils;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.PhotoUtils;
import com.talromex.newmerchant.utils.ResourceUrlutil;
import com.talromex.newmerchant.utils.TextUtil;
import com.talromex.newmerchant.utils.ToastShowUtils;
import com.talromex.newmerchant.utils.wechart.WXMiNiProjectCodeShareUtils;
import com.talromex.newmerchant.utils.wechart.WXShare;
import com.talromex.newmerchant.view.MyLinearLayoutManager;
import com.talromex.newmerchant.view.refresh.JdRefreshLayout;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.net.URL;

public class CouponCenterFragment extends BaseFragmentV4 implements CouponCenterContract.View, WXMiNiProjectCodeShareUtils.PictureDownLoadSuccessful {
    @Bind(R.id.coupon_center)
    RecyclerView coupon_center;
    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdRefreshLayout;
    /**
     * Created in initalizeData; it is registered in onStart and unregistered in onDestroy.
     */
    WXShare mWXShare;
    private CouponCenterContract.Presenter mPresenter;

    private CouponCenterAdapter couponCenterAdapter;

    @Bind(R.id.no_data)
    ImageView no_data;
    @Bind(R.id.top_layout)
    LinearLayout top_layout;
    /**
     * Holds the currently shown share dialog so that closeDialog can dismiss it later.
     */
    private PopupWindow popupWindow;
    /**
     * Set at each share click to an id plus ".png"; sceneCreateSuccess and success use it to name
     * and locate the downloaded code image.
     */
    private String fileName;
    /**
     * Read on the worker thread in success to pick the WeChat share target.
     */
    private int saasShareType=0;


    @Override
    protected int getLayoutView() {
        return R.layout.fragment_coupon_center;
    }

    public static CouponCenterFragment getInstance() {
        return new CouponCenterFragment();
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        EventBus.getDefault().register(this);
        mWXShare = new WXShare(getActivity());
        // The presenter is not stored here; mPresenter is assigned only in setPresenter, and
        // initalizeViews needs it set before it calls getData.
        new CouponCenterPresenter(NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getActivity());
        // The adapter wraps the presenter's own list, so a presenter update followed by
        // notifyDataSetChanged refreshes the rows.
        couponCenterAdapter = new CouponCenterAdapter(getActivity(), mPresenter.getData());
        couponCenterAdapter.openLoadAnimation(5);
        coupon_center.setLayoutManager(myLinearLayoutManager);
        coupon_center.setAdapter(couponCenterAdapter);
        couponCenterAdapter.openLoadAnimation(5);
        couponCenterAdapter.setEnableLoadMore(false);
        jdRefreshLayout.disableWhenHorizontalMove(true);
        coupon_center.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is enabled only while the list is scrolled to an offset of 10 or
                // less, so a pull in the middle of the list scrolls it instead of refreshing.
                if (recyclerView.computeVerticalScrollOffset() <= 10) {
                    jdRefreshLayout.setEnabled(true);
                } else {
                    jdRefreshLayout.setEnabled(false);
                }
            }
        });

        jdRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The refresh indicator is stopped in showContent, which the presenter is expected
                // to call once the query completes.
                mPresenter.queryCouponList();
            }
        });

        couponCenterAdapter.setCouponShareListener(new CouponCenterAdapter.CouponShareListener() {
            @Override
            public void couponShare() {
                if (!mWXShare.wxIsInstalled(getActivity())) {
                    showMessage(getString(R.string.not_installed_wx));
                } else {
                    // Both share paths pass null for url, imageUrl and description, so a normal
                    // share sends a link with no url or image.
                    fileName = BussinessUtil.getId() + ".png";
                    showShareDialog(getShareDialogView(null, null, null));
                }
            }
        });
    }

    @Override
    public void showProgressDialog() {
        // A detached fragment has no activity, so the call is dropped; the runnable then moves the
        // dialog work onto the UI thread, since callers may run on other threads.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
            }
        });
    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyDialogUtils.closeLoadingDialog();
            }
        });
    }

    @Override
    public void showMessage(final String msg) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (msg != null) {
                    ToastShowUtils.showToastMsg(getActivity(), msg);
                }
            }
        });
    }

    @Override
    public void showErrorMessage(final String msg) {
        if (getActivity() == null) return;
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
    public void showContent() {
        // The refresh layout is null after unbinding: a late response has nothing to show.
        if (jdRefreshLayout == null)
            return;
        // An empty list hides the header and list and shows the no-data image; any rows reverse
        // this.
        if (mPresenter.getData().size() == 0) {
            top_layout.setVisibility(View.GONE);
            coupon_center.setVisibility(View.GONE);
            no_data.setVisibility(View.VISIBLE);
        } else {
            top_layout.setVisibility(View.VISIBLE);
            coupon_center.setVisibility(View.VISIBLE);
            no_data.setVisibility(View.GONE);
        }
        couponCenterAdapter.notifyDataSetChanged();
        // Ends the pull-to-refresh animation started by onRefreshBegin.
        jdRefreshLayout.refreshComplete();
    }

    @Override
    public void setPresenter(CouponCenterContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onStart() {
        super.onStart();
        mWXShare.register();
    }

    public void onEventMainThread(EventMenuActivityClick eventMenuActivityClick) {
        if (eventMenuActivityClick != null && eventMenuActivityClick.getActivityMenuType() != null) {
            if (eventMenuActivityClick.getActivityMenuType() == Constant.ActivityMenuType.couponcenter) {
                // Loads only when nothing is shown yet, so selecting the coupon center menu item
                // again does not reload a list that is already filled.
                if (couponCenterAdapter.getData().size() == 0) {
                    mPresenter.queryCouponList();
                }
            }
        }
    }

    @OnClick(R.id.share_immediately)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.share_immediately:
                // A new file name per click keeps a later share from reusing the previous code
                // image file.
                fileName = BussinessUtil.getId() + ".png";
                showShareDialog(getShareDialogView(null, null, null));
                break;
        }
    }
    private void showShareDialog(View mMenuView){
        View root_view = (View) mMenuView.findViewById(R.id.root_view);
        // A full-screen popup with the share layout as its content.
        popupWindow = new PopupWindow(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(mMenuView);
        popupWindow.setAnimationStyle(R.style.MenuDialogAnimation);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // A tap on the root view closes the dialog.
        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(root_view, Gravity.BOTTOM,
                0, 0);
    }
    /**
     * 获取分享Dialog布局
     */
    private View getShareDialogView(final String url, final String imageUrl, final String description) {
        // Both buttons either share directly when SHARE_NORMAL is set, or go through sceneCreate,
        // which continues asynchronously in sceneCreateSuccess.
        View mMenuView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_share, null);
        TextView tv_wechart_frends = (TextView) mMenuView.findViewById(R.id.tv_wechart_frends);
        TextView tv_wechart_frends_circle = (TextView) mMenuView.findViewById(R.id.tv_wechart_frends_circle);
        tv_wechart_frends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.SHARE_NORMAL) {
                    share(0, url, imageUrl);
                } else {
                    closeDialog();
                    // Only the saas project goes through scene creation for a chat share; other
                    // projects share the mini-program page directly with the user id as shareId.
                    if (Constant.PROJECTNAME != null && Constant.PROJECTNAME.equals(Constant.ProjectType.saas)) {
                        // 0: share to a WeChat chat
                        saasShareType = 0;
                        mPresenter.sceneCreate();
                    } else {
                        String mobile = mPresenter.getUser().getId();
                        // For example, a user id of 42 gives the page
                        // /pages/mallModule/coupon/couponCenter/couponCenter?shareId=42.
                        String page = String.format("/pages/mallModule/coupon/couponCenter/couponCenter?shareId=%1$s", mobile);
                        mWXShare.shareMiniProgramObject(Constant.ShareType.coupon, page, imageUrl, false);
                        mPresenter.totalEveryShare();
                        closeDialog();
                    }
                }
            }
        });
        tv_wechart_frends_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moments shares always use scene creation when SHARE_NORMAL is off, whatever the
                // project.
                if (Constant.SHARE_NORMAL) {
                    share(1, url, imageUrl);
                } else {
                    closeDialog();
                    // 1: share to WeChat Moments
                    saasShareType = 1;
                    mPresenter.sceneCreate();
                }
            }
        });
        return mMenuView;
    }

    @Override
    public void sceneCreateSuccess(String page, String scene) {
        // Registers this fragment so the download ends in success or fail.
        WXMiNiProjectCodeShareUtils.getInstance().setPictureDownLoadSuccessfulListener(this);
        // The saas project fetches the code with getMiNiProjectCodeByLocal, and other projects
        // through getToken; both receive fileName as the file to write.
        if (Constant.PROJECTNAME != null && Constant.PROJECTNAME.equals(Constant.ProjectType.saas)) {
            WXMiNiProjectCodeShareUtils.getInstance().getMiNiProjectCodeByLocal(Constant.ShareType.coupon, null, page, scene, fileName);
        } else {
            WXMiNiProjectCodeShareUtils.getInstance().getToken(Constant.ShareType.coupon, null, page, scene, fileName);
        }
    }

    /**
     * 分享链接
     */
    private void share(int flag, String url, String imageUrl) {
        mWXShare.shareUrl(flag, getActivity(), url, imageUrl, getString(R.string.store_new_member), getString(R.string.more_discount));
        // The share is counted right after the WeChat call is made.
        mPresenter.totalEveryShare();
        closeDialog();
    }

    /**
     * 微信分享，关闭dialog
     */
    private void closeDialog() {
        // The dismiss is posted to the main looper, so it runs after the current handler returns
        // and works even when called from another thread.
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
     * 二维码下载成功从本地加载生效
     */
    @Override
    public void success(Constant.ShareType shareType, final String imageUrl) {
        // The activity, resources, message text and file path are read here, before the worker
        // thread starts, so the worker never calls getActivity itself.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        final Resources resources = activity.getResources();
        final String couponMessage = activity.getString(R.string.coupon_message);
        // Path of the code image that the download saved under fileName.
        final String url = FileUtils.getUrlByFileName("com.talromex.newmerchant", fileName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap topBitmap = null;
                // The top image comes from imageUrl only if it is valid and findResource accepts
                // it; otherwise, when decoding throws, or when it yields null, the example_coupon
                // resource is used.
                if (TextUtil.isValid(imageUrl)) {
                    try {
                        if (ResourceUrlutil.findResource(imageUrl)) {
                            topBitmap = BitmapFactory.decodeStream(new URL(imageUrl).openStream());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        topBitmap = BitmapFactory.decodeResource(resources,
                                R.mipmap.example_coupon);
                    }
                } else {
                    topBitmap = BitmapFactory.decodeResource(resources,
                            R.mipmap.example_coupon);
                }
                if (topBitmap == null) {
                    topBitmap = BitmapFactory.decodeResource(resources,
                            R.mipmap.example_coupon);
                }

                int width = topBitmap.getWidth();
                int height = topBitmap.getHeight();
                // Scales the top image to width 879 keeping its aspect ratio: a 1758x1000 image
                // becomes 879x500, and the code image is then loaded at the same size.
                if (topBitmap.getWidth() != 0) {
                    width = 879;
                    height = topBitmap.getHeight() * width / topBitmap.getWidth();
                }
                topBitmap = Bitmap.createScaledBitmap(topBitmap, width, height, true);
                Bitmap buttomBitmap = PhotoUtils.getBitmapFromFile(url, width, height);
                String title = Constant.PROJECTNAME.getCaption();
                try {
                    // The merged picture's path is shared to the target chosen by saasShareType;
                    // the share is counted only if merging and sharing did not throw.
                    String newUrl = PhotoUtils.getmergeBitmap(topBitmap, buttomBitmap, 5, url, title, couponMessage);
                    mWXShare.sharePictureToWeiXin(Constant.PROJECTNAME.getCaption(), newUrl, saasShareType);
                    mPresenter.totalEveryShare();
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastShowUtils.showToastMsg(activity, "分享失败");
                        }
                    });
                }
                // Runs after both outcomes, so the loading dialog is closed whether the share
                // worked or failed.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyDialogUtils.closeLoadingDialog();
                    }
                });
            }
        }).start();
    }

    /**
     * 二维码下载失败
     */
    @Override
    public void fail() {
        // A detached fragment cannot show a toast, so the failure is dropped.
        if (getActivity() == null) return;
        showMessage(getString(R.string.share_fail));
        hideProgressDialog();
    }

    @Override
    public void onDestroy() {
        // The WeChat receiver is unregistered before the fragment is destroyed, and the EventBus
        // subscription is removed after it.
        mWXShare.unregister();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
