/*
 * Shows a store's shareable products as two lists and lets the merchant share one to WeChat,
 * either as a mini-program card or as a composed poster image. The presenter owns both product
 * lists: a pull to refresh asks it to query, and it answers through showProductList, which only
 * notifies the adapters. Tapping share opens a bottom panel, and the chosen option either shares
 * directly or asks the presenter to create a scene. The presenter then reports back through
 * sceneCreateSuccess or scenePromotionCreateSuccess, which start a code-image download whose
 * success callback builds and shares the poster on a worker thread. Fields such as fileName,
 * mShareProduct, shareTitle, the share prices and the two share-type flags are set on the click
 * and read by those later callbacks.
 */
package com.talromex.newmerchant.module.main.saleactivity.sharebackcash;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseFragmentV4;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.model.event.EventMenuActivityClick;
import com.talromex.newmerchant.model.swagger.GrabActivityProductDTO;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.model.swagger.TeamBuyingDTO;
import com.talromex.newmerchant.module.main.saleactivity.sharebackcash.adapter.NewShareBackCashAdapter;
import com.talromex.newmerchant.utils.BigDecimalUtils;
import com.talromex.newmerchant.utils.BussinessUtil;
import com.talromex.newmerchant.utils.FileUtils;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.MyStringUtils;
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

import java.math.BigDecimal;
import java.net.URL;
import java.util.Date;
import java.util.List;

/**
 * Acts as the contract's view and as the listener for the code-image download, so one instance
 * sees both the presenter's replies and the download result.
 */
public  class ShareBackCashFragment extends BaseFragmentV4 implements ShareBackCashContract.View, WXMiNiProjectCodeShareUtils.PictureDownLoadSuccessful {

    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdRefreshLayout;
    @Bind(R.id.product_list)
    RecyclerView product_list;
    @Bind(R.id.layout_no_data)
    RelativeLayout layout_no_data;
    @Bind(R.id.layout_fail)
    RelativeLayout layout_fail;
    @Bind(R.id.try_again)
    TextView try_again;
    /**
     * Filled only through setPresenter. initalizeViews and every click handler read it, so it must
     * be set by the time the views are built.
     */
    private ShareBackCashContract.Presenter mPresenter;
    /**
     * A fresh name is made on every share tap. The same name is passed to the code-image download
     * and later used to locate that file, so a second tap before a poster is built replaces the
     * name the first download uses.
     */
    private String fileName;
    /**
     * Built over the presenter's normal product list, which is the list the presenter changes, so
     * a notify call is enough to redraw it.
     */
    NewShareBackCashAdapter mNewShareBackCashAdapter;
    /**
     * Lives inside the header view of the main adapter and is built over the presenter's
     * promotional list.
     */
    NewShareBackCashAdapter mNewShareBackCashPromotionAdapter;
    WXShare mWXShare;
    //推广领现
    RecyclerView recycler_view_shareBackCashPromotion;
    TextView txt_shareBackCashPromotion;
    TextView txt_shareBackCashNormal;

