/*
 * Shows a store dashboard: a top bar with store name, status and logged-in user, sales and
 * customer totals with period comparisons, a cash payment pie chart for a chosen date, and a paged
 * list of best-selling products. Queries go to PatrolQualityContract.Presenter from lifecycle
 * hooks, pull-to-refresh, radio groups, clicks and a date picker. The PatrolQualityContract.View
 * methods read the cached results back from the presenter and draw them. Shared fields hold each
 * card's selected period and the ranking's time range, sort key and store scope, and every product
 * query is built from them. EventBus brings home-refresh and scan events in and posts side-menu
 * updates out, so the register in initalizeData must pair with the unregister in onDestroy.
 */
package com.talromex.newmerchant.module.main.patrolquality;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.WheelPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseFragmentV4;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.base.Permissions;
import com.talromex.newmerchant.model.EventScanCode;
import com.talromex.newmerchant.model.HomeCashierPayAmount;
import com.talromex.newmerchant.model.ScanType;
import com.talromex.newmerchant.model.StoreSetting;
import com.talromex.newmerchant.model.event.EventChangeMainSideView;
import com.talromex.newmerchant.model.event.EventPostStoreLogin;
import com.talromex.newmerchant.model.event.EventRefreshHome;
import com.talromex.newmerchant.model.event.EventStoreStatusUpdate;
import com.talromex.newmerchant.model.swagger.MemberFolwDTO;
import com.talromex.newmerchant.model.swagger.ProductListDTO;
import com.talromex.newmerchant.model.swagger.StoreDTO;
import com.talromex.newmerchant.model.swagger.StoreSalesDetailsDTO;
import com.talromex.newmerchant.model.swagger.UpdateStoreStatusListDTO;
import com.talromex.newmerchant.module.main.patrolquality.adapter.GoodSealRankAdapter;
import com.talromex.newmerchant.module.main.patrolquality.adapter.LegendAdapter;
import com.talromex.newmerchant.module.system.PermissionsActivity;
import com.talromex.newmerchant.utils.BigDecimalUtils;
import com.talromex.newmerchant.utils.DateUtil;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.PermissionsChecker;
import com.talromex.newmerchant.utils.ToastShowUtils;
import com.talromex.newmerchant.view.CustomLoadMoreView;
import com.talromex.newmerchant.view.MyLinearLayoutManager;
import com.talromex.newmerchant.view.RoundImageView;
import com.talromex.newmerchant.view.dialog.StoreStatusSelectDialog;
import com.talromex.newmerchant.view.refresh.JdRefreshLayout;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implementing RequestLoadMoreListener lets the product adapter call onLoadMoreRequested on this
 * fragment when the list reaches its end.
 */
