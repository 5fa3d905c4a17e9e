/*
 * Shows a two-pane product browser: menu names on the left and one flat, menu-grouped product list
 * on the right. Both panes are rebuilt from the presenter's menu data on each load or
 * pull-to-refresh. Tapping a category moves the goods list, and a grouping decoration reports the
 * header in view so the left highlight follows scrolling. Sharing runs from the dialog to
 * presenter.sceneCreate, then sceneCreateSuccess, then the listener's success or fail. fileName
 * and saasShareType are set early in that chain and read at its end.
 */
package com.talromex.newmerchant.module.main.saleactivity.shareincome2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseFragmentV4;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.model.event.EventMenuActivityClick;
import com.talromex.newmerchant.model.swagger.MenuProductDTO;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.module.main.saleactivity.shareincome2.adapter.CategoryAdapter2;
import com.talromex.newmerchant.module.main.saleactivity.shareincome2.adapter.GoodAdapter2;
import com.talromex.newmerchant.utils.BussinessUtil;
import com.talromex.newmerchant.utils.FileUtils;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.PhotoUtils;
import com.talromex.newmerchant.utils.ResourceUrlutil;
import com.talromex.newmerchant.utils.TextUtil;
import com.talromex.newmerchant.utils.ToastShowUtils;
import com.talromex.newmerchant.utils.wechart.WXMiNiProjectCodeShareUtils;
import com.talromex.newmerchant.utils.wechart.WXShare;
import com.talromex.newmerchant.view.ItemDecoration;
import com.talromex.newmerchant.view.MyLinearLayoutManager;
import com.talromex.newmerchant.view.refresh.JdRefreshLayout;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.net.URL;
import java.util.ArrayList;

