/*
 * Shows a paged list of advance-sale activities with pull-to-refresh and load-more, and lets the
 * user share one activity as an image card or as a mini-program link. The list data comes from
 * AdvanceSellPresenter, which this fragment creates and which passes itself back through
 * setPresenter. The presenter's callbacks (refreshComplete, loadMoreComplete, showNoContent,
 * sceneCreateSuccess) update the list or move a share forward. A share runs in stages: a popup is
 * built for one activity, the presenter requests a scene, a code image is downloaded under
 * fileName, and success composes the final bitmap on a worker thread. The first load starts from a
 * menu event, not when the fragment is created.
 */
package com.talromex.newmerchant.module.main.saleactivity.advancesell;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseFragmentV4;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.model.event.EventMenuActivityClick;
import com.talromex.newmerchant.model.swagger.AdvanceSellActivityDTO;
import com.talromex.newmerchant.module.main.saleactivity.adapter.AdvanceSellAdapter;
import com.talromex.newmerchant.utils.BigDecimalUtils;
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

import java.math.BigDecimal;
import java.net.URL;
import java.util.List;

public class AdvanceSellFragment extends BaseFragmentV4 implements AdvanceSellContract.View, WXMiNiProjectCodeShareUtils.PictureDownLoadSuccessful,
        BaseQuickAdapter.RequestLoadMoreListener{

    @Bind(R.id.top_layout)
    LinearLayout top_layout;
    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdRefreshLayout;
    @Bind(R.id.advance_sell_list)
    RecyclerView advance_sell_list;
    @Bind(R.id.no_data)
    ImageView no_data;
    /**
     * Built over the presenter's list in initalizeViews. refreshComplete replaces its data and
     * loadMoreComplete appends to it.
     */
    AdvanceSellAdapter advanceSellAdapter;
    private AdvanceSellContract.Presenter mPresenter;
    private PopupWindow popupWindow; // 分享弹框

    /**
     * Name of the code image file, created anew at the start of each share. success reads the same
     * name back, so it must not change between starting a share and the download callback.
     */
    private String fileName;
    WXShare mWXShare ;// 微信分享
    /**
     * saas 分享类型
     */
    private int saasShareType = 0; // 0:分享给朋友 1：分享到朋友圈

    /**分享的预售商品信息*/
    AdvanceSellActivityDTO mShareAdvanceSellActivity;
    /**分享商品的标题*/
    String shareTitle;// 分享商品的标题

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_advance_sell;
    }

    public static AdvanceSellFragment getInstance(){
        return new AdvanceSellFragment();
    }

    /**
     * The presenter constructor calls setPresenter, which is the only place mPresenter is
     * assigned. initalizeViews dereferences mPresenter, so it depends on this method having run.
     * Registering with EventBus here is what lets onEventMainThread trigger the first load.
     */
    @Override
    protected void initalizeData() {
        super.initalizeData();
        EventBus.getDefault().register(this);
        mWXShare = new WXShare(getActivity());
        // The new presenter is not kept from this expression; it reaches the fragment only through
        // setPresenter.
        new AdvanceSellPresenter(NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository(), this);

    }

    @Override
    protected void initalizeViews(){
        super.initalizeViews();

        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getActivity());
        // The adapter starts on the presenter's list, so any items already held there appear at
        // once.
        advanceSellAdapter = new AdvanceSellAdapter(getActivity(), mPresenter.getData());
        advance_sell_list.setLayoutManager(myLinearLayoutManager);
        advance_sell_list.setAdapter(advanceSellAdapter);
        advanceSellAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);
        // Reaching the end of the list calls onLoadMoreRequested, which asks the presenter for the
        // next page.
        advanceSellAdapter.setOnLoadMoreListener(this, advance_sell_list);
        advanceSellAdapter.setEnableLoadMore(true);
        jdRefreshLayout.disableWhenHorizontalMove(true);
        advance_sell_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is enabled only while the list is within 10 px of its top. For
                // example, an offset of 4 enables it and an offset of 120 disables it, so a
                // downward drag in mid-list scrolls instead of refreshing.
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
                // Passing false resets the presenter to page 1, so a pull always reloads from the
                // start.
                mPresenter.queryAdvanceSellList(false);
            }
        });
        advanceSellAdapter.setAdvanceSellShareClickListener(new AdvanceSellAdapter.AdvanceSellShareClickListener() {
            @Override
            public void shareClick(AdvanceSellActivityDTO advanceSellActivityDTO) {
                // When wxIsInstalled reports false, no popup is built and only a message is shown.
                if(!mWXShare.wxIsInstalled(getActivity())){
                    showMessage(getString(R.string.not_installed_wx));
                    return;
                }
                // Each share gets a fresh file name, so a new code image does not reuse the file
                // of an earlier one.
                fileName = BussinessUtil.getId()+".png";
                showShareDialog(getShareDialogView(advanceSellActivityDTO));
            }
        });
    }

    /**
     * The view callbacks can be reached from the worker thread in success. Each one therefore
     * posts its work to the UI thread, and returns without effect when the fragment is detached.
     */
    @Override
    public void showProgressDialog() {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyDialogUtils.showLoadingDialog(getActivity(),getResources().getString(R.string.loading));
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
                // A null message is dropped without showing a toast.
                if (msg!=null){
                    ToastShowUtils.showToastMsg(getActivity(),msg);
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
                if (msg!=null){
                    ToastShowUtils.showToastErrorMsg(getActivity(),msg);
                }
            }
        });
    }

    @Override
    public void refreshComplete(List<AdvanceSellActivityDTO> list) {
        // jdRefreshLayout is nulled by unbind, so a late response after the view is gone is not
        // applied at all.
        if (jdRefreshLayout == null)
            return;
        // setNewData replaces the adapter's whole list, so a refresh discards pages loaded
        // earlier.
        advanceSellAdapter.setNewData(list);
        jdRefreshLayout.refreshComplete();
        top_layout.setVisibility(View.VISIBLE);
        advance_sell_list.setVisibility(View.VISIBLE);
        // For an empty refresh the presenter calls showNoContent right after this method, which
        // reverses these visibilities.
        no_data.setVisibility(View.GONE);
    }

    @Override
    public void loadMoreComplete(boolean loadMoreEnd, List<AdvanceSellActivityDTO> list) {
        // loadMoreEnd stops further load-more requests, while loadMoreComplete re-arms the adapter
        // for the next page.
        advanceSellAdapter.addData(list);
        if (loadMoreEnd){
            advanceSellAdapter.loadMoreEnd();
        }else {
            advanceSellAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showNoContent() {
        // top_layout is nulled by unbind, so this guard skips the update once the view is gone.
        if (top_layout == null)
            return;
        top_layout.setVisibility(View.GONE);
        advance_sell_list.setVisibility(View.GONE);
        no_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPresenter(AdvanceSellContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with mWXShare.unregister in onDestroy.
        mWXShare.register();
    }

    /**
     * EventBus delivers this on the main thread because of the method's name. It loads only for
     * the advance-sale menu type and only while the adapter is empty, so returning to this menu
     * does not reload a list that is already filled.
     */
    public void onEventMainThread(EventMenuActivityClick eventMenuActivityClick) {
        if(eventMenuActivityClick!=null && eventMenuActivityClick.getActivityMenuType()!=null){
            if(eventMenuActivityClick.getActivityMenuType()== Constant.ActivityMenuType.advance_sell){
                if(advanceSellAdapter.getData().size() == 0){
                    mPresenter.queryAdvanceSellList(false);
                }
            }
        }
    }
    @OnClick({R.id.share_immediately})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.share_immediately:
                // Shares the first item of the presenter's list. Nothing happens when that list is
                // empty.
                if(mPresenter.getData()!=null && mPresenter.getData().size()>0){
                    fileName = BussinessUtil.getId()+".png";
                    showShareDialog(getShareDialogView(mPresenter.getData().get(0)));
                }
                break;
        }
    }
    /**
     * 弹出菜单
     */
    private void showShareDialog( View mMenuView) {
        // A tap on root_view dismisses the popup, and the full-screen size set below lets
        // root_view cover the screen.
        View root_view = mMenuView.findViewById(R.id.root_view);
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindow的View
        popupWindow.setContentView(mMenuView);
        //设置SelectPicPopupWindow弹出窗体动画效果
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
        //显示SelectPicPopupWindow
        popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 生成分享的弹框
     * @return
     */
    private View getShareDialogView(final AdvanceSellActivityDTO sellActivity){
        // Stored so that success, which runs later on another thread, knows which activity to draw
        // on the card.
        mShareAdvanceSellActivity = sellActivity;// 预售商品信息
        //设置SelectPicPopupWindow的View
        final View mMenuView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_share, null);
        final TextView tv_wechart_frends = (TextView)mMenuView.findViewById(R.id.tv_wechart_frends);
        final TextView tv_wechart_frends_circle = (TextView)mMenuView.findViewById(R.id.tv_wechart_frends_circle);
        // Uses the front price as the deposit when both prices exist and differ in value.
        // compareTo ignores scale, so 20.0 and 20.00 count as equal. Example: front 20 and sell
        // 199 give a title with a deposit of 20, while front 199 and sell 199, or a null front,
        // give a title with the sell price.
        if(sellActivity.getFrontPrice()!=null&&sellActivity.getSellPrice()!=null&&(sellActivity.getFrontPrice().compareTo(sellActivity.getSellPrice()) != 0)){
            this.shareTitle = "【预售】"+BigDecimalUtils.forMate(sellActivity.getFrontPrice())+"元定金 "+sellActivity.getProductName();
        }else {
            shareTitle = "【预售】"+BigDecimalUtils.forMate(sellActivity.getSellPrice())+"元 "+sellActivity.getProductName();
        }
        tv_wechart_frends.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeDialog();
                // In the saas project a friend share also goes through a generated scene and
                // image. Otherwise a mini-program link is shared directly, using the page path
                // built below.
                if (Constant.PROJECTNAME!=null&&Constant.PROJECTNAME.equals(Constant.ProjectType.saas)){
                    saasShareType = 0;

                    mPresenter.sceneCreate(sellActivity.getImageUrl(), sellActivity);
                }else {
                    String mobile = mPresenter.getUser().getId();
                    String page;
                    if(sellActivity!=null){
                        // The page path carries the product id and the activity id, so the shared
                        // link opens that product in advance-sale mode.
                        page = String.format("/pages/mallModule/goods/goodsDetail/goodsDetail?productId=%1$s&advanceId=%2$s&type=advanceSell",sellActivity.getProductId(),sellActivity.getId());
                    }else{
                        page = String.format("/pages/mallModule/activity/advanceSell/advanceSell?shareId=%1$s",mobile);
                    }
                    mWXShare.shareMiniProgramObject(Constant.ShareType.advanceSell,page,sellActivity.getImageUrl(),true,sellActivity.getSellPrice(),sellActivity.getProductName(),null,shareTitle);
                }
            }
        });
        tv_wechart_frends_circle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeDialog();
                // A friend-circle share always takes the image route. saasShareType 1 tells
                // shareBitmapToWeiXin in success which target to use.
                saasShareType = 1;
                mPresenter.sceneCreate(sellActivity.getImageUrl(), sellActivity);
            }
        });
        return mMenuView;
    }

    /**
     * 微信分享生成的
     * @param imageUrl
     * @param page
     * @param scene
     */
    @Override
    public void sceneCreateSuccess(String imageUrl, String page, String scene){
        // Registers this fragment so the helper reports back to success or fail once the code
        // image has been saved under fileName.
        WXMiNiProjectCodeShareUtils.getInstance().setPictureDownLoadSuccessfulListener(this);
        // The saas project builds the code image through getMiNiProjectCodeByLocal; other projects
        // go through getToken. Both receive the same fileName.
        if (Constant.PROJECTNAME!=null&&Constant.PROJECTNAME.equals(Constant.ProjectType.saas)){
            WXMiNiProjectCodeShareUtils.getInstance().getMiNiProjectCodeByLocal(Constant.ShareType.advanceSell,imageUrl,page,scene,fileName);
        }else {
            WXMiNiProjectCodeShareUtils.getInstance().getToken(Constant.ShareType.advanceSell,imageUrl,page,scene,fileName);
        }
    }

    private void closeDialog(){
        // Posting to the main looper lets this method be called from any thread. The isShowing
        // check makes a repeated call harmless.
        Handler handler = new Handler(Looper.getMainLooper());//主线程Handler
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(popupWindow!=null&&popupWindow.isShowing())
                    popupWindow.dismiss();
            }
        });
    }

    @Override
    public void success(final Constant.ShareType shareType, final String imageUrl) {
        if (getActivity() == null) return;
        // The code image for this share was saved under fileName, and that same name resolves to
        // its path here.
        final String url = FileUtils.getUrlByFileName("com.talromex.newmerchant", fileName);

        // The download and the bitmap work run off the UI thread. UI calls made from here go
        // through the runOnUiThread wrappers above.
        new Thread(new Runnable(){
            @Override
            public void run(){
                Bitmap topBitmap = null;
                // The product image is used only when the URL is valid and findResource accepts
                // it. An invalid URL, a failed download or undecodable data each fall back to the
                // bundled image.
                if(TextUtil.isValid(imageUrl)){
                    try {
                        if(ResourceUrlutil.findResource(imageUrl)){
                            topBitmap = BitmapFactory.decodeStream(new URL(imageUrl).openStream());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        topBitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.example_second_kill);
                    }
                }else{
                    topBitmap =  BitmapFactory.decodeResource(getResources(),R.mipmap.example_second_kill);
                }
                // 图片不存在或无法解码时使用默认图
                if(topBitmap == null){
                    topBitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.example_second_kill);
                }
                int width = topBitmap.getWidth();
                int height = topBitmap.getHeight();
                // Scales the image to a width of 879, keeping the aspect ratio with integer math.
                // For example, 600x400 becomes 879x586, since 400*879/600 = 586.
                if(topBitmap.getWidth()!= 0){
                    width = 879;
                    height = topBitmap.getHeight() * width / topBitmap.getWidth();
                }
                topBitmap = Bitmap.createScaledBitmap(topBitmap, width, height, true);
                // The code image is loaded at the same size as the scaled top image.
                Bitmap buttomBitmap = PhotoUtils.getBitmapFromFile(url, width, height);
                Bitmap shareBitmap;
                try {
                    BigDecimal frontPriceOrSellPrice = BigDecimal.ZERO;
                    // Makes the same price choice as the title in getShareDialogView, so the price
                    // on the card matches the title.
                    if(mShareAdvanceSellActivity.getFrontPrice()!=null&&mShareAdvanceSellActivity.getSellPrice()!=null&&(mShareAdvanceSellActivity.getFrontPrice().compareTo(mShareAdvanceSellActivity.getSellPrice()) != 0)){
                        frontPriceOrSellPrice = mShareAdvanceSellActivity.getFrontPrice();
                    }else {
                        frontPriceOrSellPrice = mShareAdvanceSellActivity.getSellPrice();
                    }
                    shareBitmap = PhotoUtils.getShareFriendCircleBitmap2(getActivity(),Constant.ShareType.advanceSell,topBitmap,buttomBitmap,frontPriceOrSellPrice,null,mShareAdvanceSellActivity.getProductName(),shareTitle);
                    // saasShareType selects the friend or friend-circle target, as set by
                    // whichever popup button started the share.
                    mWXShare.shareBitmapToWeiXin(Constant.PROJECTNAME.getCaption(),shareBitmap, saasShareType);
                }catch (Exception e){
                    e.printStackTrace();
                    showMessage("分享失败");
                }
                // Runs whether or not composing failed, and closes the dialog that sceneCreate
                // opened.
                hideProgressDialog();

            }
        }).start();
    }

    @Override
    public void fail() {
        // Reports the failed download and closes the dialog that sceneCreate opened.
        if (getActivity() == null) return;
        showMessage(getString(R.string.share_fail));
        hideProgressDialog();// 关闭提示框
    }

    @Override
    public void onDestroy() {
        mWXShare.unregister();
        super.onDestroy();
        // Unregistering here stops menu events from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Passing true advances the presenter's page number by one.
        mPresenter.queryAdvanceSellList(true);
    }
}
