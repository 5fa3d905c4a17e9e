/*
 * Shows a two-level product category browser with a product list grouped into sections, and lets
 * the user share a product as a picture or a mini-program link. The presenter owns the category
 * and product lists; this view fills its adapters from them, switches between content, empty and
 * failure panels, and moves between top-level categories on pull-to-refresh and load-more. Picking
 * a subcategory rebuilds the flat product list and the section offsets that the adapter and the
 * header decoration use. Sharing runs in steps: the share dialog asks the presenter for a scene,
 * sceneCreateSuccess requests the code image under fileName, and success merges it with the
 * product picture on a background thread before sending it.
 */
package com.talromex.newmerchant.module.main.saleactivity.shareincome;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseFragmentV4;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.model.event.EventMenuActivityClick;
import com.talromex.newmerchant.model.swagger.ProductCategoryDTO;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.module.main.saleactivity.shareincome.adapter.FirstCategoryAdapter;
import com.talromex.newmerchant.module.main.saleactivity.shareincome.adapter.GoodAdapter;
import com.talromex.newmerchant.module.main.saleactivity.shareincome.adapter.SecondCategoryAdapter;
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

import de.greenrobot.event.EventBus;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * @描述 商品分类页面
 */
public class ShareInComeFragment extends BaseFragmentV4 implements ShareInComeContract.View, OnLoadMoreListener, OnRefreshListener,
        WXMiNiProjectCodeShareUtils.PictureDownLoadSuccessful {

    /**
     * Each of the three visibility methods hides this layout.
     */
    @Bind(R.id.top_layout) LinearLayout top_layout;

    @Bind(R.id.category_recycle_left) RecyclerView category_recycler_view;

    @Bind(R.id.swipeToLoadLayout) SwipeToLoadLayout swipeToLoadLayout;

    @Bind(R.id.swipe_target) RecyclerView good_recycler_view;

    /**
     * The current header decoration on the product list; it is kept so showCategoryData can remove
     * it before adding a new one.
     */
    private ItemDecoration itemDecoration = null;

    // 数据源
    GoodAdapter goodsAdapter;
    /**
     * The top-level category list; it is also given goodsAdapter, and its subcategory selections
     * drive showCategoryData.
     */
    FirstCategoryAdapter firstCategoryAdapter;

    @Bind(R.id.category_container) RelativeLayout container;
    @Bind(R.id.layout_no_data) RelativeLayout layout_no_data;
    @Bind(R.id.layout_fail) RelativeLayout layout_fail;
    @Bind(R.id.try_again) TextView try_again;

    WXShare mWXShare;// 微信分享

    /**
     * Index of the selected top-level category; onLoadMore and onRefresh keep it between 0 and the
     * category count minus one.
     */
    private int mPosition = 0;
    private PopupWindow popupWindow;
    /**
     * A local image name chosen at each share tap; sceneCreateSuccess and success both read it
     * later, so it must stay unchanged until success runs.
     */
    private String fileName;
    /**
     * The last section title the decoration reported, so the subcategory highlight changes only
     * when the title changes.
     */
    private String mCurTitle = "";
    /**
     * Subcategory names in product-list order; index i matches section i.
     */
    private ArrayList<String> mCategoryItems = new ArrayList<>();
    /**
     * Start offset of each section in the product list, followed by the end; sections of 3 and 2
     * products give [0, 3, 5].
     */
    private ArrayList<Integer> titlePosList = new ArrayList<>();
    /**
     * The share target passed to sharePictureToWeiXin: 0 from the friends option, 1 from the
     * moments option.
     */
    private int saasShareType = 0;
    /**
     * Assigned only in setPresenter; initalizeViews dereferences it, so it must be set before the
     * views are initialised.
     */
    private ShareInComeContract.Presenter mPresenter;

    public static ShareInComeFragment getInstance() {
        return new ShareInComeFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_category;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();

        // 微信分享
        mWXShare = new WXShare(getActivity());

        // eventbus注册页面
        EventBus.getDefault().register(this);

        // The instance is not kept in a field here; mPresenter is only assigned in setPresenter.
        new ShareInComePresenter(NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        // Both gestures only step to the previous or next top-level category; they do not query
        // data.
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // 商品
        goodsAdapter = new GoodAdapter(getActivity(), mPresenter.getGoodData(), titlePosList, good_recycler_view);
        // The product adapter was given the presenter's product list and titlePosList;
        // showCategoryData refills those same lists before calling setNewData.
        MyLinearLayoutManager myLinearLayoutManager2 = new MyLinearLayoutManager(getActivity());
        good_recycler_view.setLayoutManager(myLinearLayoutManager2);
        good_recycler_view.setAdapter(goodsAdapter);
        goodsAdapter.setOnClickListener(new GoodAdapter.OnClickListener() {
            @Override
            public void onClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.share:
                        // Sharing needs WeChat installed; otherwise only a toast is shown.
                        if (mWXShare.wxIsInstalled(getActivity())) {
                            // A fresh name per tap names the image that success later loads and
                            // merges.
                            fileName = BussinessUtil.getId() + ".png";
                            StoreProductDTO goods = mPresenter.getGoodData().get(position);
                            // Items without an id are skipped, since the id goes into the scene
                            // and into the mini-program path.
                            if (goods != null && goods.getId() != null) {
                                showShareDialog(getShareDialogView(goods.getId(), goods.getImageUrl()));
                            }
                        } else {
                            showMessage(getString(R.string.not_installed_wx), 0);
                        }
                        break;
                }
            }
        });

        // 一级菜单
        firstCategoryAdapter = new FirstCategoryAdapter(getActivity(), mPresenter.getCategoryData(),
                goodsAdapter);
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getActivity());

        category_recycler_view.setLayoutManager(myLinearLayoutManager);
        category_recycler_view.setAdapter(firstCategoryAdapter);
        firstCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Storing the tapped index makes the next load-more or refresh step from this
                // category.
                mPosition = position;
                // 一级点击
                firstCategoryAdapter.setPosition(position, false);
                firstCategoryAdapter.notifyDataSetChanged();
            }
        });

        // Subcategory selections arrive here with the chosen category and a flag that picks its
        // last section instead of its first.
        firstCategoryAdapter.setItemRecyclerViewClickListener(new FirstCategoryAdapter.ItemRecyclerViewClickListener() {
            @Override
            public void ItemRecyclerViewClick(SecondCategoryAdapter secondCategoryAdapter, ProductCategoryDTO data, boolean isLoadMore) {
                // 二级点击
                showCategoryData(secondCategoryAdapter, data, isLoadMore);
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
        // No toast is shown once the fragment is detached; the runnable posts the toast to the UI
        // thread, so callers on any thread can use this.
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A non-null text wins; otherwise the string resource msgId is used.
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
        // Unlike showMessage, this shows the toast on the calling thread.
        if (isAdded()) {
            if (msg != null) {
                ToastShowUtils.showToastErrorMsg(getActivity(), msg);
            } else if (getString(msgId) != null) {
                ToastShowUtils.showToastErrorMsg(getActivity(), getString(msgId));
            }
        }
    }

    @Override
    public void showContent(int position) {
        // After each of these three methods, exactly one of the container, empty and failure
        // panels is visible.
        top_layout.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        layout_no_data.setVisibility(View.GONE);
        layout_fail.setVisibility(View.GONE);
        // disPlayContent only tells the first-level adapter which entry to select and then
        // refreshes it.
        mPosition = position;
        disPlayContent(position, false);
    }

    @Override
    public void showNoContent() {
        top_layout.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        layout_no_data.setVisibility(View.VISIBLE);
        layout_fail.setVisibility(View.GONE);
    }

    @Override
    public void showFail() {
        top_layout.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        layout_no_data.setVisibility(View.GONE);
        layout_fail.setVisibility(View.VISIBLE);
        // The retry listener is attached again on each failure; a tap queries the categories
        // again.
        try_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.queryCategory();
            }
        });
    }

    public void disPlayContent(int position, boolean isLoadMore) {
        // isLoadMore goes to the adapter unchanged; only onRefresh passes true.
        firstCategoryAdapter.setPosition(position, isLoadMore);
        firstCategoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(ShareInComeContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * 接受活动Menu切换Fragment eventbus事件
     */
    public void onEventMainThread(EventMenuActivityClick eventMenuActivityClick) {
        // EventBus calls this method on the main thread because of its onEventMainThread name.
        if (eventMenuActivityClick != null && eventMenuActivityClick.getActivityMenuType() != null) {
            if (eventMenuActivityClick.getActivityMenuType() == Constant.ActivityMenuType.leadergood) {
                // Categories load only the first time this menu is shown; once the list is
                // non-empty, switching back keeps it.
                if (mPresenter.getCategoryData().size() == 0) {
                    mPresenter.queryCategory();
                }
            }
        }
    }

    private void showCategoryData(SecondCategoryAdapter secondCategoryAdapter, ProductCategoryDTO productCategoryDTO, boolean isLoadMore) {
        // The product list, section names and offsets are rebuilt from scratch on each selection;
        // offsets start at 0 and gain one end index per section.
        mPresenter.getGoodData().clear();
        mCategoryItems.clear();
        titlePosList.clear();
        titlePosList.add(0);
        List<ProductCategoryDTO> list = productCategoryDTO.getChildren();
        // A category without children forms one section from its own products; 4 products give
        // names [its name] and offsets [0, 4].
        if(list == null || list.size() == 0) {
            mCategoryItems.add(productCategoryDTO.getName());
            List<StoreProductDTO> storeProductDTOs = productCategoryDTO.getProducts();
            // Each product is tagged with its section name, which the decoration groups by;
            // getProducts is expected to return a list.
            for (int i = 0; i < storeProductDTOs.size(); i++) {
                storeProductDTOs.get(i).setMenuName(productCategoryDTO.getName());
                mPresenter.getGoodData().add(storeProductDTOs.get(i));
            }
            titlePosList.add(mPresenter.getGoodData().size());
        } else {
            // Each child becomes a section in order; children A and B with 3 and 2 products give 5
            // products, names [A, B] and offsets [0, 3, 5].
            for (int i = 0; i < list.size(); i++) {
                List<StoreProductDTO> storeProductDTOs = list.get(i).getProducts();
                mCategoryItems.add(list.get(i).getName());
                for (int j = 0; j < storeProductDTOs.size(); j++) {
                    storeProductDTOs.get(j).setMenuName(list.get(i).getName());
                    mPresenter.getGoodData().add(storeProductDTOs.get(j));
                }
                titlePosList.add(mPresenter.getGoodData().size());
            }
        }

        if(mPresenter.getGoodData().size() > 0) {
            // The old decoration is removed first so that headers are not drawn twice.
            if (itemDecoration != null) {
                good_recycler_view.removeItemDecoration(itemDecoration);
            }
            itemDecoration = new ItemDecoration(getActivity(), mPresenter.getGoodData(), new ItemDecoration.OnDecorationCallback() {
                @Override
                public String onGroupId(int pos) {
                    // Products are grouped by menu name; a missing name falls into the group "-1".
                    return mPresenter.getGoodData().size() > 0 && mPresenter.getGoodData().get(pos).getMenuName() != null? mPresenter.getGoodData().get(pos).getMenuName(): "-1";
                }

                @Override
                public String onGroupFirstStr(int pos) {
                    // Returns the header text, or an empty string when the name is missing.
                    return mPresenter.getGoodData().size() > 0 && mPresenter.getGoodData().get(pos).getMenuName() != null? mPresenter.getGoodData().get(pos).getMenuName(): "";
                }

                @Override
                public void onGroupFirstStr(String title) {
                    for (int i = 0; i < mCategoryItems.size(); i++) {
                        // When a new title reaches the header, the matching subcategory is
                        // highlighted; with duplicate names the first index wins, because
                        // mCurTitle then equals the title.
                        if (!mCurTitle.equals(title) && title.equals(mCategoryItems.get(i))) {
                            mCurTitle = title;
                            secondCategoryAdapter.setPosition(i);
                        }
                    }
                }
            });
            good_recycler_view.addItemDecoration(itemDecoration);
        }
        goodsAdapter.setNewData(mPresenter.getGoodData());
        // The flag chooses between the last section and the first; with three sections, true
        // selects index 2.
        if(isLoadMore) {
            goodsAdapter.setSelection(mCategoryItems.size() - 1);
            secondCategoryAdapter.setPosition(mCategoryItems.size() - 1);
        } else {
            goodsAdapter.setSelection(0);
            secondCategoryAdapter.setPosition(0);
        }
     }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both unregistrations match the registrations in initalizeData.
        mWXShare.unregister();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore() {
        // The load-more indicator stops at once, since this gesture only changes the category.
        swipeToLoadLayout.setLoadingMore(false);
        mPosition++;
        // Clamped to the last index: with 4 categories and mPosition at 3, it goes to 4, back to
        // 3, and nothing is redisplayed.
        if(mPosition > mPresenter.getCategoryData().size() - 1) {
            mPosition --;
        } else {
            disPlayContent(mPosition, false);
        }
    }

    @Override
    public void onRefresh() {
        swipeToLoadLayout.setRefreshing(false);
        mPosition--;
        // Clamped at 0 the same way; moving back passes true, which the adapter receives as its
        // isLoadMore flag.
        if(mPosition < 0) {
            mPosition++;;
        } else {
            disPlayContent(mPosition, true);
        }
    }

    private void showShareDialog(View mMenuView) {
        View root_view = mMenuView.findViewById(R.id.root_view);
        // A full-screen popup whose root view is the backdrop, so a tap outside the share buttons
        // dismisses it.
        popupWindow = new PopupWindow(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(mMenuView);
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
        popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
    }

    private View getShareDialogView(final String productId, final String imageUrl) {
        // 获取布局
        View mMenuView = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_share, null);
        // 获取布局中的控件
        TextView tv_wechart_frends = (TextView) mMenuView.findViewById(R.id.tv_wechart_frends);
        TextView tv_wechart_frends_circle = (TextView) mMenuView.findViewById(R.id.tv_wechart_frends_circle);

        // 微信好友
        tv_wechart_frends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                // In the saas project the friends option goes through the scene and picture flow
                // with type 0; otherwise it builds a goods-detail page path from the product id,
                // the fixed type "normal" and the current user's id, and shares it as a
                // mini-program object.
                if (Constant.PROJECTNAME != null && Constant.PROJECTNAME.equals(Constant.ProjectType.saas)) {
                    saasShareType = 0;
                    mPresenter.sceneCreate(imageUrl, productId);
                } else {
                    // 获取人员ID
                    String userUuid = mPresenter.getUser().getId();
                    // 小程序地址
                    String page = String.format("/pages/mallModule/goods/goodsDetail/goodsDetail?productId=%1$s&type=%2$s&shareId=%3$s",
                            productId, "normal", userUuid);
                    // 商品分享
                    mWXShare.shareMiniProgramObject(Constant.ShareType.leadergood, page, imageUrl, false);
                }
            }
        });

        // 微信朋友圈
        tv_wechart_frends_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                // The moments option always uses the picture flow, marked with type 1.
                saasShareType = 1;
                mPresenter.sceneCreate(imageUrl, productId);
            }
        });
        return mMenuView;
    }

    @Override
    public void sceneCreateSuccess(String imageUrl, String page, String scene) {
        // Registers this fragment first, so that success or fail is reported back here; fileName
        // from the share tap names the image.
        WXMiNiProjectCodeShareUtils.getInstance().setPictureDownLoadSuccessfulListener(ShareInComeFragment.this);
        // The project type decides which of the two helper calls produces the code image.
        if (Constant.PROJECTNAME != null && Constant.PROJECTNAME.equals(Constant.ProjectType.saas)) {
            WXMiNiProjectCodeShareUtils.getInstance().getMiNiProjectCodeByLocal(Constant.ShareType.leadergood, imageUrl, page, scene, fileName);
        } else {
            WXMiNiProjectCodeShareUtils.getInstance().getToken(Constant.ShareType.leadergood, imageUrl, page, scene, fileName);
        }
    }

    private void closeDialog() {
        // Does nothing when the popup was never created or is already hidden.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void success(Constant.ShareType shareType, final String imageUrl) {
        // Returns early when the fragment has no activity, since getResources and getString below
        // need one.
        if (getActivity() == null) return;
        String url = FileUtils.getUrlByFileName("com.talromex.newmerchant", fileName);
        // The network download and the bitmap work run on a new thread, off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
            // 分享图片
            // 1、合并图片
            Bitmap topBitmap = null;
            // The product image is downloaded only when the URL is valid and findResource reports
            // it; an exception or an invalid URL falls back to the bundled default image.
            if(TextUtil.isValid(imageUrl)) {
                try {
                    if (ResourceUrlutil.findResource(imageUrl)) {
                        topBitmap = BitmapFactory.decodeStream(new URL(imageUrl).openStream());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    topBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.example_second_kill);
                }
            } else {
                topBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.example_second_kill);
            }
            // 图片未找到或解码失败时使用默认图
            if (topBitmap == null) {
                topBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.example_second_kill);
            }
            // The default image replaces a failed decode, so topBitmap is not null here; it is
            // scaled to a width of 879 with the aspect ratio kept by integer division, so 400x300
            // becomes 879x659.
            int width, height;
            width = topBitmap.getWidth();
            height = topBitmap.getHeight();
            if (topBitmap.getWidth() != 0) {
                width = 879;
                // 等比例缩放
                height = (width * topBitmap.getHeight()) / topBitmap.getWidth();
            }
            topBitmap = Bitmap.createScaledBitmap(topBitmap, width, height, true);

            // The image stored under fileName is requested at the scaled width and height.
            Bitmap buttomBitmap = PhotoUtils.getBitmapFromFile(url, width, height);
            String title = Constant.PROJECTNAME.getCaption();
            String message = getString(R.string.leader_good_title);
            try {
                // Merges the two images with the project caption and title text, and shares the
                // returned path; saasShareType picks friends (0) or moments (1), and a failure is
                // only logged.
                String newUrl = PhotoUtils.getmergeBitmap(topBitmap, buttomBitmap, 5, url, title, message);
                // 2、分享
                mWXShare.sharePictureToWeiXin(Constant.PROJECTNAME.getCaption(), newUrl, saasShareType);
            } catch (Exception e) {
                e.printStackTrace();
                // The Log.e call passes e.getMessage() through String.valueOf, since it can be null.
                Log.e("mergeBitmapException", String.valueOf(e.getMessage()));
            }
            // The loading dialog is closed whether or not merging succeeded.
            hideProgressDialog();
            }
        }).start();
    }

    @Override
    public void fail() {
        // Shows the share-failure text through showMessage, which posts the toast to the UI
        // thread.
        showMessage(null, R.string.share_fail);
        hideProgressDialog();
    }
}