    private PopupWindow popupWindow;
    /**
     * Product from the last opened share panel. The poster builders read its name and its prices
     * when the download callback arrives.
     */
    StoreProductDTO mShareProduct;
    String secondKillActivityTime;
    String shareTitle;
    /**
     * shareEndDate, shareOldPrice and shareSellPrice are filled only by the promotion panel and
     * read by the promotion poster.
     */
    Date shareEndDate;
    BigDecimal shareOldPrice;
    BigDecimal shareSellPrice;
    TeamBuyingDTO teamBuyingDTO = null;
    GrabActivityProductDTO product = null;
    /**
     * 0 when the friends option started the share and 1 for the friends-circle option. It is
     * passed as is to shareBitmapToWeiXin.
     */
    private int saasShareType = 0;
    /**
     * 商品分享
     **/
    private int produtShareType = -1;
    public static final int PRODUT_SHARE_TYPE_NORMAL = 1;
    public static final int PRODUT_SHARE_TYPE_PROMOTION = 2;
    public static  ShareBackCashFragment getInstance() {
        return new ShareBackCashFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_share_back_cash;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        mWXShare = new WXShare(getActivity());
        // Registered here and unregistered in onDestroy, so the fragment receives menu events for
        // its whole created life.
        EventBus.getDefault().register(this);
        // The new presenter is given this view. mPresenter itself is filled only through
        // setPresenter, and initalizeViews relies on it.
        new ShareBackCashPresenter(NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        // The adapter keeps the presenter's list object itself. Later refreshes only call
        // notifyDataSetChanged, so they rely on the presenter updating that same list.
        mNewShareBackCashAdapter = new NewShareBackCashAdapter(getActivity(),mPresenter.getStoreProductData());
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getActivity());
        product_list.setLayoutManager(myLinearLayoutManager);//可滚动的垂直list

        product_list.setAdapter(mNewShareBackCashAdapter);
        // Keeps a sideways drag on the list from starting a pull to refresh.
        jdRefreshLayout.disableWhenHorizontalMove(true);
        product_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //滚动到顶置
                if (recyclerView.computeVerticalScrollOffset() <= 10) {//距离顶部还有多远
                    jdRefreshLayout.setEnabled(true);
                } else {
                    jdRefreshLayout.setEnabled(false);
                }

            }
        });
        jdRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The result comes back through showProductList, which also ends the refresh
                // animation.
                mPresenter.queryData();
            }
        });
        mNewShareBackCashAdapter.openLoadAnimation(5);
        mNewShareBackCashAdapter.setOnClickListener(new NewShareBackCashAdapter.OnClickListener() {
            @Override
            public void onClick(View v, StoreProductDTO product) {
                switch (v.getId()) {
                    case R.id.share:
                        if (!mWXShare.wxIsInstalled(getActivity())) {
                            showMessage(getString(R.string.not_installed_wx),0);
                            return;
                        }
                        // Set before the panel is built, because the code-image download started
                        // after the scene reply saves under this name.
                        fileName = BussinessUtil.getId() + ".png";
                        if (product != null) {
                          // Normal products always use the plain share panel.
                          showShareDialog(getShareDialogView(product));
                        }
                        break;
                }
            }
        });
        // Called last because the header is added to mNewShareBackCashAdapter, which must already
        // exist.
        initHeaderView();
    }

    private void initHeaderView(){
        View mHeaderView=LayoutInflater.from(getActivity()).inflate(R.layout.layout_share_back_cash_header,null);
        mNewShareBackCashAdapter.addHeaderView(mHeaderView);
        txt_shareBackCashPromotion =(TextView)mHeaderView.findViewById(R.id.txt_shareBackCashPromotion);
        txt_shareBackCashNormal =(TextView)mHeaderView.findViewById(R.id.txt_shareBackCashNormal);
        recycler_view_shareBackCashPromotion=(RecyclerView)mHeaderView.findViewById(R.id.recycler_view_shareBackCashPromotion);

        // Promotional products get their own list inside the header, so they scroll above the
        // normal products in the outer list.
        mNewShareBackCashPromotionAdapter = new NewShareBackCashAdapter(getActivity(),mPresenter.getPromotionalProductList());
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getActivity());
        recycler_view_shareBackCashPromotion.setLayoutManager(myLinearLayoutManager);//可滚动的垂直list

        recycler_view_shareBackCashPromotion.setAdapter(mNewShareBackCashPromotionAdapter);

        mNewShareBackCashPromotionAdapter.setOnClickListener(new NewShareBackCashAdapter.OnClickListener() {
            @Override
            public void onClick(View v, StoreProductDTO product) {
                switch (v.getId()) {
                    case R.id.share:
                        if (!mWXShare.wxIsInstalled(getActivity())) {
                            showMessage(getString(R.string.not_installed_wx),0);
                            return;
                        }
                        fileName = BussinessUtil.getId() + ".png";
                        if (product != null) {
                            // Same flow as the normal list, except that the panel chosen depends
                            // on whether the product carries team-buying or flash-sale data.
                            showShareDialog(getPromotionShareDialogView(product));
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
    public void showMessage(String msg, @StringRes int msgId) {
        // Skipped when the fragment is detached. The toast is posted to the UI thread because this
        // is also called from the worker thread in the poster builders. A non-null msg wins, and
        // msgId is read only when msg is null.
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (msg != null)
                     ToastShowUtils.showToastMsg(getActivity(),msg);
                    else if (getString(msgId) != null) {
                     ToastShowUtils.showToastMsg(getActivity(),getString(msgId));
                    }
                }
            });
        }

    }

    @Override
    public void showErrorMessage(String msg, @StringRes int msgId) {
        // Unlike showMessage, this shows the toast on the calling thread without posting to the UI
        // thread. Otherwise it uses the same rule: msg first, then msgId.
        if (isAdded()) {
            if (msg != null)
                ToastShowUtils.showToastErrorMsg(getActivity(),msg);
            else if (getString(msgId) != null) {
                ToastShowUtils.showToastErrorMsg(getActivity(),getString(msgId));
            }
        }
    }

    @Override
    public void refreshComplete(List<StoreProductDTO> list) {
    }

    @Override
    public void loadMoreComplete(boolean isLastPage, List<StoreProductDTO> list) {
    }

    @Override
    public void showNoContent() {
        // Hiding the refresh layout also hides the product list inside it.
        jdRefreshLayout.setVisibility(View.GONE);
        layout_fail.setVisibility(View.GONE);
        layout_no_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFail() {
    }

    @Override
    public void showProductList(List<StoreProductDTO> promotionalProductList,List<StoreProductDTO> normalProductList) {
        // This can arrive after the views are unbound; then there is nothing to show.
        if (jdRefreshLayout==null)
            return;
        jdRefreshLayout.refreshComplete();
        // Both lists empty gives the empty state. For example, 0 promotional and 3 normal products
        // shows the list with only the promotional title hidden.
        if (promotionalProductList.size()==0&&normalProductList.size()==0) {
            showNoContent();
        } else {
            jdRefreshLayout.setVisibility(View.VISIBLE);
            layout_no_data.setVisibility(View.GONE);
            // Both adapters are only notified, which relies on the presenter having already
            // changed the lists they were built over.
            mNewShareBackCashAdapter.notifyDataSetChanged();
            mNewShareBackCashPromotionAdapter.notifyDataSetChanged();
            if (promotionalProductList.size()==0){
                txt_shareBackCashPromotion.setVisibility(View.GONE);
            }else {
                txt_shareBackCashPromotion.setVisibility(View.VISIBLE);
            }

            if (normalProductList.size()==0){
                txt_shareBackCashNormal.setVisibility(View.GONE);
            }else {
                txt_shareBackCashNormal.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setPresenter(ShareBackCashContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * The greenrobot EventBus calls methods with this name on the main thread. Only the leadergood
     * menu event triggers a reload, and only when the normal list is empty, so tapping that menu
     * again does not re-query loaded data.
     */
    public void onEventMainThread(EventMenuActivityClick eventMenuActivityClick) {
        //如果商品数量为空，重新加载数据
        if (eventMenuActivityClick != null && eventMenuActivityClick.getActivityMenuType() != null
                && eventMenuActivityClick.getActivityMenuType() == Constant.ActivityMenuType.leadergood) {
            if (mPresenter.getStoreProductData().size() == 0) {
                mPresenter.queryData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WXShare created in initalizeData and stops event delivery after the
        // fragment is destroyed.
        mWXShare.unregister();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The popup fills the screen in both directions and slides in from the bottom. root_view is
     * the backdrop, so a tap on it dismisses the popup, and closeDialog dismisses it when an
     * option is chosen.
     */
    private void showShareDialog(View mMenuView) {
         //分享
     View   root_view =  mMenuView.findViewById(R.id.root_view);
        // 实例化PopupWindow

         popupWindow = new PopupWindow(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        // 设置PopupWindow的View
        popupWindow.setContentView(mMenuView);
        //动画
        popupWindow.setAnimationStyle(R.style.MenuDialogAnimation);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        //点击外部取消
            root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

        //设置Popupwindow显示位置（从底部弹出）
        popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0,
                0);

    }
    /**
     * 获取分享弹出框
     */
    private View getShareDialogView(StoreProductDTO product) {
        // Stored for the poster, which reads this product's sell price, original price and name
        // once the download finishes.
        mShareProduct = product;
        View   mMenuView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_share, null);
        TextView tv_wechart_frends = (TextView) mMenuView.findViewById(R.id.tv_wechart_frends);
        TextView tv_wechart_frends_circle = (TextView) mMenuView.findViewById(R.id.tv_wechart_frends_circle);
          // The normal poster and card use the plain product name as the title.
          shareTitle = product.getName();
            tv_wechart_frends.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeDialog();
                    // A saas project always goes through the presenter's scene creation. Any other
                    // project shares a mini-program card right away with no poster.
                    if (Constant.PROJECTNAME != null && Constant.PROJECTNAME.equals(Constant.ProjectType.saas)) {
                        saasShareType = 0;
                        mPresenter.sceneCreate(product.getImageUrl(),product.getId());
                    } else {
                        String userUuid = mPresenter.getUser().getId();
                        //分享share数据包
                        String page = String.format("/pages/mallModule/goods/goodsDetail/goodsDetail?productId=%1$s&type=%2$s&shareId=%3$s",
                                product.getId(), "normal", userUuid);
                        mWXShare.shareMiniProgramObject(Constant.ShareType.leadergood, page, product.getImageUrl(),
                                true, product.getSellPrice(), product.getName(), null,shareTitle);
                    }
                }
            });

            tv_wechart_frends_circle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeDialog();
                    // The friends-circle option always builds a poster through scene creation,
                    // whatever the project type.
                    saasShareType = 1;
                    mPresenter.sceneCreate(product.getImageUrl(),product.getId());
                }
            });
        return mMenuView;

    }
    /**
     * 推广领现--活动营销分享类型的获取分享弹出框
     */
    private View getPromotionShareDialogView(StoreProductDTO storeProductDTO) {
        final Constant.ShareType shareType;
        // Values sit in final one-element arrays so the click listeners created later in this
        // method can capture them even though the branches below fill them in.
        final BigDecimal[] price = {BigDecimal.ZERO};
        final String[] title = {""};
        final String[] goodsId = new String[1];
        final String[] grabActivityId = new String[1];
        final String[] imageUrl = new String[1];
        final boolean[] IsAddImage = {true};
        mShareProduct = storeProductDTO;
        // Cleared so that a promotion without a price does not reuse the prices of the previous
        // share.
        shareSellPrice = null;
        shareOldPrice = null;
        // Team-buying data is checked first, so a product carrying both kinds is shared as a group
        // buy. A product with neither falls back to the normal panel.
        if (storeProductDTO.getTeamBuyingDTO()!=null){//团购
            teamBuyingDTO = storeProductDTO.getTeamBuyingDTO();
            shareType = Constant.ShareType.group;

            goodsId[0] = teamBuyingDTO.getId();
            // A dedicated share picture is passed with IsAddImage set to false, while the product
            // picture keeps it true. Both go to shareMiniProgramObject.
            if (StringUtils.isNotEmpty(teamBuyingDTO.getSharePicture())){
                IsAddImage[0] =false;
                imageUrl[0] = teamBuyingDTO.getSharePicture();
            }else {
                imageUrl[0] = teamBuyingDTO.getProductPicture();
            }
        }else if (storeProductDTO.getGrabActivityProductDTO()!=null){//秒杀
            shareType = Constant.ShareType.secondkill;
            // Kept in the field as well, because the secondkill click and the poster path read
            // product after this method returns.
            product = storeProductDTO.getGrabActivityProductDTO();
            goodsId[0] = product.getProductId();
            imageUrl[0] = product.getImageUrl();
            grabActivityId[0] = product.getActivityId();

        }else {
            return    getShareDialogView(storeProductDTO);
        }
        View mMenuView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_share, null);
        TextView tv_wechart_frends = (TextView) mMenuView.findViewById(R.id.tv_wechart_frends);
        TextView tv_wechart_frends_circle = (TextView) mMenuView.findViewById(R.id.tv_wechart_frends_circle);
        switch (shareType){
            case group:
                if (teamBuyingDTO!=null){
                    // The leader price is preferred, then the member price. With neither, the
                    // price stays ZERO.
                    if (teamBuyingDTO.getTeamLeaderPrice() != null) {//团长价格
                        price[0] = teamBuyingDTO.getTeamLeaderPrice();
                    } else if (teamBuyingDTO.getTeamMemberPrice() != null) {//团员价格
                        price[0] = teamBuyingDTO.getTeamMemberPrice();
                    }
                    if (teamBuyingDTO.getTeamMemberCount() != null) {
                        // The member count is turned into text by MyStringUtils.toChinese and put
                        // into the bracket format. Without a count, the team name is used, and
                        // without both the title stays empty.
                        String titleFormat = "【%1$s人团】";
                        title[0] = String.format(titleFormat, MyStringUtils.toChinese(String.valueOf(teamBuyingDTO.getTeamMemberCount())));//几人团
                    } else if (teamBuyingDTO.getName() != null) {
                        title[0] = teamBuyingDTO.getName();
                    }
                     // These fields feed the promotion poster. They are cleared when the panel is
                     // built, so a null original price or price stays null here.
                     shareTitle = title[0]+BigDecimalUtils.forMate(price[0])+"元拼购"+" "+ teamBuyingDTO.getName();
                     shareSellPrice = price[0];
                    if(teamBuyingDTO.getOriginalPrice() != null){
                        shareOldPrice = teamBuyingDTO.getOriginalPrice();
                    }
                    shareEndDate = teamBuyingDTO.getEndTime();
                }
                break;
            case secondkill:
                if (product!=null){
                   // A missing flash-sale price prints as an empty string and a missing original
                   // price as a single space, so the title is always built.
                   shareTitle = "【限时秒杀】秒杀价￥"+(product.getPrice() == null ? "" : BigDecimalUtils.forMate(product.getPrice())) + " 原价￥" +
                            (product.getOriginalPrice() == null ? " " : BigDecimalUtils.forMate(product.getOriginalPrice()))+" "+product.getProductName();
                   if (product.getPrice() != null) {
                       shareSellPrice = product.getPrice();
                   }
                  if(product.getOriginalPrice() !=null){
                      shareOldPrice = product.getOriginalPrice();
                  }
                    shareEndDate = product.getActivityEndDate();
                   // Stored but not read by the poster builders in this class.
                   secondKillActivityTime = product.getActivityTime();
                }
                break;
        }
        tv_wechart_frends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                // The same project rule as the normal panel: saas goes through scene creation, any
                // other project shares a card directly.
                if (Constant.PROJECTNAME != null && Constant.PROJECTNAME.equals(Constant.ProjectType.saas)) {
                    saasShareType = 0;
                    mPresenter.scenePromotionCreate(shareType, imageUrl[0], goodsId[0], grabActivityId[0]);
                } else {
                    String userId = mPresenter.getUser().getId();
                    String page;
                    switch (shareType) {
                        case group:
                            //分享share数据包
                            page = String.format("/pages/mallModule/goods/goodsDetail/goodsDetail?productId=%1$s&shareId=%2$s&type=%3$s",
                                    teamBuyingDTO.getId(), userId, Constant.ShareType.group.toString());
                            mWXShare.shareMiniProgramObject(shareType, page, imageUrl[0], IsAddImage[0],
                                    price[0],title[0],teamBuyingDTO.getEndTime(),shareTitle);
                            break;
                        case secondkill:
                            page = String.format("/pages/mallModule/goods/goodsDetail/goodsDetail?productId=%1$s&activityId=%2$s&shareId=%3$s&type=secondkill",
                            product.getProductId(), product.getActivityId(), userId);
                            // A null flash-sale price is sent as ZERO, and the card title is the
                            // fixed flash-sale text, not shareTitle.
                            mWXShare.shareMiniProgramObject(shareType, page, imageUrl[0], IsAddImage[0], product.getPrice() == null ? BigDecimal.ZERO : product.getPrice(),
                                    "限时秒杀", product.getActivityEndDate(),shareTitle);
                            break;
                    }
                }
            }
        });

        tv_wechart_frends_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                saasShareType = 1;
                // Reuses the shareType, image, ids and share fields worked out when the panel was
                // built.
                mPresenter.scenePromotionCreate(shareType,imageUrl[0],goodsId[0],grabActivityId[0]);
            }
        });
        return mMenuView;

}

    @Override
    public void sceneCreateSuccess(String imageUrl, String page,String scene) {
        // Marks the share as normal so that success runs dealWithMiNiProjectCode. The listener is
        // set before the download starts, so the callback has a target. The type is always
        // leadergood here.
        produtShareType = PRODUT_SHARE_TYPE_NORMAL;
        WXMiNiProjectCodeShareUtils.getInstance().setPictureDownLoadSuccessfulListener(this);
        if (Constant.PROJECTNAME != null && Constant.PROJECTNAME.equals(Constant.ProjectType.saas)) {
            // A saas project gets the code image through getMiNiProjectCodeByLocal. Any other
            // project starts with getToken. Both save under fileName.
            WXMiNiProjectCodeShareUtils.getInstance().getMiNiProjectCodeByLocal(Constant.ShareType.leadergood, imageUrl, page,scene, fileName);
        } else {
            //获取微信accessToken
            WXMiNiProjectCodeShareUtils.getInstance().getToken(Constant.ShareType.leadergood, imageUrl, page,scene, fileName);
        }

    }

    @Override
    public void scenePromotionCreateSuccess(Constant.ShareType shareType, String imageUrl,String page,String scene) {
        // Marks the share as a promotion so that success picks the promotion poster, which uses
        // the prices stored by the promotion panel.
        produtShareType = PRODUT_SHARE_TYPE_PROMOTION;
        WXMiNiProjectCodeShareUtils.getInstance().setPictureDownLoadSuccessfulListener(this);
        if (Constant.PROJECTNAME != null && Constant.PROJECTNAME.equals(Constant.ProjectType.saas)) {
            WXMiNiProjectCodeShareUtils.getInstance().getMiNiProjectCodeByLocal(shareType, imageUrl, page,scene, fileName);
        } else {
            //获取微信accessToken
            WXMiNiProjectCodeShareUtils.getInstance().getToken(shareType, imageUrl, page,scene, fileName);
        }
    }

    private void closeDialog() {
            // Does nothing when no panel has been opened yet or the panel is already closed.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }

    }

    @Override
    public void success(final Constant.ShareType shareType, final String imageUrl) {
        // Stops if the fragment has left its activity. The rest runs on a new thread because it
        // opens a network stream and builds bitmaps, both blocking work.
        if (getActivity() == null) return;
          new Thread(new Runnable() {
              @Override
              public void run() {
                  switch (produtShareType){
                      case PRODUT_SHARE_TYPE_NORMAL://普通商品分享
                          dealWithMiNiProjectCode(shareType,imageUrl);
                          break;
                      case PRODUT_SHARE_TYPE_PROMOTION://团购分享活动营销,秒杀分享
                          dealWithMiNiProjectCodePromotion(shareType,imageUrl);
                          break;
                  }
                  hideProgressDialog();
              }
          }).start();
    }

    private void dealWithMiNiProjectCode(final Constant.ShareType shareType, String imageUrl) {
        // Path of the code image saved under the fileName chosen on the share tap.
        String url = FileUtils.getUrlByFileName("com.talromex.newmerchant", fileName);
        Bitmap topBitmap = null;
        if (TextUtil.isValid(imageUrl)) {
            try {
                // The image is fetched only when ResourceUrlutil.findResource returns true.
                // Otherwise topBitmap stays null, and the thrown IllegalStateException sends it to
                // the same placeholder as a failed download.
                if (ResourceUrlutil.findResource(imageUrl))
                    topBitmap = BitmapFactory.decodeStream(new URL(imageUrl).openStream());
                if (topBitmap == null)
                    throw new IllegalStateException();
            } catch (Exception e) {
                e.printStackTrace();
                // If the network image fails, is not found or decodes to nothing, a bundled
                // placeholder is used.
                topBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.example_second_kill);
            }
        }else {
            topBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.example_second_kill);
        }

        // The top image is scaled to width 879 with its aspect ratio kept. For example, 1000x500
        // becomes 879x439 after integer division. A zero width keeps the original size.
        int width = topBitmap.getWidth();
        int height = topBitmap.getHeight();
        if (topBitmap.getWidth() != 0) {
            width = 879;
            height = (topBitmap.getHeight() * width) / topBitmap.getWidth();
        }
        topBitmap = Bitmap.createScaledBitmap(topBitmap, width, height, true);
        // The code image is loaded at the same size as the scaled top image.
        Bitmap buttomBitmap = PhotoUtils.getBitmapFromFile(url, width, height);
        try {
            //baseView绘制大图工具类
            Bitmap bitmap = PhotoUtils.getShareFriendCircleBitmap2(getActivity(), Constant.ShareType.leadergood, topBitmap, buttomBitmap,
                    mShareProduct.getSellPrice(),mShareProduct.getOriginalPrice(),mShareProduct.getName(),shareTitle);

           // saasShareType, set by the option the user chose, picks the destination passed to the
           // share call.
           mWXShare.shareBitmapToWeiXin(Constant.PROJECTNAME.getCaption(), bitmap, saasShareType);

        } catch (Exception e) {
            e.printStackTrace();
            // A null message is logged as text.
            Log.e("mergeBitmapException", String.valueOf(e.getMessage()));
            // Reports failure only through a toast. The caller still hides the progress dialog
            // afterwards.
            showMessage(null,R.string.share_fail);
        }
    }

    private void dealWithMiNiProjectCodePromotion(final Constant.ShareType shareType, String imageUrl) {
        String url = FileUtils.getUrlByFileName("com.talromex.newmerchant", fileName);
        Bitmap topBitmap = null;
        if (TextUtil.isValid(imageUrl)) {
            try {
                if (ResourceUrlutil.findResource(imageUrl))
                    topBitmap = BitmapFactory.decodeStream(new URL(imageUrl).openStream());
                if (topBitmap == null)
                    throw new IllegalStateException();
            } catch (Exception e) {
                e.printStackTrace();
                // The placeholder depends on the share type: group shares get the group sample
                // image and flash sales get the flash-sale one.
                switch (shareType) {
                    case group://团购
                        topBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.example_group);
                        break;
                    case secondkill://秒杀分享
                        topBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.example_second_kill);
                        break;
                }
            }
        }else {
            switch (shareType) {
                case group://团购
                    topBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.example_group);
                    break;
                case secondkill://秒杀分享
                    topBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.example_second_kill);
                    break;
            }
        }
        // Same scaling as the normal poster: width 879, height in proportion.
        int width = topBitmap.getWidth();
        int height = topBitmap.getHeight();
        if (topBitmap.getWidth() != 0) {
            width = 879;
            height = (topBitmap.getHeight() * width) / topBitmap.getWidth();
        }
        topBitmap = Bitmap.createScaledBitmap(topBitmap, width, height, true);
        Bitmap buttomBitmap = PhotoUtils.getBitmapFromFile(url, width, height);
        try {
            //baseView绘制大图工具类
            Bitmap bitmap = PhotoUtils.getShareFriendCircleBitmap2(getActivity(), shareType, topBitmap, buttomBitmap,
                    shareSellPrice,shareOldPrice,mShareProduct.getName(),shareTitle);

            mWXShare.shareBitmapToWeiXin(Constant.PROJECTNAME.getCaption(), bitmap, saasShareType);

        } catch (Exception e) {
            e.printStackTrace();
            // A literal message is passed, so msgId is never read.
            showMessage("分享失败",R.string.empty);
        }
    }
    @Override
    public void fail() {
        // Download failure shows the share-failed text and closes the progress dialog that the
        // presenter's request left open.
        showMessage(null,R.string.share_fail);
        hideProgressDialog();
    }
}
