/*
 * Shows a merchant's group-buying list and flash-sale product list in one pull-to-refresh screen,
 * and lets each item, or the first item of either list, be shared to WeChat. The presenter owns
 * both lists. The fragment hands them to its adapters and reacts through the view callbacks, with
 * the group list held in a header view above the flash-sale rows of a single RecyclerView. A share
 * starts from a tap that builds a bottom popup in getShareDialogView. It then either shares a
 * link, sends a mini-program card, or asks the presenter for a scene and continues in
 * sceneCreateSuccess and success, where a poster bitmap is composed on a worker thread. Share
 * details such as fileName, prices, title and saasShareType are kept in fields between these
 * steps, so a later tap overwrites those of an unfinished earlier share.
 */
package com.talromex.newmerchant.module.main.saleactivity.groupsecondkill;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseFragmentV4;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.model.event.EventMenuActivityClick;
import com.talromex.newmerchant.model.swagger.GrabActivityDTO;
import com.talromex.newmerchant.model.swagger.GrabActivityProductDTO;
import com.talromex.newmerchant.model.swagger.TeamBuyingDTO;
import com.talromex.newmerchant.module.main.saleactivity.adapter.GroupShareAdapter;
import com.talromex.newmerchant.module.main.saleactivity.adapter.SecondKillProductAdapter;
import com.talromex.newmerchant.service.SecondKillProductShareListener;
import com.talromex.newmerchant.utils.BigDecimalUtils;
import com.talromex.newmerchant.utils.BussinessUtil;
import com.talromex.newmerchant.utils.DateUtil;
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

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.util.Date;

/**
 * 拼团和限时秒杀
 */
public class GroupAndSecondKillFragment extends BaseFragmentV4 implements GroupAndSecondKillContract.View, WXMiNiProjectCodeShareUtils.PictureDownLoadSuccessful {
    /**
     * Set only through setPresenter. initalizeViews dereferences it at once, so it must be set
     * before the views are built.
     */
    private GroupAndSecondKillContract.Presenter mPresenter;

    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdRefreshLayout;

    @Bind(R.id.second_kill)
    RecyclerView second_kill;

    @Bind(R.id.no_data)
    ImageView no_data;
    /**
     * 顶部的拼团列表
     */
    LinearLayout group_top_layout;
    /**
     * The header views are looked up by hand in initHeader because they live in the separately
     * inflated header, not in the fragment layout that the binder scans.
     */
    RecyclerView group_share;
    TextView group_share_immediately;
    /**
     * 顶部的秒杀列表
     */
    LinearLayout second_kill_top_layout;
    LinearLayout layout_timing;
    TextView to_end_hour, to_end_minute, to_end_second;
    TextView second_kill_share_immediately;
    private long time;
    private GroupShareAdapter groupShareAdapter;
    private SecondKillProductAdapter secondKillProductAdapter;
    private boolean isStop = false;
    private Runnable runnable;
    private Handler handler;
    private PopupWindow popupWindow;
    /**
     * Name of the local picture file for the current share: a fresh BussinessUtil.getId() plus
     * ".png", set on each share tap. sceneCreateSuccess passes it on for the code download, and
     * success reads the file back by the same name.
     */
    private String fileName;
    WXShare mWXShare;
    /**
     * Written by the dialog buttons and read later on the worker thread in success.
     */
    private int saasShareType = 0;//分享到微信的类型 0 分享给朋友 1 分享到朋友圈

    /**
     * Filled by getShareDialogView for the item being shared and read later by success to draw the
     * poster. Both prices are reset to null on each build, so a missing price is never carried
     * over from an earlier item.
     */
    String productName;//商品名称
    BigDecimal shareSellPrice;//价格
    BigDecimal shareOldPrice;//老的价格（原价）
    String shareTitle;
    Date shareEndDate;//结束时间
    String secondKillActivityTime;