public class PatrolQualityFragment extends BaseFragmentV4 implements PatrolQualityContract.View,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Set by the generated ViewBinder and nulled by its unbind, which is why reflashComplete
     * checks it before touching any view.
     */
    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdRefreshLayout;
    @Bind(R.id.good_seal_rank)
    RecyclerView good_seal_rank;

    /**
     * Assigned only in setPresenter, yet dereferenced almost everywhere, so it must be set before
     * initalizeData issues its first query and before initalizeViews runs.
     */
    private PatrolQualityContract.Presenter mPresenter;
    /**
     * Looked up from the header in initHeader; reflashComplete shows it when a page of products
     * comes back empty.
     */
    private ImageView good_rank_no_data;

    /**
     * Backs good_seal_rank with the presenter's product list and carries the whole dashboard
     * header as a header view, so the cards scroll together with the ranking.
     */
    private GoodSealRankAdapter goodSealRankAdapter;

    @Bind(R.id.img_store_head_portrait)
    RoundImageView img_store_head_portrait;
    @Bind(R.id.store_name)
    TextView store_name;
    @Bind(R.id.login_user_name)
    TextView login_user_name;
    @Bind(R.id.store_status)
    TextView store_status;

    // PopupWindow
    private PopupWindow popupWindow;

    /**
     * These header views, from turnover down to txt_cashier_date, are found by initHeader in the
     * inflated header layout, so they stay null until initalizeViews has run.
     */
    TextView turnover;
    /**
     * Period shown by the sales card; its radio group sets it, and setStorePatrolTotalData and
     * showStorePatrolTotal read it to pick both the data fields and the comparison labels.
     */
    private Constant.DateType storePatrolDateType;
    TextView turnovercontrast;
    ImageView turnover_up_down;
    TextView orders;
    TextView orderscontrast;
    ImageView orders_up_down;
    TextView averageprice;
    TextView averagepricecontrast;
    ImageView averageprice_up_down;
    TextView members;
    TextView memberscontrast;
    ImageView members_up_down;
    TextView membersorder;
    TextView membersordercontrast;
    ImageView membersorder_up_down;
    TextView payrate;
    TextView payratecontrast;
    ImageView payrate_up_down;
    TextView compare_date_turnover;
    TextView compare_date_orders;
    TextView compare_date_averageprice;
    TextView compare_date_members;
    TextView compare_date_membersorder;
    TextView compare_date_payrate;
    /**
     * Period for the customer card, read in the same way by setMemberFolwDTO and
     * showCustomerTotal.
     */
    private Constant.DateType customerDateType;
    TextView txt_cashier_date;

    /**
     * Sort key for the ranking; its toString form goes into every product query, so it must be
     * non-null before the first one, which initTime guarantees.
     */
    private Constant.OrderBy orderBy;
    // 商品排行的开始与结束时间
    private String good_rank_start_time;
    /**
     * Together with good_rank_start_time, a date-plus-time range that brackets whole days, from
     * 00:00:00 of the first day to 23:59:59 of the last.
     */
    private String good_rank_end_time;

    // 自助订单
    static final int REQUEST_CODE = 1002;
    private final String TAG_XF = "tag_xun_fei";
    /**
     * Checked on API 23 and up before the scanner opens; REQUEST_CODE tags that permission request
     * so onActivityResult can recognise a denial.
     */
    static final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA};
    /**
     * Created in initalizeData and used only by the self-order click handler in the header.
     */
    private PermissionsChecker mPermissionsChecker;

    // 热销商品排行头部布局
    LinearLayout layout_good_rank_header;

    // 现金收银明细的饼状图
    PieChart mChartPie;
    /**
     * Shown in place of the pie when the payment list is empty, and hidden again once data
     * arrives.
     */
    ImageView img_chart_pie_no_data;
    /**
     * Serves as the pie's legend, since showCashierPayAmount switches the chart's built-in legend
     * off; touching it also opens the cashier detail.
     */
    RecyclerView recycler_view_legend;

    // 是否查看全门店热销商品排行
    private boolean isAllStoreGoodRank = false;

    /**
     * Public no-argument constructor, which Android needs to recreate the fragment; getInstance
     * also goes through it.
     */
    public PatrolQualityFragment() {
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_patrol_quality;
    }

    /**
     * Returns a fresh instance on every call, with no arguments attached to it.
     */
    public static PatrolQualityFragment getInstance() {

        return new PatrolQualityFragment();
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        // Registering here activates both onEventMainThread methods; EventBus finds them by name
        // and delivers their events on the main thread.
        EventBus.getDefault().register(this);
        // The new presenter is not stored here; the fragment gets its reference only through
        // setPresenter, and the query below relies on that having happened by the time this
        // constructor returns.
        new PatrolQualityPresenter(
                NewMerchantApplication.getInstance().getRepositoryComponent()
                        .getDataRepository(),
                this);

        // The checker is bound to the hosting activity, so this must run while the fragment is
        // attached.
        mPermissionsChecker = new PermissionsChecker(getActivity());

        // Must run before the first query, because it sets orderBy, whose toString is taken in
        // that call, and the default ranking range of yesterday.
        initTime();

        // 刷新
        mPresenter.getStoreById(false, true, false, false, good_rank_start_time, good_rank_end_time, orderBy.toString(), isAllStoreGoodRank);

    }


    /**
     * Sets the defaults: sort by sales count, day for both cards, and yesterday from 00:00:00 to
     * 23:59:59 for the ranking. These are the same values the first option of each radio group
     * sets.
     */
    private void initTime() {
        orderBy = Constant.OrderBy.sale_count;
        storePatrolDateType = Constant.DateType.day;
        customerDateType = Constant.DateType.day;
        // The history date gets a fixed time appended, so start and end together span the whole of
        // that day.
        good_rank_start_time = DateUtil.getHistoryDate(getActivity(), getString(R.string.yesterday)) + " 00:00:00";
        good_rank_end_time = DateUtil.getHistoryDate(getActivity(), getString(R.string.yesterday)) + " 23:59:59";
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        // 准备好列表的数据，此处做了处理，添加到了presenter中。
        mPresenter.prepareInitData();
        // The header is inflated without a parent and handed to the adapter, so its views can be
        // reached only through this view, which initHeader receives.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.patrol_quality_header,null);
        // The adapter starts from the presenter's product list as it stands after prepareInitData;
        // later pages replace or extend it through setNewData and addData.
        goodSealRankAdapter = new GoodSealRankAdapter(getActivity(), mPresenter.getProductData());
        goodSealRankAdapter.addHeaderView(view);
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getActivity());
        good_seal_rank.setLayoutManager(myLinearLayoutManager);
        good_seal_rank.setAdapter(goodSealRankAdapter);
        // Rows slide in from the right as they are bound.
        goodSealRankAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);
        // Passing good_seal_rank lets the adapter watch the list's scrolling and call
        // onLoadMoreRequested when the end is reached.
        goodSealRankAdapter.setOnLoadMoreListener(this, good_seal_rank);
        goodSealRankAdapter.setLoadMoreView(new CustomLoadMoreView());
        goodSealRankAdapter.setEnableLoadMore(true);
        // Keeps sideways swipes from starting a pull-to-refresh.
        jdRefreshLayout.disableWhenHorizontalMove(true);
        // 刷新监听，当位于顶部的时候启用刷新，当不为顶部时下拉刷新需要禁用
        good_seal_rank.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Reads the top edge of the first attached child. It is 0 for an empty list and
                // negative once the first row has scrolled up under the edge. For example, a top
                // of -30 disables pull-to-refresh, and scrolling back until the top is 0 or more
                // enables it again.
                int top = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView
                        .getChildAt(0).getTop();
                // Without this, pulling down in the middle of the list would start a refresh
                // instead of scrolling up.
                jdRefreshLayout.setEnabled(top >= 0);
            }
        });

        // 刷新的监听回调
        jdRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh repeats the opening query with the ranking's current range, sort
                // and scope, so a refresh keeps whatever the user has chosen.
                mPresenter.getStoreById(false, true, false, false, good_rank_start_time, good_rank_end_time, orderBy.toString(), isAllStoreGoodRank);
            }
        });

        // Picks the head image from Constant.PROJECTNAME; any value other than xf and bzj gets the
        // standard logo.
        switch (Constant.PROJECTNAME) {
            case xf:
                img_store_head_portrait.setImageResource(R.mipmap.xf_logo);
                break;
            case bzj:
                img_store_head_portrait.setImageResource(R.mipmap.home_store);
                break;
            default:
                img_store_head_portrait.setImageResource(R.mipmap.standard_logo);
                break;
        }

        // Runs last, after the header has been added to the adapter; it also fires the first
        // payment-history query.
        initHeader(view);
    }

    /**
     * Looks up every header view on the header passed in, attaches the click, touch and
     * radio-group listeners, and starts the cash payment query for today. Listeners that requery
     * read the shared range, sort and scope fields when they fire, so each request carries the
     * latest combination.
     */
    private void initHeader(View view) {

        LinearLayout store_patrol_layout = (LinearLayout) view.findViewById(R.id.store_patrol_layout);
        ImageView store_patrol_question = (ImageView) view.findViewById(R.id.store_patrol_question);
        RadioGroup store_patrol_total_rg = (RadioGroup) view.findViewById(R.id.store_patrol_total_rg);
        turnover = (TextView) view.findViewById(R.id.turnover);
        compare_date_turnover = (TextView) view.findViewById(R.id.compare_date_turnover);
        turnover_up_down = (ImageView) view.findViewById(R.id.turnover_up_down);
        turnovercontrast = (TextView) view.findViewById(R.id.turnovercontrast);
        orders = (TextView) view.findViewById(R.id.orders);
        compare_date_orders = (TextView) view.findViewById(R.id.compare_date_orders);
        orders_up_down = (ImageView) view.findViewById(R.id.orders_up_down);
        orderscontrast = (TextView) view.findViewById(R.id.orderscontrast);
        averageprice = (TextView) view.findViewById(R.id.averageprice);
        compare_date_averageprice = (TextView) view.findViewById(R.id.compare_date_averageprice);
        averageprice_up_down = (ImageView) view.findViewById(R.id.averageprice_up_down);
        averagepricecontrast = (TextView) view.findViewById(R.id.averagepricecontrast);
        LinearLayout customer_layout = (LinearLayout) view.findViewById(R.id.customer_layout);
        ImageView customer_question = (ImageView) view.findViewById(R.id.customer_question);
        RadioGroup customer_total_rg = (RadioGroup) view.findViewById(R.id.customer_total_rg);
        members = (TextView) view.findViewById(R.id.members);
        compare_date_members = (TextView) view.findViewById(R.id.compare_date_members);
        members_up_down = (ImageView) view.findViewById(R.id.members_up_down);
        memberscontrast = (TextView) view.findViewById(R.id.memberscontrast);
        membersorder = (TextView) view.findViewById(R.id.membersorder);
        compare_date_membersorder = (TextView) view.findViewById(R.id.compare_date_membersorder);
        membersorder_up_down = (ImageView) view.findViewById(R.id.membersorder_up_down);
        membersordercontrast = (TextView) view.findViewById(R.id.membersordercontrast);
        payrate = (TextView) view.findViewById(R.id.payrate);
        compare_date_payrate = (TextView) view.findViewById(R.id.compare_date_payrate);
        payrate_up_down = (ImageView) view.findViewById(R.id.payrate_up_down);
        payratecontrast = (TextView) view.findViewById(R.id.payratecontrast);
        mChartPie = (PieChart) view.findViewById(R.id.chart_Pie);
        img_chart_pie_no_data = (ImageView) view.findViewById(R.id.img_chart_pie_no_data);
        txt_cashier_date = (TextView) view.findViewById(R.id.txt_cashier_date);

        // 收银记录
        LinearLayout layout_cashier_detail = (LinearLayout) view.findViewById(R.id.layout_cashier_detail);
        // Opens the cashier record screen; the legend's touch handler below reuses this click.
        layout_cashier_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentStart.getInstance().startCashierRecordActivity(getActivity());
            }
        });

        // 日历选择
        txt_cashier_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a date picker; the date picked there replaces the label and reloads the
                // pie for that day.
                initTimePicker();
            }
        });

        recycler_view_legend = (RecyclerView) view.findViewById(R.id.recycler_view_legend);

        // 当触摸到图例时触发点击明细事件
        recycler_view_legend.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On finger up, the legend forwards a click to layout_cashier_detail. Returning
                // false leaves the event unconsumed, so the legend list still handles it itself.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    layout_cashier_detail.performClick();
                }
                return false;
            }
        });

        view.findViewById(R.id.layout_confirm_self_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runtime camera permission applies only from API 23, so older devices open the
                // scanner directly. The scan result comes back as an EventScanCode, handled in
                // onEventMainThread.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                        // When the permission is missing, only the request screen opens; nothing
                        // here opens the scanner afterwards, and onActivityResult only reports a
                        // denial.
                        PermissionsActivity.startActivityForResult(getActivity(), REQUEST_CODE, PERMISSIONS);
                    } else {
                        // 待取操作
                        IntentStart.getInstance().startMipcaActivityCapture(getActivity(), ScanType.PENDING_CODE);
                    }
                } else {
                    // 待取操作
                    IntentStart.getInstance().startMipcaActivityCapture(getActivity(), ScanType.PENDING_CODE);
                }
            }
        });

        // Opens the total of orders waiting to be picked up.
        view.findViewById(R.id.wait_take_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 待取总量
                IntentStart.getInstance().startWaitTakeTotalActivity(getActivity());
            }
        });

        view.findViewById(R.id.good_up_down_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 进入商品上下架页面
                IntentStart.getInstance().startGoodManageActivity(getActivity());
            }
        });

        layout_good_rank_header = (LinearLayout) view.findViewById(R.id.layout_good_rank_header);
        // Without the product list permission the ranking header is hidden, and reflashComplete
        // and loadMoreComplete also skip filling the adapter, so no products appear.
        if (!Permissions.isHavePermissions("report:product:list_view")) {
            layout_good_rank_header.setVisibility(View.GONE);
        }

        RadioGroup good_rank_rg = (RadioGroup) view.findViewById(R.id.good_rank_rg);

        LinearLayout good_rank_layout = (LinearLayout) view.findViewById(R.id.good_rank_layout);

        final TextView good_rank = (TextView) view.findViewById(R.id.good_rank);
        RadioGroup order_by_radio_group = (RadioGroup) view.findViewById(R.id.order_by_radio_group);

        good_rank_no_data = (ImageView) view.findViewById(R.id.good_rank_no_data);

        store_patrol_total_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Changing the period sends no request; the cached report, which carries figures
                // for all three periods, is redrawn. A null report is drawn as zeros.
                StoreSalesDetailsDTO storeSalesDetailsDTO = mPresenter.getStoreSaleRptData();
                switch (checkedId) {
                    // 日
                    case R.id.store_patrol_total_rb_left:
                        storePatrolDateType = Constant.DateType.day;
                        setStorePatrolTotalData(storeSalesDetailsDTO);
                        break;
                    // 周
                    case R.id.store_patrol_total_rb_center:
                        storePatrolDateType = Constant.DateType.week;
                        setStorePatrolTotalData(storeSalesDetailsDTO);
                        break;
                    // 月
                    case R.id.store_patrol_total_rb_right:
                        storePatrolDateType = Constant.DateType.month;
                        setStorePatrolTotalData(storeSalesDetailsDTO);
                        break;
                    // An unknown ID leaves both the period and the display as they were.
                    default:
                        break;
                }

            }
        });

        customer_total_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Same pattern as the sales card: the cached member report is redrawn for the new
                // period without a new request.
                MemberFolwDTO memberFolwDTO = mPresenter.getMemberFlowRptData();
                switch (checkedId) {
                    // 日
                    case R.id.customer_total_rb_left:
                        customerDateType = Constant.DateType.day;
                        setMemberFolwDTO(memberFolwDTO);
                        break;
                    // 周
                    case R.id.customer_total_rb_center:
                        customerDateType = Constant.DateType.week;
                        setMemberFolwDTO(memberFolwDTO);
                        break;
                    // 月
                    case R.id.customer_total_rb_right:
                        customerDateType = Constant.DateType.month;
                        setMemberFolwDTO(memberFolwDTO);
                        break;
                    default:
                        break;
                }
            }
        });

        good_rank_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each option sets a range that ends at 23:59:59: yesterday alone, or from the
                // a_week or a_month history date through today.
                switch (checkedId) {
                    // 昨日
                    case R.id.good_rank_rb_left:
                        good_rank_start_time = DateUtil.getHistoryDate(getActivity(), getString(R.string.yesterday)) + " 00:00:00";
                        good_rank_end_time = DateUtil.getHistoryDate(getActivity(), getString(R.string.yesterday)) + " 23:59:59";
                        break;
                    // 本周
                    case R.id.good_rank_rb_center:
                        good_rank_start_time = DateUtil.getHistoryDate(getActivity(), getString(R.string.a_week)) + " 00:00:00";
                        good_rank_end_time = DateUtil.getHistoryDate(getActivity(), getString(R.string.today)) + " 23:59:59";
                        break;
                    // 本月.
                    case R.id.good_rank_rb_right:
                        good_rank_start_time = DateUtil.getHistoryDate(getActivity(), getString(R.string.a_month)) + " 00:00:00";
                        good_rank_end_time = DateUtil.getHistoryDate(getActivity(), getString(R.string.today)) + " 23:59:59";
                        break;
                    // An unmatched ID keeps the previous range, and the query below still runs
                    // with it.
                    default:
                        break;
                }
                // 调用刷新热销商品列表
                mPresenter.queryProductList(false, true, good_rank_start_time, good_rank_end_time, orderBy.toString(), isAllStoreGoodRank);
            }
        });

        good_rank_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flips between this store's ranking and the all-store ranking, updates the title
                // to match, then requeries with the current range and sort.
                if (isAllStoreGoodRank) {
                    isAllStoreGoodRank = false;
                    good_rank.setText(getString(R.string.good_seal_rank));
                } else {
                    isAllStoreGoodRank = true;
                    good_rank.setText(getString(R.string.all_store_good_seal_rank));
                }

                // 调用刷新热销商品列表
                mPresenter.queryProductList(false, true, good_rank_start_time, good_rank_end_time, orderBy.toString(), isAllStoreGoodRank);

            }
        });

        order_by_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Quantity maps to sale_count and total to sale_amount; the range and scope carry
                // over into the query.
                switch (checkedId) {
                    // 按销量
                    case R.id.order_by_quantity:
                        orderBy = Constant.OrderBy.sale_count;
                        break;
                    // 按销售额
                    case R.id.order_by_total:
                        orderBy = Constant.OrderBy.sale_amount;
                        break;
                    default:
                        break;
                }
                // 调用刷新热销商品列表
                mPresenter.queryProductList(false, true, good_rank_start_time, good_rank_end_time, orderBy.toString(), isAllStoreGoodRank);
            }
        });

        store_patrol_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help text drops below the question icon rather than below the row that was
                // tapped.
                showPopWindow(store_patrol_question, getString(R.string.all_store_patrol));
            }
        });

        customer_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow(customer_question, getString(R.string.all_customer));
            }
        });

        // 首次加载现金收银明细
        txt_cashier_date.setText(DateUtil.getTodayDate());
        // The label is set first because initTimePicker later parses it back to preselect a date;
        // this query uses the same today string.
        mPresenter.queryPaymentHistory(DateUtil.getTodayDate());
    }

    /**
     * Builds a new popup on each call and keeps only the latest one in popupWindow. The
     * transparent background together with outside-touchable lets a tap outside close it. It opens
     * below the anchor, shifted 10 dp to the left by the negative x offset.
     */
    private void showPopWindow(View parent, String message) {

        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_layout, null);
        TextView messageView = (TextView) popupView.findViewById(R.id.message);
        messageView.setText(message);
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow的View
        popupWindow.setContentView(popupView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
        popupWindow.showAsDropDown(parent, -DensityUtil.dpToPx(getActivity(), 10), 0);
    }

    /**
     * 侧滑门店图标
     *
     * @param view
     */
    @OnClick({R.id.img_store_head_portrait, R.id.store_status})
    void OnClick(View view) {
        // Both views bound with listeners in the ViewBinder arrive here through its debounced
        // listeners and are told apart by ID.
        switch (view.getId()) {
            case R.id.store_status:
                // 门店状态信息
                // 需要门店更新的权限
                if (Permissions.isHavePermissions("mall:store:update")) {
                    // Editing the status needs the store update permission; without it, only a
                    // toast appears.
                    showStoreStatus();
                } else {
                    showMessage(getString(R.string.no_permissions));
                }

                break;
            // Posts EventChangeMainSideView rather than calling the side menu directly, so
            // whichever subscriber handles that event opens it.
            case R.id.img_store_head_portrait:
                // 左侧滑菜单显示
                EventBus.getDefault().post(new EventChangeMainSideView());
                break;
            default:
                break;
        }
    }

    /**
     * Offers three statuses, OPEN, INACTIVE and CLOSE, each shown by its getState text and
     * identified by its toString value. The store's current status is preselected by matching
     * toString. Nothing happens until the store and its status are loaded. On confirm, every
     * selected value goes to updateStore along with the dialog's store-status flag.
     */
    private void showStoreStatus() {
        StoreDTO storeDTOStatus = mPresenter.getStoreDTOData();
        if (storeDTOStatus == null || storeDTOStatus.getStatus() == null) {
            return;
        }
        StoreSetting storeSettingStatus = new StoreSetting();
        storeSettingStatus.setStoreStatus(true);
        List<StoreSetting.DataBean> dataBeanListStatus = new ArrayList<>();
        StoreSetting.DataBean dataBeanStatus1 = new StoreSetting.DataBean();
        dataBeanStatus1.setName(UpdateStoreStatusListDTO.StatusEnum.OPEN.getState());
        dataBeanStatus1.setValue(UpdateStoreStatusListDTO.StatusEnum.OPEN.toString());
        dataBeanListStatus.add(dataBeanStatus1);
        StoreSetting.DataBean dataBeanStatus2 = new StoreSetting.DataBean();
        dataBeanStatus2.setName(UpdateStoreStatusListDTO.StatusEnum.INACTIVE.getState());
        dataBeanStatus2.setValue(UpdateStoreStatusListDTO.StatusEnum.INACTIVE.toString());
        dataBeanListStatus.add(dataBeanStatus2);
        StoreSetting.DataBean dataBeanStatus3 = new StoreSetting.DataBean();
        dataBeanStatus3.setName(UpdateStoreStatusListDTO.StatusEnum.CLOSE.getState());
        dataBeanStatus3.setValue(UpdateStoreStatusListDTO.StatusEnum.CLOSE.toString());
        dataBeanListStatus.add(dataBeanStatus3);

        // Only the first match is marked; if the current status is none of the three, nothing
        // starts selected.
        for (StoreSetting.DataBean dataBean : dataBeanListStatus) {
            if (storeDTOStatus.getStatus().toString().equals(dataBean.getValue())) {
                dataBean.setSelect(true);
                break;
            }
        }
        storeSettingStatus.setDataBeanList(dataBeanListStatus);

        MyDialogUtils.showStoreStatusSelectDailog(getActivity(), getString(R.string.store_status),
                storeSettingStatus, new StoreStatusSelectDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(EventStoreStatusUpdate eventStoreStatusUpdate) {
                        // A null list or a selection with nothing marked sends no update request.
                        if (eventStoreStatusUpdate.getDataBeanList() != null) {
                            List<String> list = new ArrayList<>();
                            for (StoreSetting.DataBean dataBean : eventStoreStatusUpdate.getDataBeanList()) {
                                if (dataBean.isSelect()) {
                                    list.add(dataBean.getValue());
                                }
                            }
                            if (list.size() != 0) {
                                // The presenter receives the raw toString values collected above,
                                // not the display names.
                                mPresenter.updateStore(list, eventStoreStatusUpdate.isStoreStatus());
                            }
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
    public void showMessage(String msg) {
        // Null messages are ignored.
        if (msg != null) {
            ToastShowUtils.showToastMsg(getActivity(), msg);
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastErrorMsg(getActivity(), msg);
        }
    }

    /**
     * Fills the top bar from the presenter's store and user data, then posts the displayed texts
     * so the side menu can show the same ones.
     */
    @Override
    public void showStore() {
        StoreDTO storeDTO = mPresenter.getStoreDTOData();

        // With no store, the status view is hidden, and the name falls back first to the login
        // user's organisation name and then to the no-data text.
        if (storeDTO == null) {
            store_status.setVisibility(View.GONE);
            store_status.setText(getString(R.string.current_no_data));
            if (mPresenter.getLoginUser().getOrgName() != null) {
                store_name.setText(mPresenter.getLoginUser().getOrgName());
            } else {
                store_name.setText(getString(R.string.current_no_data));
            }
        } else {
            store_status.setVisibility(View.VISIBLE);
            // A null status or name leaves whatever text the view already held.
            if (storeDTO.getStatus() != null) {
                store_status.setText(storeDTO.getStatus().getState());
            }
            if (storeDTO.getName() != null) {
                store_name.setText(storeDTO.getName());
            }
        }

        // The real name is formatted into the login_user_name template; a missing user or real
        // name shows the no-data text.
        if (mPresenter.getUser() != null && mPresenter.getUser().getRealName() != null) {
            login_user_name.setText(String.format(getString(R.string.login_user_name), mPresenter.getUser().getRealName()));
        } else {
            login_user_name.setText(getString(R.string.current_no_data));
        }

        // The event is built from the TextViews after they are set, so the side menu gets exactly
        // what is shown, placeholders included, trimmed of surrounding spaces.
        EventPostStoreLogin eventPostStoreLogin = new EventPostStoreLogin();
        eventPostStoreLogin.setUserName(login_user_name.getText().toString().trim());
        eventPostStoreLogin.setStoreName(store_name.getText().toString().trim());

        // 通知左边侧滑页面刷新信息
        EventBus.getDefault().post(eventPostStoreLogin);
    }

    /**
     * Empty: a call here does no work.
     */
    @Override
    public void refresh() {

    }

    /**
     * Replaces the ranking with a fresh first page. The null check makes a result that arrives
     * after the ViewBinder's unbind do nothing. The list must not be null; an empty one shows the
     * no-data image, and the pull indicator is stopped whenever the views are still bound.
     */
    @Override
    public void reflashComplete(List<ProductListDTO> list) {
        if (null != jdRefreshLayout) {
            if (list.size() == 0) {
                good_rank_no_data.setVisibility(View.VISIBLE);
            } else {
                good_rank_no_data.setVisibility(View.GONE);
            }
            if (Permissions.isHavePermissions("report:product:list_view")) {
                goodSealRankAdapter.setNewData(list);
            }
            jdRefreshLayout.refreshComplete();
        }
    }


    /**
     * Appends a further page, then either marks the end so the adapter stops asking for more, or
     * marks this load as done so reaching the bottom again can ask for the next page.
     */
    @Override
    public void loadMoreComplete(boolean loadMoreEnd, List<ProductListDTO> list) {
        if (Permissions.isHavePermissions("report:product:list_view")) {
            goodSealRankAdapter.addData(list);
        }

        if (loadMoreEnd) {
            goodSealRankAdapter.loadMoreEnd();
        } else {
            goodSealRankAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showStoreSaleRpt() {

        // Redraws the sales card for whichever period is currently selected.
        StoreSalesDetailsDTO storeSalesDetailsDTO = mPresenter.getStoreSaleRptData();
        setStorePatrolTotalData(storeSalesDetailsDTO);

    }

    /**
     * Picks the six sales figures for the selected period: the yesterday fields for day,
     * sevenDaysAgo for week and thirtyDaysAgo for month. Each value starts at zero and is replaced
     * only when its field is non-null, so a null report or a missing field shows as 0.
     */
    private void setStorePatrolTotalData(StoreSalesDetailsDTO storeSalesDetailsDTO) {

        BigDecimal turnoverBigdecimal = new BigDecimal("0.00");
        BigDecimal turnovercontrastBigdecimal = new BigDecimal("0.00");
        // Order counts start as a zero with scale 0, while money values start as 0.00.
        BigDecimal ordersBigdecimal = new BigDecimal(0);
        BigDecimal orderscontrastBigdecimal = new BigDecimal(0);
        BigDecimal averagepriceBigdecimal = new BigDecimal("0.00");
        BigDecimal averagepricecontrastBigdecimal = new BigDecimal("0.00");
        if (storeSalesDetailsDTO != null) {
            switch (storePatrolDateType) {
                case day:
                    if (storeSalesDetailsDTO.getYesterdayTurnover() != null) {
                        turnoverBigdecimal = storeSalesDetailsDTO.getYesterdayTurnover();
                    }
                    if (storeSalesDetailsDTO.getYesterdayTurnoverContrast() != null) {
                        turnovercontrastBigdecimal = storeSalesDetailsDTO.getYesterdayTurnoverContrast();
                    }
                    if (storeSalesDetailsDTO.getYesterdayOrders() != null) {
                        ordersBigdecimal = storeSalesDetailsDTO.getYesterdayOrders();
                    }
                    if (storeSalesDetailsDTO.getYesterdayOrdersContrast() != null) {
                        orderscontrastBigdecimal = storeSalesDetailsDTO.getYesterdayOrdersContrast();
                    }
                    if (storeSalesDetailsDTO.getYesterdayAveragePrice() != null) {
                        averagepriceBigdecimal = storeSalesDetailsDTO.getYesterdayAveragePrice();
                    }
                    if (storeSalesDetailsDTO.getYesterdayAveragePriceContrast() != null) {
                        averagepricecontrastBigdecimal = storeSalesDetailsDTO.getYesterdayAveragePriceContrast();
                    }
                    break;
                case week:
                    if (storeSalesDetailsDTO.getSevenDaysAgoTurnover() != null) {
                        turnoverBigdecimal = storeSalesDetailsDTO.getSevenDaysAgoTurnover();
                    }
                    if (storeSalesDetailsDTO.getSevenDaysAgoTurnoverContrast() != null) {
                        turnovercontrastBigdecimal = storeSalesDetailsDTO.getSevenDaysAgoTurnoverContrast();
                    }
                    if (storeSalesDetailsDTO.getSevenDaysAgoOrders() != null) {
                        ordersBigdecimal = storeSalesDetailsDTO.getSevenDaysAgoOrders();
                    }
                    if (storeSalesDetailsDTO.getSevenDaysAgoOrdersContrast() != null) {
                        orderscontrastBigdecimal = storeSalesDetailsDTO.getSevenDaysAgoOrdersContrast();
                    }
                    if (storeSalesDetailsDTO.getSevenDaysAgoAveragePrice() != null) {
                        averagepriceBigdecimal = storeSalesDetailsDTO.getSevenDaysAgoAveragePrice();
                    }
                    if (storeSalesDetailsDTO.getSevenDaysAgoAveragePriceContrast() != null) {
                        averagepricecontrastBigdecimal = storeSalesDetailsDTO.getSevenDaysAgoAveragePriceContrast();
                    }
                    break;
                case month:
                    if (storeSalesDetailsDTO.getThirtyDaysAgoTurnover() != null) {
                        turnoverBigdecimal = storeSalesDetailsDTO.getThirtyDaysAgoTurnover();
                    }
                    if (storeSalesDetailsDTO.getThirtyDaysAgoTurnoverContrast() != null) {
                        turnovercontrastBigdecimal = storeSalesDetailsDTO.getThirtyDaysAgoTurnoverContrast();
                    }
                    if (storeSalesDetailsDTO.getThirtyDaysAgoOrders() != null) {
                        ordersBigdecimal = storeSalesDetailsDTO.getThirtyDaysAgoOrders();
                    }
                    if (storeSalesDetailsDTO.getThirtyDaysAgoOrdersContrast() != null) {
                        orderscontrastBigdecimal = storeSalesDetailsDTO.getThirtyDaysAgoOrdersContrast();
                    }
                    if (storeSalesDetailsDTO.getThirtyDaysAgoAveragePrice() != null) {
                        averagepriceBigdecimal = storeSalesDetailsDTO.getThirtyDaysAgoAveragePrice();
                    }
                    if (storeSalesDetailsDTO.getThirtyDaysAgoAveragePriceContrast() != null) {
                        averagepricecontrastBigdecimal = storeSalesDetailsDTO.getThirtyDaysAgoAveragePriceContrast();
                    }
                    break;
                default:
                    break;
            }

        }
        showStorePatrolTotal(turnoverBigdecimal, turnovercontrastBigdecimal, ordersBigdecimal,
                orderscontrastBigdecimal, averagepriceBigdecimal, averagepricecontrastBigdecimal);
    }

    /**
     * Sets the comparison label for the period, then shows each metric with its change. A change
     * of zero or more gets the up arrow in red; a negative one gets the down arrow in green and
     * its absolute value. For example, a turnover change of -12.50 shows the down arrow, in green,
     * with forMate of 12.50 after the fixed prefix.
     */
    private void showStorePatrolTotal(BigDecimal turnoverBigdecimal, BigDecimal turnovercontrastBigdecimal,
                                      BigDecimal ordersBigdecimal, BigDecimal orderscontrastBigdecimal,
                                      BigDecimal averagepriceBigdecimal, BigDecimal averagepricecontrastBigdecimal) {
        switch (storePatrolDateType) {
            case day:
                compare_date_turnover.setText(getString(R.string.compare_last_yesterday));
                compare_date_orders.setText(getString(R.string.compare_last_yesterday));
                compare_date_averageprice.setText(getString(R.string.compare_last_yesterday));
                break;
            case week:
                compare_date_turnover.setText(getString(R.string.compare_last_week));
                compare_date_orders.setText(getString(R.string.compare_last_week));
                compare_date_averageprice.setText(getString(R.string.compare_last_week));
                break;
            case month:
                compare_date_turnover.setText(getString(R.string.compare_last_month));
                compare_date_orders.setText(getString(R.string.compare_last_month));
                compare_date_averageprice.setText(getString(R.string.compare_last_month));
                break;
            default:
                break;
        }
        turnover.setText(BigDecimalUtils.forMate(turnoverBigdecimal).toString());
        // doubleValue is used only for the sign test; the text is built from the exact BigDecimal.
        if (turnovercontrastBigdecimal.doubleValue() >= 0) {
            turnover_up_down.setImageResource(R.mipmap.arrow_up);
            turnovercontrast.setText("\uffe5" + BigDecimalUtils.forMate(turnovercontrastBigdecimal).toString());
            turnovercontrast.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
        } else {
            turnover_up_down.setImageResource(R.mipmap.arrow_down);
            turnovercontrast.setText("\uffe5" + BigDecimalUtils.forMate(turnovercontrastBigdecimal.abs()).toString());
            turnovercontrast.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
        }


        // Orders are shown as whole numbers. intValue drops any fraction, so a change of -0.4
        // becomes 0 and is drawn as an increase.
        orders.setText("" + ordersBigdecimal.intValue());
        if (orderscontrastBigdecimal.intValue() >= 0) {
            orders_up_down.setImageResource(R.mipmap.arrow_up);
            orderscontrast.setText("" + orderscontrastBigdecimal.intValue());
            orderscontrast.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
        } else {
            orders_up_down.setImageResource(R.mipmap.arrow_down);
            orderscontrast.setText("" + orderscontrastBigdecimal.abs().intValue());
            orderscontrast.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
        }


        averageprice.setText(BigDecimalUtils.forMate(averagepriceBigdecimal).toString());
        if (averagepricecontrastBigdecimal.doubleValue() >= 0) {
            averageprice_up_down.setImageResource(R.mipmap.arrow_up);
            averagepricecontrast.setText("\uffe5" + BigDecimalUtils.forMate(averagepricecontrastBigdecimal).toString());
            averagepricecontrast.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
        } else {
            averageprice_up_down.setImageResource(R.mipmap.arrow_down);
            averagepricecontrast.setText("\uffe5" + BigDecimalUtils.forMate(averagepricecontrastBigdecimal.abs()).toString());
            averagepricecontrast.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
        }
    }

    @Override
    public void showMemberFlowRpt() {

        // Redraws the customer card for whichever period is currently selected.
        MemberFolwDTO memberFolwDTO = mPresenter.getMemberFlowRptData();
        setMemberFolwDTO(memberFolwDTO);
    }


    /**
     * Uses the same selection as setStorePatrolTotalData, applied to the member report: counts are
     * Integer and pay rates BigDecimal, and zeros stand in for any null field or a null report.
     */
    private void setMemberFolwDTO(MemberFolwDTO memberFolwDTO) {

        Integer membersBigdecimal = new Integer(0);
        Integer memberscontrastBigdecimal = new Integer(0);
        Integer membersorderBigdecimal = new Integer(0);
        Integer membersordercontrastBigdecimal = new Integer(0);
        BigDecimal payrateBigdecimal = new BigDecimal("0.00");
        BigDecimal payratecontrastBigdecimal = new BigDecimal("0.00");
        if (memberFolwDTO != null) {
            switch (customerDateType) {
                case day:
                    if (memberFolwDTO.getYesterdayMembers() != null) {
                        membersBigdecimal = memberFolwDTO.getYesterdayMembers();
                    }
                    if (memberFolwDTO.getYesterdayMembersContrast() != null) {
                        memberscontrastBigdecimal = memberFolwDTO.getYesterdayMembersContrast();
                    }
                    if (memberFolwDTO.getYesterdayOrders() != null) {
                        membersorderBigdecimal = memberFolwDTO.getYesterdayOrders();
                    }
                    if (memberFolwDTO.getYesterdayOrdersContrast() != null) {
                        membersordercontrastBigdecimal = memberFolwDTO.getYesterdayOrdersContrast();
                    }
                    if (memberFolwDTO.getYesterdayPayrate() != null) {
                        payrateBigdecimal = memberFolwDTO.getYesterdayPayrate();
                    }
                    if (memberFolwDTO.getYesterdayPayrateContrast() != null) {
                        payratecontrastBigdecimal = memberFolwDTO.getYesterdayPayrateContrast();
                    }
                    break;
                case week:
                    if (memberFolwDTO.getSevenDaysAgoMembers() != null) {
                        membersBigdecimal = memberFolwDTO.getSevenDaysAgoMembers();
                    }
                    if (memberFolwDTO.getSevenDaysAgoMembersContrast() != null) {
                        memberscontrastBigdecimal = memberFolwDTO.getSevenDaysAgoMembersContrast();
                    }
                    if (memberFolwDTO.getSevenDaysAgoOrders() != null) {
                        membersorderBigdecimal = memberFolwDTO.getSevenDaysAgoOrders();
                    }
                    if (memberFolwDTO.getSevenDaysAgoOrdersContrast() != null) {
                        membersordercontrastBigdecimal = memberFolwDTO.getSevenDaysAgoOrdersContrast();
                    }
                    if (memberFolwDTO.getSevenDaysAgoPayrate() != null) {
                        payrateBigdecimal = memberFolwDTO.getSevenDaysAgoPayrate();
                    }
                    if (memberFolwDTO.getSevenDaysAgoPayrateContrast() != null) {
                        payratecontrastBigdecimal = memberFolwDTO.getSevenDaysAgoPayrateContrast();
                    }
                    break;
                case month:
                    if (memberFolwDTO.getThirtyDaysAgoMembers() != null) {
                        membersBigdecimal = memberFolwDTO.getThirtyDaysAgoMembers();
                    }
                    if (memberFolwDTO.getThirtyDaysAgoMembersContrast() != null) {
                        memberscontrastBigdecimal = memberFolwDTO.getThirtyDaysAgoMembersContrast();
                    }
                    if (memberFolwDTO.getThirtyDaysAgoOrders() != null) {
                        membersorderBigdecimal = memberFolwDTO.getThirtyDaysAgoOrders();
                    }
                    if (memberFolwDTO.getThirtyDaysAgoOrdersContrast() != null) {
                        membersordercontrastBigdecimal = memberFolwDTO.getThirtyDaysAgoOrdersContrast();
                    }
                    if (memberFolwDTO.getThirtyDaysAgoPayrate() != null) {
                        payrateBigdecimal = memberFolwDTO.getThirtyDaysAgoPayrate();
                    }
                    if (memberFolwDTO.getThirtyDaysAgoPayrateContrast() != null) {
                        payratecontrastBigdecimal = memberFolwDTO.getThirtyDaysAgoPayrateContrast();
                    }
                    break;
                default:
                    break;
            }
        }
        showCustomerTotal(membersBigdecimal, memberscontrastBigdecimal, membersorderBigdecimal,
                membersordercontrastBigdecimal, payrateBigdecimal, payratecontrastBigdecimal);
    }

    /**
     * Labels, arrows and colours follow the same rules as showStorePatrolTotal. Counts get a fixed
     * suffix, while pay rates are fractions scaled by 100 and followed by a percent sign.
     */
    private void showCustomerTotal(Integer membersBigdecimal, Integer memberscontrastBigdecimal,
                                   Integer membersorderBigdecimal, Integer membersordercontrastBigdecimal,
                                   BigDecimal payrateBigdecimal, BigDecimal payratecontrastBigdecimal) {
        switch (customerDateType) {
            case day:
                compare_date_members.setText(getString(R.string.compare_last_yesterday));
                compare_date_membersorder.setText(getString(R.string.compare_last_yesterday));
                compare_date_payrate.setText(getString(R.string.compare_last_yesterday));
                break;
            case week:
                compare_date_members.setText(getString(R.string.compare_last_week));
                compare_date_membersorder.setText(getString(R.string.compare_last_week));
                compare_date_payrate.setText(getString(R.string.compare_last_week));
                break;
            case month:
                compare_date_members.setText(getString(R.string.compare_last_month));
                compare_date_membersorder.setText(getString(R.string.compare_last_month));
                compare_date_payrate.setText(getString(R.string.compare_last_month));
                break;
            default:
                break;
        }
        members.setText(membersBigdecimal.toString());
        if (memberscontrastBigdecimal.intValue() >= 0) {
            members_up_down.setImageResource(R.mipmap.arrow_up);
            memberscontrast.setText(memberscontrastBigdecimal.toString() + "\u4eba");
            memberscontrast.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
        } else {
            members_up_down.setImageResource(R.mipmap.arrow_down);
            // The negative count passes through BigDecimal only to take its absolute value, so -3
            // becomes 3 before the suffix is added.
            memberscontrast.setText(new BigDecimal(memberscontrastBigdecimal.intValue()).abs().toString() + "\u4eba");
            memberscontrast.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
        }

        membersorder.setText(membersorderBigdecimal.toString());
        if (membersordercontrastBigdecimal.intValue() >= 0) {
            membersorder_up_down.setImageResource(R.mipmap.arrow_up);
            membersordercontrast.setText(membersordercontrastBigdecimal.toString() + "\u4eba");
            membersordercontrast.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
        } else {
            membersorder_up_down.setImageResource(R.mipmap.arrow_down);
            membersordercontrast.setText(new BigDecimal(membersordercontrastBigdecimal.intValue()).abs().toString() + "\u4eba");
            membersordercontrast.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
        }

        // The rate is a fraction: 0.25 times 100 gives 25.00, which BigDecimalUtils.forMate then
        // formats before the percent sign is added.
        payrate.setText(BigDecimalUtils.forMate(payrateBigdecimal.multiply(new BigDecimal(100))).toString()
                + "%");
        if (payratecontrastBigdecimal.doubleValue() >= 0) {
            payrate_up_down.setImageResource(R.mipmap.arrow_up);
            payratecontrast.setText(
                    BigDecimalUtils.forMate(payratecontrastBigdecimal.multiply(new BigDecimal(100))).toString() + "%");
            payratecontrast.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));

        } else {
            payrate_up_down.setImageResource(R.mipmap.arrow_down);
            // abs is taken before scaling, so -0.05 shows as forMate of 5.00, next to a down
            // arrow.
            payratecontrast.setText(
                    BigDecimalUtils.forMate(payratecontrastBigdecimal.abs().multiply(new BigDecimal(100))).toString() + "%");
            payratecontrast.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
        }
    }

    @Override
    public void setPresenter(PatrolQualityContract.Presenter presenter) {

        // The only assignment of mPresenter in this class.
        mPresenter = presenter;
    }

    // 加载更多
    @Override
    public void onLoadMoreRequested() {
        // Uses the same arguments as the refresh and filter queries except that the first flag is
        // true, so the next page follows the current range, sort and scope.
        mPresenter.queryProductList(true, true, good_rank_start_time, good_rank_end_time, orderBy.toString(), isAllStoreGoodRank);

    }


    /**
     * EventBus calls this by name on the main thread. Only an event whose isRefreshHome is true
     * triggers the reload, which passes null range and sort values.
     */
    public void onEventMainThread(EventRefreshHome eventRefreshHome) {

        if (eventRefreshHome != null && eventRefreshHome.isRefreshHome()) {
            // 刷新
            mPresenter.getStoreById(false, false, false, true, null, null, null, false);
        }
    }

    /**
     * Toggles the chart against its no-data image, builds a fresh legend adapter from
     * listDescribe, configures the pie, then loads the slices through setChartPieData. The empty
     * case uses INVISIBLE, so the chart keeps its space in the layout.
     */
    @Override
    public void showCashierPayAmount(List<HomeCashierPayAmount> list, List<String> listDescribe) {

        if (list.size() == 0) {
            mChartPie.setVisibility(View.INVISIBLE);
            img_chart_pie_no_data.setVisibility(View.VISIBLE);
        } else {
            img_chart_pie_no_data.setVisibility(View.INVISIBLE);
            mChartPie.setVisibility(View.VISIBLE);
        }

        LegendAdapter adapter = new LegendAdapter(getActivity(), listDescribe);
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getActivity());
        recycler_view_legend.setLayoutManager(myLinearLayoutManager);
        recycler_view_legend.setAdapter(adapter);

        // In percent mode each slice shows its share of the total, and the PercentFormatter set in
        // setChartPieData adds the sign.
        mChartPie.setUsePercentValues(true);  //设置百分比显示
        mChartPie.setDrawHoleEnabled(true);  //设置中心空洞
        mChartPie.setRotationAngle(0);
        mChartPie.setDragDecelerationFrictionCoef(0.95f);
        mChartPie.setHoleColor(Color.WHITE);
        mChartPie.setTransparentCircleColor(Color.WHITE);
        mChartPie.setTransparentCircleAlpha(110);
        mChartPie.setHoleRadius(40f);
        mChartPie.setTransparentCircleRadius(45f);
        mChartPie.setDrawCenterText(true);
        mChartPie.setCenterText(getString(R.string.cashier_detail)); //设置中心文字
        mChartPie.setCenterTextSize(10);
        mChartPie.setCenterTextColor(Color.BLACK);
        mChartPie.setRotationAngle(0);
        mChartPie.setRotationEnabled(true);
        mChartPie.setHighlightPerTapEnabled(true);
        mChartPie.setDrawEntryLabels(true);
        // An empty Description hides the chart's default description text.
        Description description = new Description();
        description.setText("");
        mChartPie.setDescription(description);
        // Slices are loaded before the label size, legend and animation settings below; animateY
        // then reveals them over 1400 ms.
        setChartPieData(list);
        mChartPie.setEntryLabelTextSize(8f);
        // The built-in legend is off because recycler_view_legend shows the legend instead.
        mChartPie.getLegend().setEnabled(false);
        mChartPie.animateY(1400, Easing.EasingOption.EaseInOutQuad); //设置动画
        mChartPie.setEntryLabelColor(Color.BLACK);
    }

    /**
     * 设置现金收银数据性状图
     *
     * @param list
     */
    private void setChartPieData(List<HomeCashierPayAmount> list) {
        // Only amounts above zero become slices, since compareTo returns 1 only for a greater
        // value. For example, amounts of 30, 0 and 10 give two slices, shown as 75% and 25% in
        // percent mode.
        ArrayList<PieEntry> entries = new ArrayList<>();
        for (HomeCashierPayAmount payAmount : list) {

            // 只有正数才添加到明细上
            if (payAmount.getAmount().compareTo(BigDecimal.ZERO) == 1) {
                entries.add(new PieEntry(payAmount.getAmount().floatValue(), payAmount.getPayMethodType().getName()));
            }
        }

        PieDataSet dataSet = new PieDataSet(entries, getString(R.string.cashier_detail));
        dataSet.setSliceSpace(3f);  // 间距
        dataSet.setSelectionShift(5f);   // 选中态多出的长度

        ArrayList<Integer> colors = new ArrayList<>();


        // The colours must line up one-to-one with the slices, so this loop uses the same
        // greater-than-zero filter as the one that built the entries. The fallback colour is
        // indexed by the position in the whole list, not the slice number, and wraps around when
        // the list is longer than JOYFUL_COLORS.
        for (int i = 0; i < list.size(); i++) {
            // 颜色与上面添加的扇区一一对应
            if (list.get(i).getAmount().compareTo(BigDecimal.ZERO) != 1) {
                continue;
            }
            // For example, with CASHPAY 30, CARDPAY 0 and some other type at 10, the colours are
            // the CASHPAY colour and then JOYFUL_COLORS[2 % length], since the skipped entry still
            // counts toward i.
            switch (list.get(i).getPayMethodType()) {
                case CASHPAY:
                    colors.add(ColorTemplate.rgb("#FAA684"));
                    break;
                case CARDPAY:
                    colors.add(ColorTemplate.rgb("#F1C361"));
                    break;
                case ALIPAY_BAR_PAY:
                    colors.add(ColorTemplate.rgb("#1796F3"));
                    break;

                case WXPAY_MICRO_PAY:
                    colors.add(ColorTemplate.rgb("#04AC3D"));
                    break;

                default:
                    colors.add(ColorTemplate.JOYFUL_COLORS[i % ColorTemplate.JOYFUL_COLORS.length]);
                    break;
            }
        }

        dataSet.setColors(colors);

        // Value labels sit outside their slices, joined to them by blue lines whose two parts have
        // these lengths.
        dataSet.setValueLinePart1OffsetPercentage(80f);
        dataSet.setValueLinePart1Length(0.3f);
        dataSet.setValueLinePart2Length(0.6f);
        dataSet.setValueLineColor(Color.BLUE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        data.setDrawValues(true);
        data.setValueTextSize(8f);
        data.setValueFormatter(new PercentFormatter());
        mChartPie.setData(data);
        // Clearing highlights stops a tapped slice from the previous data from staying selected;
        // invalidate then redraws with the new data.
        mChartPie.highlightValues(null);
        mChartPie.invalidate();
    }

    /**
     * Opens a date wheel preset to the date in txt_cashier_date and limited to the range from
     * 1990-01-01 through today. Calendar months count from 0, hence the +1: January reads as 0 and
     * is passed as 1.
     */
    private void initTimePicker() {

        Calendar selectedDate = DateUtil.getCalendar(txt_cashier_date.getText().toString());
        int selectYear = selectedDate.get(Calendar.YEAR); // 待选择默认年月日
        int selectMonth = selectedDate.get(Calendar.MONTH) + 1; // 待选择默认年月日
        int selectDay = selectedDate.get(Calendar.DATE); // 待选择默认年月日
        DatePicker datePicker = new DatePicker(getActivity());
        setPickerColor(datePicker, R.color.theme_color);
        datePicker.setRangeStart(1990, 1, 1); // 起始日期
        Calendar todayCalendar = DateUtil.getCalendar(DateUtil.getTodayDate());
        int startYear = todayCalendar.get(Calendar.YEAR); // 当前的年月日
        int startMonth = todayCalendar.get(Calendar.MONTH) + 1; // 当前的年月日
        int startDay = todayCalendar.get(Calendar.DATE); // 当前的年月日
        datePicker.setRangeEnd(startYear, startMonth, startDay); // 结束日期
        datePicker.setSelectedItem(selectYear, selectMonth, selectDay); // 待选择默认日期
        datePicker.setCanceledOnTouchOutside(true);
        datePicker.setTopPadding(ConvertUtils.toPx(getActivity(), 10));
        datePicker.setResetWhileWheel(false);
        datePicker.setCancelTextSize(15);
        datePicker.setCancelText(R.string.cancel);
        datePicker.setSubmitTextSize(15);
        datePicker.setSubmitText(R.string.confirm);
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked date is joined with dashes and written back to the label, which the
                // next opening parses, so this format must stay readable by DateUtil.getCalendar.
                String inputDate =
                        year + "-" + month + "-" + day;
                txt_cashier_date.setText(inputDate);

                // 根据选择的时间调用查询收银详情
                mPresenter.queryPaymentHistory(inputDate);
            }
        });
        datePicker.show();
    }

    /**
     * 设置滚动选择器的颜色值
     *
     * @param datePicker WheelPicker
     * @param color      颜色值
     */
    private void setPickerColor(WheelPicker datePicker, int color) {
        // color is a resource ID, resolved here against the activity; the same colour goes to the
        // text, divider, top line and both buttons.
        datePicker.setTextColor(ContextCompat.getColor(getActivity(), color));
        datePicker.setDividerColor(ContextCompat.getColor(getActivity(), color));
        datePicker.setTopLineColor(ContextCompat.getColor(getActivity(), color));
        datePicker.setCancelTextColor(ContextCompat.getColor(getActivity(), color));
        datePicker.setSubmitTextColor(ContextCompat.getColor(getActivity(), color));
    }

    /**
     * Handles scan results and ignores any event with a null part. For PENDING_CODE, every
     * occurrence of VM is removed before the order search opens, so VM123 searches for 123.
     */
    public void onEventMainThread(EventScanCode eventScanCode) {
        if (eventScanCode == null || eventScanCode.getScanCode() == null || eventScanCode.getScanType() == null) {
            return;
        }
        switch (eventScanCode.getScanType()) {
            case PENDING_CODE:
                IntentStart.getInstance().startSearchOrderBillActivity(getActivity(),
                        eventScanCode.getScanCode().replace("VM", ""));
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a denial for REQUEST_CODE is acted on; a grant does not open the scanner here.
        if (requestCode == REQUEST_CODE && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            showMessage(getString(R.string.authorization_failure));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initalizeData; without it, EventBus would keep this destroyed
        // fragment and still deliver events to its handlers.
        EventBus.getDefault().unregister(this);
    }
}
