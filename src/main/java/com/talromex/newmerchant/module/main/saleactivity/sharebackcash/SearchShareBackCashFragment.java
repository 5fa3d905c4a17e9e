/*
 * Runs a keyword search over store products for the share-back-cash feature and lets the merchant
 * share a result to WeChat. A search action, pull-to-refresh, retry and load-more all ask the
 * presenter for products with the current text. The presenter answers through the contract's View
 * callbacks, which fill the adapter and switch between the list, no-data and failure layouts.
 * Sharing either sends a mini program page directly, or goes through sceneCreate, then
 * sceneCreateSuccess, then the download callback success, which builds a poster from the product
 * image and a code image saved under fileName. mShareProduct, shareTitle, saasShareType and
 * fileName carry state between these steps.
 */
package com.talromex.newmerchant.module.main.saleactivity.sharebackcash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseFragment;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.model.event.EventMenuActivityClick;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.module.main.saleactivity.sharebackcash.adapter.SearchShareBackCashAdapter;
import com.talromex.newmerchant.utils.BussinessUtil;
import com.talromex.newmerchant.utils.EditTextUtil;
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
import java.util.ArrayList;
import java.util.List;

public class SearchShareBackCashFragment extends BaseFragment implements ShareBackCashContract.View, WXMiNiProjectCodeShareUtils.PictureDownLoadSuccessful, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.try_again)
    TextView try_again;
    @Bind(R.id.layout_fail)
    RelativeLayout layout_fail;
    @Bind(R.id.layout_no_data)
    RelativeLayout layout_no_data;
    @Bind(R.id.product_list)
    RecyclerView product_list;
    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdRefreshLayout;
    @Bind(R.id.img_delete_search)
    ImageView imgDeleteSearch;
    @Bind(R.id.edt_search)
    EditText editTextSearch;

    /**
     * Shows the presenter's own product list, so the presenter's data and what is on screen stay
     * the same list.
     */
    SearchShareBackCashAdapter mShareBackCashAdapter;
    /**
     * Assigned only through setPresenter; initalizeViews and every query read it, so it must be
     * set before views are initialised.
     */
    private ShareBackCashContract.Presenter mPresenter;
    WXShare mWXShare;
    private PopupWindow popupWindow;
    String shareTitle;
    /**
     * Product whose share dialog was opened last; success reads its prices and name on a
     * background thread.
     */
    StoreProductDTO mShareProduct;
    /**
     * Share target passed to shareBitmapToWeiXin: 0 from the friends button in saas mode, 1 from
     * the moments button. The non-saas friends path leaves it unchanged.
     */
    private int saasShareType = 0;
    /**
     * Renewed on each share tap; the same name is used to download the code image and to find it
     * again in success.
     */
    private String fileName;

    public SearchShareBackCashFragment() {
    }

    public static SearchShareBackCashFragment getInstance() {
        return new SearchShareBackCashFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_share_back_cash_search;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        mWXShare = new WXShare(getActivity());
        EventBus.getDefault().register(this);
        // The new presenter is not kept here; mPresenter comes only from setPresenter.
        new ShareBackCashPresenter(NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        // mPresenter must already be set here, because its product list backs the adapter.
        mShareBackCashAdapter = new SearchShareBackCashAdapter(getActivity(), mPresenter.getStoreProductData());
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getActivity());
        product_list.setLayoutManager(myLinearLayoutManager);
        product_list.setAdapter(mShareBackCashAdapter);
        jdRefreshLayout.disableWhenHorizontalMove(true);
        product_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is enabled only near the top of the list. An offset of 10 still
                // enables it and 11 disables it, so a downward drag in mid-list scrolls instead of
                // refreshing.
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
                // false asks for a fresh result with the current text rather than the next page.
                mPresenter.querySearchBackCashProduct(false,editTextSearch.getText().toString());
            }
        });
        mShareBackCashAdapter.openLoadAnimation(5);
        // The adapter calls onLoadMoreRequested when product_list is scrolled to its end.
        mShareBackCashAdapter.setOnLoadMoreListener(this, product_list);
        mShareBackCashAdapter.setEnableLoadMore(true);
        mShareBackCashAdapter.setOnClickListener(new SearchShareBackCashAdapter.OnClickListener() {
            @Override
            public void onClick(View view, StoreProductDTO product) {
                switch (view.getId()) {
                    case R.id.share:
                        if (!mWXShare.wxIsInstalled(getActivity())) {
                            showMessage(getString(R.string.not_installed_wx),0);
                            return;
                        }
                        // The file name is fixed before the dialog opens, so both share buttons
                        // and the later poster step use one file.
                        fileName = BussinessUtil.getId() + ".png";
                        // A null product or a product without an id opens no dialog.
                        if (product!=null&&product.getId()!=null){
                            showShareDialog(getShareDialogView(product));//分享对话框
                        }
                        break;

                }

            }
        });
        EditTextUtil.searchRealTimeEditText(editTextSearch, imgDeleteSearch, new EditTextUtil.EditTextSearchListener() {
            @Override
            public void search(View editTextView, String editTextString) {
                // Both branches only clear the list: emptying the text or tapping delete empties
                // the results. Non-empty typing triggers no query here; queries start from the
                // editor action.
                List<StoreProductDTO> list=new ArrayList<>();
                switch (editTextView.getId()) {
                    case R.id.edt_search:
                        if (TextUtils.isEmpty(editTextString)) {
                            mShareBackCashAdapter.setNewData(list);
                        }
                        break;
                    case R.id.img_delete_search:
                        mShareBackCashAdapter.setNewData(list);
                        break;
                }
            }
        });
        //监听搜索动作
        editTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                closeInputWindow();
                // The keyboard is hidden on every editor action, but an empty query is not sent.
                // Returning false leaves the default action handling in place.
                if(StringUtils.isNotEmpty(editTextSearch.getText().toString())) {
                    mPresenter.querySearchBackCashProduct(false,editTextSearch.getText().toString());
                }
                return false;
            }
        });
    }
    private void closeInputWindow() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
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
        if (isAdded()) {
            // Posting to the UI thread lets callers on other threads show a toast; isAdded first
            // makes sure getActivity is not null.
            getActivity().runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (msg != null) {
                                ToastShowUtils.showToastMsg(getActivity(), msg);
                            } else {
                                // With msg null, the text comes from the resource id instead.
                                if (getString(msgId) != null) {
                                    ToastShowUtils.showToastMsg(getActivity(), getString(msgId));
                                }
                            }
                        }
                    }
            );
        }
    }

    @Override
    public void showErrorMessage(String msg, int msgId) {
        // Unlike showMessage, this runs on the caller's thread.
        if (isAdded()) {
            if (msg != null) {
                ToastShowUtils.showToastErrorMsg(getActivity(), msg);
            } else {
                if (getString(msgId) != null) {
                    ToastShowUtils.showToastErrorMsg(getActivity(), getString(msgId));
                }
            }
        }
    }

    @Override
    public void refreshComplete(List<StoreProductDTO> list) {
        // jdRefreshLayout is null once the binder has cleared the fields, so a late result is
        // dropped instead of touching released views.
        if (jdRefreshLayout != null) {
            mShareBackCashAdapter.setNewData(list);
            jdRefreshLayout.refreshComplete();
            layout_fail.setVisibility(View.GONE);
            layout_no_data.setVisibility(View.GONE);
            jdRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadMoreComplete(boolean loadMoreEnd, List<StoreProductDTO> list) {
        // Appends the page; loadMoreEnd true tells the adapter that no further pages should be
        // requested.
        mShareBackCashAdapter.addData(list);
        if (loadMoreEnd) {
            mShareBackCashAdapter.loadMoreEnd();
        } else {
            mShareBackCashAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showNoContent() {
        jdRefreshLayout.setVisibility(View.GONE);
        layout_fail.setVisibility(View.GONE);
        layout_no_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFail() {
        jdRefreshLayout.setVisibility(View.GONE);
        layout_no_data.setVisibility(View.GONE);
        layout_fail.setVisibility(View.VISIBLE);
        // The retry listener is set again on each failure and re-queries from the start with
        // whatever text is current then.
        try_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.querySearchBackCashProduct(false,editTextSearch.getText().toString());
            }
        });
    }

    /**
     * Left empty: this screen shows results only through refreshComplete and loadMoreComplete.
     */
    @Override
    public void showProductList(List<StoreProductDTO> promotionalProductList, List<StoreProductDTO> normalProductList) {

    }

    @Override
    public void setPresenter(ShareBackCashContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    public void onEventMainThread(EventMenuActivityClick eventMenuActivityClick) {
        if (eventMenuActivityClick != null && eventMenuActivityClick.getActivityMenuType() != null) {
            // A leadergood menu event starts a query only while the presenter's list is empty, so
            // results already shown are not reloaded.
            if (eventMenuActivityClick.getActivityMenuType() == Constant.ActivityMenuType.leadergood && mPresenter.getStoreProductData().size()==0) {
                mPresenter.querySearchBackCashProduct(false,editTextSearch.getText().toString());
            }
        }
    }

    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WeChat helper and the event subscription made in initalizeData.
        mWXShare.unregister();
        EventBus.getDefault().unregister(this);
    }

    private void showShareDialog(View mMenuView) {
        final View root_view = mMenuView.findViewById(R.id.root_view);
        // The popup fills the window; root_view is its background, so a tap outside the inner
        // content dismisses it.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(mMenuView);
        popupWindow.setAnimationStyle(R.style.MenuDialogAnimation);
        // 设置弹出窗体显示时的动画，从底部向上弹出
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
        // root_view supplies the window token, and Gravity.BOTTOM places the content at the bottom
        // edge.
        popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
    }

    private View getShareDialogView(final StoreProductDTO product) {
        mShareProduct = product;
        View mMenuView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_share, null);
        TextView tv_wechart_frends = (TextView) mMenuView.findViewById(R.id.tv_wechart_frends);
        TextView tv_wechart_frends_circle = (TextView) mMenuView.findViewById(R.id.tv_wechart_frends_circle);
        shareTitle = product.getName();
        tv_wechart_frends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                // In the saas project, the friends button also goes through sceneCreate and the
                // poster, with target 0. Otherwise it shares the goods detail mini program page
                // directly, carrying the product id and the user's id as shareId.
                if (Constant.PROJECTNAME != null && Constant.PROJECTNAME.equals(Constant.ProjectType.saas)) {
                    saasShareType = 0;
                    mPresenter.sceneCreate(product.getImageUrl(), product.getId());

                } else {
                    String userUuid = mPresenter.getUser().getId();
                    String page = String.format("/pages/mallModule/goods/goodsDetail/goodsDetail?productId=%1$s&type=%2$s&shareId=%3$s", product.getId(), "normal", userUuid);//商品详情页
                    mWXShare.shareMiniProgramObject(Constant.ShareType.leadergood, page, product.getImageUrl(), true, product.getSellPrice(), product.getName(), null, shareTitle);
                    closeDialog();
                }
            }
        });
        // The moments button always builds a poster through sceneCreate, with target 1.
        tv_wechart_frends_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                saasShareType = 1;
                mPresenter.sceneCreate(product.getImageUrl(), product.getId());
            }
        });

        return mMenuView;

    }

    @Override
    public void sceneCreateSuccess(String imageUrl, String page, String scene) {
        // The listener is registered on the shared helper before getToken, so the download result
        // comes back to success or fail here.
        WXMiNiProjectCodeShareUtils.getInstance().setPictureDownLoadSuccessfulListener(this);
        WXMiNiProjectCodeShareUtils.getInstance().getToken(Constant.ShareType.leadergood, imageUrl, page, scene, fileName);
    }

    @Override
    public void scenePromotionCreateSuccess(Constant.ShareType shareType, String imageUrl, String page, String scene) {

    }

    private void closeDialog() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void success(Constant.ShareType shareType, final String imageUrl) {
        // Skipped when the fragment is detached, since the poster needs the activity and its
        // resources.
        if (getActivity() == null) return;
        // Local path of the code image that getToken saved under fileName.
        final String url = FileUtils.getUrlByFileName("com.talromex.newmerchant", fileName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap topBitmap = null;
                // The product image is fetched from the network only when imageUrl is valid and
                // findResource accepts it. An invalid URL, a read exception or a null decode all
                // fall back to the bundled example image.
                if (TextUtil.isValid(imageUrl)) {
                    try {
                        if (ResourceUrlutil.findResource(imageUrl)) { // 如果链接地址有效
                            topBitmap = BitmapFactory.decodeStream(new URL(imageUrl).openStream());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        //读取图片失败，使用默认图片
                        topBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.example_second_kill);
                    }
                } else {
                    topBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.example_second_kill);
                }
                if (topBitmap == null) {
                    topBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.example_second_kill);
                }
                int width = topBitmap.getWidth(), height = topBitmap.getHeight();
                // The width is fixed at 879 and the height keeps the aspect ratio with integer
                // division; for example, 1000x600 becomes 879x527.
                if (topBitmap.getWidth() != 0) {
                    width = 879;
                    height = topBitmap.getHeight() * width / topBitmap.getWidth();
                }
                topBitmap = Bitmap.createScaledBitmap(topBitmap, width, height, true); //缩放服务器获取的图片
                // The code image is read at the same width and height as the scaled top image.
                Bitmap buttomBitmap = PhotoUtils.getBitmapFromFile(url, width, height);//获取二维码图片
                Bitmap shareBitmap = null;
                try {
                    shareBitmap = PhotoUtils.getShareFriendCircleBitmap2(getActivity()
                            , Constant.ShareType.leadergood, topBitmap, buttomBitmap, mShareProduct.getSellPrice(), mShareProduct.getOriginalPrice(), mShareProduct.getName(), shareTitle);
                    // saasShareType chooses where WeChat sends the merged poster.
                    mWXShare.shareBitmapToWeiXin(Constant.PROJECTNAME.getCaption(), shareBitmap, saasShareType);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("mergeBitmapException",String.valueOf(e.getMessage()));
                }
                // The loading dialog is closed even when building or sending the poster threw;
                // that error is only logged.
                hideProgressDialog();
            }
        }).start();
    }

    @Override
    public void fail() {
        // msg is null, so showMessage uses the share_fail string.
        showMessage(null, R.string.share_fail);
        hideProgressDialog();
    }

    @Override
    public void onLoadMoreRequested() {
        // true asks for the next page with the current search text.
        mPresenter.querySearchBackCashProduct(true,editTextSearch.getText().toString());
    }
}