    public static GroupAndSecondKillFragment getInstance() {
        return new GroupAndSecondKillFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_group_and_second_kill;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        // Unregistered in onDestroy; onEventMainThread is the handler.
        EventBus.getDefault().register(this);
        mWXShare = new WXShare(getActivity());
        // The presenter is built with this view and hands itself back through setPresenter, which
        // initalizeViews relies on.
        new GroupAndSecondKillPresenter(NewMerchantApplication.getInstance().getRepositoryComponent()
                .getDataRepository(), this);
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        // Inflated without a parent and attached as the adapter's header row, so the group list
        // scrolls together with the flash-sale items.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.group_share, null);
        // The adapter gets whatever getSecondKillData returns here. Later callbacks only call
        // notifyDataSetChanged, so the presenter has to update that same list in place.
        secondKillProductAdapter = new SecondKillProductAdapter(getActivity(), mPresenter.getSecondKillData(), GrabActivityDTO.StatusEnum.STARTED);
        secondKillProductAdapter.openLoadAnimation(5);
        secondKillProductAdapter.addHeaderView(header);
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getActivity());
        second_kill.setLayoutManager(myLinearLayoutManager);
        second_kill.setAdapter(secondKillProductAdapter);
        secondKillProductAdapter.setSecondKillProductShareListener(new SecondKillProductShareListener() {
            @Override
            public void clickShare(GrabActivityProductDTO product) {
                if (!mWXShare.wxIsInstalled(getActivity())) {
                    showMessage(getString(R.string.not_installed_wx));
                } else {
                    // A fresh file name per share keeps this share's saved picture apart from
                    // earlier ones.
                    fileName = BussinessUtil.getId() + ".png";
                    // Per-item share: isDetailShare is true, so a mini-program share opens the
                    // detail page of this product.
                    showShareDialog(getShareDialogView(Constant.ShareType.secondkill, Constant.SHARE_NORMAL, null, true, null, product));
                }
            }
        });
        jdRefreshLayout.disableWhenHorizontalMove(true);
        second_kill.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Top of the first visible child; 0 or more means the list is at its top. A first
                // row at top -40 px disables pull-to-refresh and one at 0 enables it, so a
                // downward drag in mid-list scrolls instead of refreshing. An empty list counts as
                // at top.
                int topRowVerticalPosition = (
                        recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                jdRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });
        jdRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads the data; showSecondKillContent later ends the refresh animation.
                mPresenter.prepareInitData();
            }
        });
        // Header views must be looked up here, before any content callback touches them.
        initHeader(header);
    }

    private void initHeader(View header) {
        group_top_layout = (LinearLayout) header.findViewById(R.id.group_top_layout);
        group_share = (RecyclerView) header.findViewById(R.id.group_share);
        group_share_immediately = (TextView) header.findViewById(R.id.group_share_immediately);
        second_kill_top_layout = (LinearLayout) header.findViewById(R.id.second_kill_top_layout);
        layout_timing = (LinearLayout) header.findViewById(R.id.layout_timing);
        to_end_hour = (TextView) header.findViewById(R.id.to_end_hour);
        to_end_minute = (TextView) header.findViewById(R.id.to_end_minute);
        to_end_second = (TextView) header.findViewById(R.id.to_end_second);
        second_kill_share_immediately = (TextView) header.findViewById(R.id.second_kill_share_immediately);
        // Like the flash-sale adapter, this one shows the presenter's group list and is only
        // notified of changes.
        groupShareAdapter = new GroupShareAdapter(getActivity(), mPresenter.getGroupData());
        groupShareAdapter.openLoadAnimation(5);
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getActivity());
        group_share.setLayoutManager(myLinearLayoutManager);
        group_share.setAdapter(groupShareAdapter);
        groupShareAdapter.setGroupShareClickListener(new GroupShareAdapter.GroupShareClickListener() {
            @Override
            public void groupShareClick(TeamBuyingDTO teamBuyingDTO) {
                if (!mWXShare.wxIsInstalled(getActivity())) {
                    showMessage(getString(R.string.not_installed_wx));
                } else {
                    fileName = BussinessUtil.getId() + ".png";
                    showShareDialog(getShareDialogView(Constant.ShareType.group, Constant.SHARE_NORMAL, null, true, teamBuyingDTO, null));
                }
            }
        });
        group_share_immediately.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fileName = BussinessUtil.getId() + ".png";
                // Shares the first group entry with isDetailShare false, so a mini-program share
                // opens the group list page rather than a product page. Nothing happens on an
                // empty list or a null first entry.
                if (mPresenter.getGroupData().size() > 0) {
                    if (mPresenter.getGroupData().get(0) != null) {
                        TeamBuyingDTO teamBuyingDTO = (TeamBuyingDTO) mPresenter.getGroupData().get(0);
                        showShareDialog(getShareDialogView(Constant.ShareType.group, Constant.SHARE_NORMAL, null, false, teamBuyingDTO, null));
                    }
                }
            }
        });
        second_kill_share_immediately.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fileName = BussinessUtil.getId() + ".png";
                // Same as the group button, for the first flash-sale product; a mini-program share
                // then opens the flash-sale list page.
                if (mPresenter.getSecondKillData().size() > 0) {
                    if (mPresenter.getSecondKillData().get(0) != null) {
                        GrabActivityProductDTO product = (GrabActivityProductDTO) mPresenter.getSecondKillData().get(0);
                        showShareDialog(getShareDialogView(Constant.ShareType.secondkill, Constant.SHARE_NORMAL, null, false, null, product));
                    }
                }
            }
        });
    }

    @Override
    public void showProgressDialog() {
        // The progress and message methods switch to the UI thread because success calls
        // showMessage and hideProgressDialog from its worker thread. A null activity means the
        // fragment is detached, and the call is dropped.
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
        // 隐藏进度dialog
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
                // A null message shows no toast.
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
    public void showGroupContet() {
        // A late response after the views are unbound has nothing to show.
        if (jdRefreshLayout == null)
            return;
        groupShareAdapter.notifyDataSetChanged();
        // This only hides the empty image when groups exist. Whether it shows again is decided in
        // showSecondKillContent, which checks both lists.
        if (mPresenter.getGroupData().size() > 0) {
            no_data.setVisibility(View.GONE);
            group_top_layout.setVisibility(View.VISIBLE);
        } else {
            group_top_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSecondKillContent(Date serverDate, Date endDate) {
        // This also ends a pending pull-to-refresh, since second-kill content is taken as the last
        // result of a reload. A late response after the views are unbound has nothing to show.
        if (jdRefreshLayout == null)
            return;
        jdRefreshLayout.refreshComplete();
        secondKillProductAdapter.notifyDataSetChanged();
        if (mPresenter.getSecondKillData().size() > 0) {
            no_data.setVisibility(View.GONE);
            second_kill_top_layout.setVisibility(View.VISIBLE);
            isStop = false;
            layout_timing.setVisibility(View.GONE);
        } else {
            second_kill_top_layout.setVisibility(View.GONE);
            // The empty image appears only when both lists are empty. For example, 0 flash-sale
            // items and 2 groups leave it hidden.
            if (mPresenter.getGroupData().size() == 0) {
                no_data.setVisibility(View.VISIBLE);
            }
        }
    }

    private void doOptionTime(Date serverDate, Date endDate) {
        if (handler == null) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 1) {
                        isStop = true;
                        mPresenter.queryGrabActivity(true);
                    }
                }
            };
        }
        if (serverDate != null && endDate != null && endDate.getTime() > serverDate.getTime()) {
            time = (endDate.getTime() - serverDate.getTime()) / 1000;
            if (runnable == null) {
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (!isStop) {
                            if (handler != null) {
                                time--;
                                String time_end_str = DateUtil.formatLongToTimeStr(time);
                                String[] endtimestrs = time_end_str.split(":");

                                for (int i = 0; i < endtimestrs.length; i++) {
                                    if (i == 0) {
                                        to_end_hour.setText(endtimestrs[0]);
                                    }
                                    if (i == 1) {
                                        to_end_minute.setText(endtimestrs[1]);
                                    }
                                    if (i == 2) {
                                        to_end_second.setText(endtimestrs[2]);
                                    }
                                }
                                if (time > 0) {
                                    handler.postDelayed(this, 1000);
                                } else {//发送消息
                                    Message message = Message.obtain();
                                    message.what = 1;
                                    handler.sendMessage(message);
                                }
                            }
                        }
                    }
                };
                handler.postDelayed(runnable, 1000);
            }
        }
    }

    @Override
    public void setPresenter(GroupAndSecondKillContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Reloads when this menu entry is chosen, but only if both adapters are empty, so returning to
     * a loaded screen keeps its data. greenrobot EventBus calls onEventMainThread handlers on the
     * main thread.
     */
    public void onEventMainThread(EventMenuActivityClick eventMenuActivityClick) {
        if (eventMenuActivityClick == null || eventMenuActivityClick.getActivityMenuType() == null) {
            return;
        }
        if (eventMenuActivityClick.getActivityMenuType() == Constant.ActivityMenuType.groupsecondkill) {
            if (secondKillProductAdapter.getData().size() == 0 && groupShareAdapter.getData().size() == 0) {
                mPresenter.prepareInitData();
            }
        }
    }

    /**
     * Shows the share layout as a full-screen popup anchored at the bottom, and a tap on root_view
     * dismisses it. The popup is kept in the field so closeDialog can dismiss it later.
     */
    private void showShareDialog(final View mMenuView) {
        final View root_view = mMenuView.findViewById(R.id.root_view);
        popupWindow = new PopupWindow(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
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

    /**
     * Builds the share popup for either a group entry or a flash-sale product and fills the share
     * fields that success reads later. With shareNormal set, both buttons share a link through
     * share(). Otherwise the friends button sends a mini-program card directly, except in the saas
     * project, where it requests a scene. The moments button always requests a scene.
     */
    private View getShareDialogView(Constant.ShareType shareType, boolean shareNormal, String url, boolean isDetailShare, TeamBuyingDTO teamBuyingDTO, GrabActivityProductDTO product) {
        View mMenuView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_share, null);
        TextView tv_wechart_frends = (TextView) mMenuView.findViewById(R.id.tv_wechart_frends);
        TextView tv_wechart_frends_circle = (TextView) mMenuView.findViewById(R.id.tv_wechart_frends_circle);
        String goodsId = null;
        String image = "";
        String grabActivityId = null;
        boolean isAddImage = true;
        // A group entry with its own share picture uses it and sets isAddImage false; otherwise
        // the product picture is used and isAddImage stays true, as it does for every flash-sale
        // product.
        if (teamBuyingDTO != null) {
            goodsId = teamBuyingDTO.getId();
            if (StringUtils.isNotEmpty(teamBuyingDTO.getSharePicture())) {
                isAddImage = false;
                image = teamBuyingDTO.getSharePicture();
            } else {
                image = teamBuyingDTO.getProductPicture();
            }
        } else if (product != null) {
            goodsId = product.getProductId();
            image = product.getImageUrl();
            grabActivityId = product.getActivityId();
            isAddImage = true;
        }
        // Final copies so the click listeners below can capture them.
        final String finalImageUrl = image;
        final String finalGoodsId = goodsId;
        final String finalGrabActivityId = grabActivityId;
        final boolean finalIsAddImage = isAddImage;
        BigDecimal mPrice = BigDecimal.ZERO;
        String mTitle = "";
        shareSellPrice = null;
        shareOldPrice = null;
        switch (shareType) {
            case secondkill://秒杀
                if (product != null) {
                    // A null price becomes an empty string and a null original price becomes a
                    // single space. A price of 9.9, an original price of 19.9 and the name N give
                    // the prefix, 秒杀价￥, 9.9 formatted by BigDecimalUtils.forMate, then " 原价￥", the
                    // formatted 19.9, a space and N.
                    shareTitle = "【限时秒杀】秒杀价￥" + (product.getPrice() == null ? "" : BigDecimalUtils.forMate(product.getPrice())) + " " + "原价￥" + (product.getOriginalPrice() == null ? " " : BigDecimalUtils.forMate(product.getOriginalPrice())) + " " + product.getProductName();
                    if (product.getPrice() != null) {
                        shareSellPrice = product.getPrice();
                    }
                    if (product.getOriginalPrice() != null) {
                        shareOldPrice = product.getOriginalPrice();
                    }
                    productName = product.getProductName();
                    shareEndDate = product.getActivityEndDate();
                    secondKillActivityTime = product.getActivityTime();
                }
                break;
            case group://拼团
                if (teamBuyingDTO != null) {
                    // The leader price wins over the member price. With neither, the price stays
                    // zero; a null leader price with a member price of 5 gives 5.
                    if (teamBuyingDTO.getTeamLeaderPrice() != null) {
                        mPrice = teamBuyingDTO.getTeamLeaderPrice();
                    } else if (teamBuyingDTO.getTeamMemberPrice() != null) {
                        mPrice = teamBuyingDTO.getTeamMemberPrice();
                    }
                    // With a member count, the title is that count in MyStringUtils.toChinese form
                    // inside the 【…人团】 pattern. Without one the group name is used, and with
                    // neither the title stays empty.
                    if (teamBuyingDTO.getTeamMemberCount() != null) {
                        final String titleFormat = "【%1$s人团】";
                        mTitle = String.format(titleFormat, MyStringUtils.toChinese(String.valueOf(teamBuyingDTO.getTeamMemberCount().intValue())));
                    } else if (teamBuyingDTO.getName() != null) {
                        mTitle = teamBuyingDTO.getName();
                    }

                    // Title, formatted price, "元拼购", a space, then the group name. A null name is
                    // appended as "null" by string concatenation.
                    shareTitle = mTitle + BigDecimalUtils.forMate(mPrice) + "元拼购 " + teamBuyingDTO.getName();
                    shareSellPrice = mPrice;
                    if (teamBuyingDTO.getOriginalPrice() != null) {
                        shareOldPrice = teamBuyingDTO.getOriginalPrice();
                    }
                    productName = teamBuyingDTO.getProductName();
                    shareEndDate = teamBuyingDTO.getEndTime();
                }
                break;
            default:
                break;
        }

        final BigDecimal finalBigDecimal = mPrice;
        final String finalTitle = mTitle;
        tv_wechart_frends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Link share: flag 0 sends to friends and flag 1 to moments.
                if (shareNormal) {
                    share(shareType, 0, url, finalImageUrl);
                } else {
                    closeDialog();
                    // The saas project shares to friends through a scene and poster, as moments
                    // does. Other projects send a mini-program card at once and count the share
                    // here.
                    if (Constant.PROJECTNAME != null && Constant.PROJECTNAME.equals(Constant.ProjectType.saas)) {
                        saasShareType = 0;
                        mPresenter.sceneCreate(shareType, finalImageUrl, finalGoodsId, finalGrabActivityId);
                    } else {
                        // isDetailShare picks the product detail page with this user as shareId.
                        // Otherwise the list page of that activity type is used.
                        String userId = mPresenter.getUser().getId();
                        String page = "";
                        switch (shareType) {
                            case secondkill://秒杀
                                if (product != null) {
                                    if (isDetailShare) {
                                        page = String.format("/pages/mallModule/goods/goodsDetail/goodsDetail?productId=%1$s&activityId=%2$s&shareId=%3$s&type=secondkill", product.getProductId(), product.getActivityId(), userId);
                                    } else {
                                        page = String.format("/pages/mallModule/activity/seckill/seckill?shareId=%1$s", userId);
                                    }
                                    // A missing flash-sale price is sent as zero.
                                    mWXShare.shareMiniProgramObject(shareType, page, finalImageUrl, finalIsAddImage, product.getPrice() == null ? BigDecimal.ZERO : product.getPrice(), "限时秒杀", product.getActivityEndDate(), shareTitle);
                                }

                                break;
                            case group://拼团
                                if (teamBuyingDTO != null) {
                                    if (isDetailShare) {
                                        page = String.format("/pages/mallModule/goods/goodsDetail/goodsDetail?productId=%1$s&shareId=%2$s&type=%3$s", teamBuyingDTO.getId(), userId, Constant.ShareType.group.toString());
                                    } else {
                                        page = String.format("/pages/mallModule/fightGroup/fightGroup/fightGroup?shareId=%1$s", userId);
                                    }
                                    mWXShare.shareMiniProgramObject(shareType, page, finalImageUrl, finalIsAddImage, finalBigDecimal, finalTitle, teamBuyingDTO.getEndTime(), shareTitle);
                                }
                                break;
                        }
                        mPresenter.totalEveryShare();
                    }
                }
            }
        });
        tv_wechart_frends_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareNormal) {
                    share(shareType, 1, url, finalImageUrl);
                } else {
                    closeDialog();
                    // Moments always take the scene and poster path, recording type 1 so that
                    // success passes it to shareBitmapToWeiXin.
                    saasShareType = 1;
                    mPresenter.sceneCreate(shareType, finalImageUrl, finalGoodsId, finalGrabActivityId);
                }
            }
        });
        return mMenuView;
    }

    @Override
    public void sceneCreateSuccess(Constant.ShareType shareType, String imageUrl, String page, String scene) {
        // Registers this fragment so success or fail is called once the code picture is ready.
        // saas projects go through getMiNiProjectCodeByLocal and the others through getToken, both
        // given fileName for the picture that success reads back.
        WXMiNiProjectCodeShareUtils.getInstance().setPictureDownLoadSuccessfulListener(this);
        if (Constant.PROJECTNAME != null && Constant.PROJECTNAME.equals(Constant.ProjectType.saas)) {
            WXMiNiProjectCodeShareUtils.getInstance().getMiNiProjectCodeByLocal(shareType, imageUrl, page, scene, fileName);
        } else {
            WXMiNiProjectCodeShareUtils.getInstance().getToken(shareType, imageUrl, page, scene, fileName);
        }

    }

    /**
     * The title comes from the share type, the description is the more_discount text, and the
     * share is counted before the popup closes.
     */
    private void share(Constant.ShareType shareType, int flag, String url, String imageUrl) {
        String title = null;
        switch (shareType) {
            case group://拼团
                title = getString(R.string.group_message);
                break;
            case secondkill://秒杀
                title = getString(R.string.second_kill_message);
                break;
        }
        mWXShare.shareUrl(flag, getActivity(), url, imageUrl, title, getString(R.string.more_discount));
        mPresenter.totalEveryShare();
        closeDialog();
    }

    private void closeDialog() {
        // Posts to the main looper so it works from click handlers and worker threads alike. The
        // isShowing check makes a second call do nothing.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    @Override
    public void success(final Constant.ShareType shareType, final String imageUrl) {
        // Runs once the code picture is saved. The top picture is loaded from imageUrl on a worker
        // thread because that is network I/O. It is then scaled, combined with the saved code
        // picture and the share fields, and sent to WeChat.
        if (getActivity() == null) return;
        // Local path of the picture saved under fileName for the app's package.
        final String url = FileUtils.getUrlByFileName("com.talromex.newmerchant", fileName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap topBitmap = null;
                // If the URL is invalid, or the remote load throws, a bundled placeholder for the
                // share type is used instead. If findResource returns false, or the stream does
                // not decode to an image, the placeholder is used as well.
                if (TextUtil.isValid(imageUrl)) {
                    try {
                        if (ResourceUrlutil.findResource(imageUrl)) {
                            topBitmap = BitmapFactory.decodeStream(new URL(imageUrl).openStream());
                        }
                        if (topBitmap == null) throw new IOException("image not available: " + imageUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                        //给默认值
                        switch (shareType) {
                            case group://拼团
                                topBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.example_group);
                                break;
                            case secondkill://秒杀
                                topBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.example_second_kill);
                                break;
                        }
                    }
                } else {
                    //给默认值
                    switch (shareType) {
                        case group://拼团
                            topBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.example_group);
                            break;
                        case secondkill://秒杀
                            topBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.example_second_kill);
                            break;
                    }
                }
                int height = 0;
                int width = topBitmap.getWidth();
                height = topBitmap.getHeight();
                // The top picture is scaled to a fixed width of 879 and keeps its aspect ratio. A
                // 400x300 picture becomes 879x659, since 300*879/400 is 659.25 and integer
                // division drops the fraction. A zero width keeps the original size.
                if (topBitmap.getWidth() != 0) {
                    width = 879;
                    height = (topBitmap.getHeight() * width) / topBitmap.getWidth();
                }
                topBitmap = Bitmap.createScaledBitmap(topBitmap, width, height, true);

                // The saved code picture is read back at the same width and height as the scaled
                // top picture.
                Bitmap buttomBitmap = PhotoUtils.getBitmapFromFile(url, width, height);
                try {
                    Bitmap shareBitmap = PhotoUtils.getShareFriendCircleBitmap2(getActivity(), shareType, topBitmap, buttomBitmap, shareSellPrice, shareOldPrice, productName, shareTitle);
                    // saasShareType chooses friends (0) or moments (1). Any exception while
                    // composing or sending shows a failure toast instead of ending the worker
                    // thread.
                    mWXShare.shareBitmapToWeiXin(Constant.PROJECTNAME.getCaption(), shareBitmap, saasShareType);
                    mPresenter.totalEveryShare();
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage("分享失败");
                }
                // Reached on both outcomes, so the loading dialog closes either way.
                hideProgressDialog();
            }

        }).start();
    }

    @Override
    public void fail() {
        // Called when the code picture could not be obtained; dropped once the fragment is
        // detached.
        if (getActivity() == null) return;
        showMessage(getString(R.string.share_fail));
        hideProgressDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onDestroy.
        mWXShare.register();
    }

    @Override
    public void onDestroy() {
        // Releases the share helper before the base fragment tears down. Dropping the runnable and
        // handler references and unregistering from EventBus keeps the bus from calling into a
        // destroyed fragment.
        mWXShare.unregister();
        super.onDestroy();
        if (runnable != null) {
            runnable = null;
        }
        if (handler != null) {
            handler = null;
        }
        EventBus.getDefault().unregister(this);
    }

}