public class ShareInComeFragment2 extends BaseFragmentV4
        implements ShareInComeContract2.View, WXMiNiProjectCodeShareUtils.PictureDownLoadSuccessful {

    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdRefreshLayout;
    @Bind(R.id.category_recycle_left)
    RecyclerView mRecyclerCategory;//左边分类列表
    @Bind(R.id.category_recycle_right)
    RecyclerView mRecyclerGoods;//右边商品列表
    @Bind(R.id.category_container)
    RelativeLayout container;
    @Bind(R.id.layout_no_data)
    RelativeLayout layout_no_data;
    @Bind(R.id.top_layout)
    LinearLayout top_layout;
    @Bind(R.id.layout_fail)
    RelativeLayout layout_fail;
    @Bind(R.id.try_again)
    TextView try_again;

    /**
     * Assigned only in setPresenter. initalizeData creates the presenter with this fragment but
     * keeps no reference, so every use depends on that callback having run.
     */
    private ShareInComeContract2.Presenter mPresenter;//控制器
    CategoryAdapter2 mLeftAdapter;//左边分类列表adapter
    GoodAdapter2 goodAdapter;//右边商品列表adapter
    WXShare mWXShare;//微信分享
    private ItemDecoration itemDecoration = null;

    private ArrayList<String> mCategoryItems = new ArrayList<>();//分类列表
    private ArrayList<StoreProductDTO> rightList = new ArrayList<>();//商品列表
    /**
     * Last header title pushed to the left list, so repeated decoration callbacks for the same
     * header do not reselect it.
     */
    private String mCurTitle = "";
    private ArrayList<Integer> titlePosList = new ArrayList<>();// 右边商品列表记录某一类型第一个所在的位置
    /**
     * Cleared after the first non-empty load, so later refreshes keep the user's current category
     * selection.
     */
    private boolean isFirstAdd = true;//是否是第一次添加数据
    /**
     * Set on each share tap before the dialog opens; sceneCreateSuccess and success read it to
     * name and locate the downloaded code image.
     */
    private String fileName;
    private PopupWindow popupWindow;
    /**
     * Set by the dialog buttons before sceneCreate, and read in success when the merged picture is
     * handed to WeChat.
     */
    private int saasShareType = 0;//0 分享给朋友 1 分享给朋友圈

    public static ShareInComeFragment2 getInstance() {
        ShareInComeFragment2 instance = new ShareInComeFragment2();
        return instance;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_category2;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        //微信分享
        mWXShare = new WXShare(getActivity());
        // 注册
        EventBus.getDefault().register(this);
        // 实例化presenter
        new ShareInComePresenter2(NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository(),
                ShareInComeFragment2.this);
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        mLeftAdapter = new CategoryAdapter2(getActivity(), mCategoryItems);//分类列表adapter
        // The goods adapter receives rightList and titlePosList, which showContent clears and
        // refills before calling setNewData.
        goodAdapter = new GoodAdapter2(getActivity(), rightList, titlePosList, mRecyclerGoods);//商品列表adapter
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getActivity());
        MyLinearLayoutManager myLinearLayoutManager2 = new MyLinearLayoutManager(getActivity());
        mRecyclerCategory.setLayoutManager(myLinearLayoutManager);
        mRecyclerGoods.setLayoutManager(myLinearLayoutManager2);
        mRecyclerCategory.setAdapter(mLeftAdapter);
        mRecyclerGoods.setAdapter(goodAdapter);
        jdRefreshLayout.disableWhenHorizontalMove(true);
        mRecyclerGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is allowed only while the goods list's vertical offset is 10 or
                // less. Past that, the refresh layout is disabled so downward swipes scroll the
                // list instead.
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
                // A pull reloads all menus; showContent calls refreshComplete to end the pull
                // animation.
                mPresenter.queryMenuProduct();
            }
        });
        //分类列表点击监听
        mRecyclerCategory.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The left highlight always moves. The size check stops the goods adapter from
                // getting a category index beyond the loaded categories.
                mLeftAdapter.setPosition(position);
                if (mCategoryItems != null && mCategoryItems.size() > position) {
                    goodAdapter.setSelection(position);
                }
            }
        });
        //商品列表点击监听
        goodAdapter.setOnClickListener(new GoodAdapter2.OnClickListener() {
            @Override
            public void onClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.share:
                        // Returns before any file name or dialog is created when WeChat is
                        // missing.
                        if (!mWXShare.wxIsInstalled(getActivity())) {
                            showMessage(getString(R.string.not_installed_wx), 0);
                            return;
                        }
                        fileName = BussinessUtil.getId() + ".png";
                        // The click position indexes rightList directly, matching the flat order
                        // that showContent builds.
                        StoreProductDTO goods = rightList.get(position);
                        if (goods != null && goods.getId() != null) {
                            showShareDialog(getShareDialogView(goods.getId(), goods.getImageUrl()));//微信分享
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }


    @Override
    public void showMessage(final String msg, final int msgId) {
        // isAdded guards against a null activity after detach. The toast is posted to the UI
        // thread, so callers on other threads can use this method.
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A non-null msg wins; otherwise msgId is resolved, as fail does with
                    // share_fail.
                    if (msg != null) {
                        ToastShowUtils.showToastMsg(getActivity(), msg);
                    } else if (getString(msgId) != null) {
                        ToastShowUtils.showToastMsg(getActivity(), getString(msgId));
                    }
                }
            });
        }
    }

    @Override
    public void showErrorMessage(String msg, int msgId) {
        // Unlike showMessage, this toasts on the calling thread, so callers must already be on the
        // UI thread.
        if (isAdded()) {
            if (msg != null) {
                ToastShowUtils.showToastErrorMsg(getActivity(), msg);
            } else if (getString(msgId) != null) {
                ToastShowUtils.showToastErrorMsg(getActivity(), getString(msgId));
            }
        }
    }

    @Override
    public void showContent() {
        // Ends the pull animation; the null check covers a call after unbind has cleared the
        // views.
        if (jdRefreshLayout != null) {
            jdRefreshLayout.refreshComplete();
        }
        // All three lists are rebuilt from scratch, so nothing from a previous load survives and
        // the presenter's data is the only source.
        mCategoryItems.clear();
        rightList.clear();
        titlePosList.clear();
        if (mPresenter.getMenuProductData().size() > 0) {
            top_layout.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
            layout_no_data.setVisibility(View.GONE);
            layout_fail.setVisibility(View.GONE);
            // titlePosList starts at 0 and gains rightList.size() after each non-empty menu. For
            // example, menus A (2 products), B (0) and C (3) give categories [A, C], five goods
            // and titlePosList [0, 2, 5].
            titlePosList.add(0);
            for (int i = 0; i < mPresenter.getMenuProductData().size(); i++) {
                // Menus without products are skipped entirely, so left-list positions count only
                // non-empty menus and stay aligned with the group order on the right.
                if (mPresenter.getMenuProductData().get(i).getProducts().size() > 0) {
                    mCategoryItems.add(mPresenter.getMenuProductData().get(i).getMenuName());
                    for (int j = 0; j < mPresenter.getMenuProductData().get(i).getProducts().size(); j++) {
                        // Each product is stamped with its menu name, which the decoration below
                        // uses as both group id and header text.
                        mPresenter.getMenuProductData().get(i).getProducts().get(j).setMenuName(
                                mPresenter.getMenuProductData().get(i).getMenuName());
                        rightList.add(mPresenter.getMenuProductData().get(i).getProducts().get(j));
                    }
                    titlePosList.add(rightList.size());
                }
            }

            if (rightList.size() > 0) {
                // The previous decoration is removed first; otherwise each refresh would add one
                // more decoration to the list.
                if (itemDecoration != null) {
                    mRecyclerGoods.removeItemDecoration(itemDecoration);
                }
                itemDecoration = new ItemDecoration(getActivity(), rightList,//分组的ItemDecoration
                        new ItemDecoration.OnDecorationCallback() {
                            @Override
                            public String onGroupId(int pos) {
                                // A product with no menu name falls into group "-1" with an empty
                                // header.
                                return rightList.size() > 0
                                        && rightList.get(pos).getMenuName() != null
                                        ? rightList.get(pos).getMenuName() : "-1";
                            }

                            @Override
                            public String onGroupFirstStr(int pos) {
                                return rightList.size() > 0
                                        && rightList.get(pos).getMenuName() != null
                                        ? rightList.get(pos).getMenuName() : "";
                            }

                            @Override
                            public void onGroupFirstStr(String title) {
                                // Highlights the left item whose name equals the header now in
                                // view. After the first match, mCurTitle equals title, so a scroll
                                // that keeps the same header never calls setPosition again.
                                for (int i = 0; i < mCategoryItems.size(); i++) {
                                    if (!mCurTitle.equals(title) && title.equals(mCategoryItems.get(i))) {
                                        mCurTitle = title;
                                        mLeftAdapter.setPosition(i);
                                    }
                                }
                            }
                        });
                mRecyclerGoods.addItemDecoration(itemDecoration);//分组的ItemDecoration
            }

            mLeftAdapter.setNewData(mCategoryItems);
            goodAdapter.setNewData(rightList);

            // Only the first successful load forces category 0 and the first goods group.
            if (isFirstAdd) {
                isFirstAdd = false;
                mLeftAdapter.setPosition(0);
                goodAdapter.setSelection(0);
            }
        } else {
            // Chosen only when the presenter returns no menus. Menus that all lack products still
            // take the branch above, with empty lists.
            top_layout.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            layout_no_data.setVisibility(View.VISIBLE);
            layout_fail.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFail() {
        top_layout.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        layout_no_data.setVisibility(View.GONE);
        layout_fail.setVisibility(View.VISIBLE);
        // The retry listener is reattached on every failure and simply repeats the query.
        try_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.queryMenuProduct();
            }
        });
    }

    @Override
    public void setPresenter(ShareInComeContract2.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * EventBus delivers this on the main thread. It loads data only for the leadergood menu type,
     * and only while no menu data has been loaded yet.
     */
    public void onEventMainThread(EventMenuActivityClick eventMenuActivityClick) {
        if (eventMenuActivityClick != null && eventMenuActivityClick.getActivityMenuType() != null) {
            if (eventMenuActivityClick.getActivityMenuType() == Constant.ActivityMenuType.leadergood) {// 团长推商品
                if (mPresenter.getMenuProductData().size() == 0) {
                    mPresenter.queryMenuProduct();
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WeChat helper and the EventBus registration made in initalizeData.
        mWXShare.unregister();
        // 取消注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示分享dialog
     *
     * @param mMenuView
     */
    private void showShareDialog(View mMenuView) {
        View root_view = mMenuView.findViewById(R.id.root_view);
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(mMenuView);
        popupWindow.setAnimationStyle(R.style.MenuDialogAnimation);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        // Tapping root_view dismisses the popup, which is anchored at the bottom of the window
        // with no offset.
        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 获取分享弹窗layout
     *
     * @param productId
     * @param imageUrl
     * @return
     */
    private View getShareDialogView(final String productId, final String imageUrl) {
        View mMenuView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_share, null);
        TextView tv_wechart_frends = (TextView) mMenuView.findViewById(R.id.tv_wechart_frends);
        TextView tv_wechart_frends_circle = (TextView) mMenuView.findViewById(R.id.tv_wechart_frends_circle);
        /**
         * 微信朋友
         */
        tv_wechart_frends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                // In the saas project, the friend share takes the same code-image path as the
                // moments share, with type 0. Other projects share a mini-program card directly,
                // with no presenter call.
                if (Constant.PROJECTNAME != null && Constant.PROJECTNAME.equals(Constant.ProjectType.saas)) {
                    saasShareType = 0;
                    mPresenter.sceneCreate(imageUrl, productId);
                } else {
                    String userUuid = mPresenter.getUser().getId();
                    // The page path carries the product id, the fixed type normal and the current
                    // user's id as shareId. getUser must return a user here, since its id is read
                    // without a check.
                    String page = String.format(
                            "/pages/mallModule/goods/goodsDetail/goodsDetail?productId=%1$s&type=%2$s&shareId=%3$s",
                            productId, "normal", userUuid);
                    mWXShare.shareMiniProgramObject(Constant.ShareType.leadergood, page, imageUrl, false);
                    closeDialog();
                }
            }
        });

        /**
         * 微信朋友圈
         */
        tv_wechart_frends_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                // Moments sharing always goes through sceneCreate, whatever the project type.
                saasShareType = 1;
                mPresenter.sceneCreate(imageUrl, productId);
            }
        });
        return mMenuView;
    }

    @Override
    public void sceneCreateSuccess(String imageUrl, String page, String scene) {
        // Registers this fragment as the download listener before the request, so that success or
        // fail reach it. saas projects fetch the code locally and others through getToken; both
        // get fileName, which success later reads back.
        WXMiNiProjectCodeShareUtils.getInstance().setPictureDownLoadSuccessfulListener(this);
        if (Constant.PROJECTNAME != null && Constant.PROJECTNAME.equals(Constant.ProjectType.saas)) {
            WXMiNiProjectCodeShareUtils.getInstance()
                    .getMiNiProjectCodeByLocal(Constant.ShareType.leadergood, imageUrl, page, scene, fileName);
        } else {
            WXMiNiProjectCodeShareUtils.getInstance()
                    .getToken(Constant.ShareType.leadergood, imageUrl, page, scene, fileName);
        }
    }

    private void closeDialog() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    @Override
    public void success(final Constant.ShareType shareType, final String imageUrl) {
        // Skips all work once the fragment has lost its activity.
        if (getActivity() == null) return;
        final String url = FileUtils.getUrlByFileName("com.talromex.newmerchant", fileName);
        // Download, scaling and merging run off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap topBitmap = null;
                // Falls back to the bundled example image when imageUrl is invalid or the download
                // throws. If findResource returns false, topBitmap stays null and the null check
                // below supplies the same fallback.
                if (TextUtil.isValid(imageUrl)) {
                    try {
                        if (ResourceUrlutil.findResource(imageUrl)) {
                            topBitmap = BitmapFactory.decodeStream(new URL(imageUrl).openStream());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        //本地默认分享图片
                        topBitmap = BitmapFactory
                                .decodeResource(getResources(), R.mipmap.example_second_kill);
                    }
                } else {
                    //本地默认分享图片
                    topBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.example_second_kill);
                }
                if (topBitmap == null) {
                    // 网络图片不可用时使用本地默认分享图片
                    topBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.example_second_kill);
                }
                int width = topBitmap.getWidth();
                int height = topBitmap.getHeight();
                // Scales to width 879, keeping the aspect ratio with integer math. A 1000x600
                // image becomes 879x527, since 600*879/1000 = 527.4 is truncated.
                if (topBitmap.getWidth() != 0) {
                    width = 879;
                    height = topBitmap.getHeight() * width / topBitmap.getWidth();
                }
                topBitmap = Bitmap.createScaledBitmap(topBitmap, width, height, true);
                // The downloaded code image is read from the fileName path at the same size as the
                // scaled top image.
                Bitmap buttomBitmap = PhotoUtils.getBitmapFromFile(url, width, height);
                String title = Constant.PROJECTNAME.getCaption();
                String message = getString(R.string.leader_good_title);
                try {
                    // Merges both bitmaps with the project caption and title text, then shares the
                    // result using saasShareType; any exception is only logged.
                    String newUrl = PhotoUtils.getmergeBitmap(topBitmap, buttomBitmap, 5, url, title, message);
                    mWXShare.sharePictureToWeiXin(Constant.PROJECTNAME.getCaption(), newUrl, saasShareType);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("mergeBitmapException", String.valueOf(e.getMessage()));
                }
                // Runs whether sharing succeeded or threw.
                hideProgressDialog();
            }
        }).start();
    }

    @Override
    public void fail() {
        // msg is null, so the share_fail string is shown.
        showMessage(null, R.string.share_fail);
        hideProgressDialog();
    }

}
