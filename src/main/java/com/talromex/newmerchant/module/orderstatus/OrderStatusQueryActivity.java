/*
 * Reads the OfflineOrderParam from the intent and polls getOrderStatusById for it. mHandler
 * reposts queryTask after each still-unpaid answer, and queryTimes counts the requests against
 * MAX_QUERY_TIMES. stopQuery ends polling and shows the query-again button, while a final status
 * opens the failed or success page and closes this screen.
 */
package com.talromex.newmerchant.module.orderstatus;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseActivity;
import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.OfflineOrderParam;
import com.talromex.newmerchant.model.swagger.OrderDetailsDTO;
import com.talromex.newmerchant.model.swagger.QueryOrderStatusResponseDTO;
import com.talromex.newmerchant.utils.BigDecimalUtils;
import com.talromex.newmerchant.utils.ToastShowUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 描述:支付结果查询(生成订单中间页)。发起支付后向服务器查询订单的支付状态:
 * 仍待付款时隔一会儿再查, 付款失败或作废时打开失败页, 其余状态算已付款, 打开成功页。
 */
public class OrderStatusQueryActivity extends BaseActivity {

    /**
     * Pause between two queries while the order still waits for payment (the customer may still
     * be confirming on the phone).
     */
    private static final long QUERY_INTERVAL = 3000L;
    /**
     * After this many queries that all found the order unpaid, polling stops and the clerk can
     * query again by hand.
     */
    private static final int MAX_QUERY_TIMES = 20;

    /**
     * These views are bound and unbound by the matching ViewBinder.
     */
    @Bind(R.id.txt_should_pay_amount)
    TextView txt_should_pay_amount;
    @Bind(R.id.txt_query_status)
    TextView txt_query_status;
    @Bind(R.id.btn_query_again)
    TextView btn_query_again;

    private OfflineOrderParam offlineOrderParam;
    private DataRepository dataRepository;
    private CompositeSubscription mSubscriptions;
    /**
     * Created on the main thread, so queryTask and its views run there.
     */
    private final Handler mHandler = new Handler();
    /**
     * Counts requests since the last startQuery, including the one in flight.
     */
    private int queryTimes;

    /**
     * A single shared instance, so removeCallbacks can cancel the pending delayed run.
     */
    private final Runnable queryTask = new Runnable() {
        @Override
        public void run() {
            queryOrderStatus();
        }
    };

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_order_status_query;
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        dataRepository = NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();
        if (getIntent() != null) {
            // Stays null without the extra; initalizeViews then finishes at once.
            offlineOrderParam = (OfflineOrderParam) getIntent().getSerializableExtra(IntentStart.OFFLINE_ORDER_PARAM);
        }
    }

    @Override
    protected void initalizeViews() {
        // Every later method relies on offlineOrderParam being non-null after this guard.
        if (offlineOrderParam == null) {
            finish();
            return;
        }
        if (offlineOrderParam.getShouldPayAmount() != null) {
            // The amount is shown with a yuan sign in front of the BigDecimalUtils.forMate result;
            // a null amount leaves the layout text.
            txt_should_pay_amount.setText("￥" + BigDecimalUtils.forMate(offlineOrderParam.getShouldPayAmount()));
        }
        startQuery();
    }

    @OnClick({R.id.btn_query_again})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_query_again:
                startQuery();
                break;
        }
    }

    private void startQuery() {
        // Resetting the count gives a manual retry a full new round of MAX_QUERY_TIMES requests.
        queryTimes = 0;
        // The button is hidden while polling, so a second loop cannot start alongside the running
        // one.
        btn_query_again.setVisibility(View.GONE);
        txt_query_status.setText(getString(R.string.wait_customer_pay));
        queryOrderStatus();
    }

    /**
     * @Description 查询订单支付状态
     */
    private void queryOrderStatus() {
        // clear() unsubscribes the previous request but, unlike unsubscribe(), leaves the
        // composite usable for the add below.
        mSubscriptions.clear();
        // The count is taken before the request, so the first request makes queryTimes 1.
        queryTimes++;
        Subscription subscription = dataRepository.getOrderStatusById(offlineOrderParam.getOrderId())
                .map(new ServerResponseFunc<QueryOrderStatusResponseDTO>())
                .onErrorResumeNext(new HttpResponseFunc<QueryOrderStatusResponseDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<QueryOrderStatusResponseDTO>() {

                    @Override
                    public void onNext(QueryOrderStatusResponseDTO response) {
                        super.onNext(response);
                        // A null response is treated like a still-unpaid order.
                        showOrderStatus(response == null ? null : response.getStatus());
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // Any error ends polling with no automatic retry; the clerk can query
                        // again by hand.
                        stopQuery(getString(R.string.query_pay_status_fail));
                        if (ex.code != 20) {
                            showErrorMessage(ex.message);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    private void showOrderStatus(OrderDetailsDTO.StatusEnum status) {
        if (status == null || status == OrderDetailsDTO.StatusEnum.CREATED) {
            // 还未付款: 继续等待, 查够次数后交给店员手动查询
            if (queryTimes < MAX_QUERY_TIMES) {
                // When the 20th answer is still CREATED, queryTimes is 20 and no longer below the
                // limit, so polling stops after 20 requests and 19 pauses, at least 57 seconds in
                // all.
                mHandler.postDelayed(queryTask, QUERY_INTERVAL);
            } else {
                stopQuery(getString(R.string.query_pay_status_timeout));
            }
        } else if (status == OrderDetailsDTO.StatusEnum.PAYFAILED
                || status == OrderDetailsDTO.StatusEnum.CANCELED) {
            // The failed page is opened without the order parameter.
            IntentStart.getInstance().startOrderStatusFailedActivity(this);
            finish();
        } else {
            IntentStart.getInstance().startOrderStatusSuccessActivity(this, offlineOrderParam);
            finish();
        }
    }

    private void stopQuery(String message) {
        // Removing the callback covers an error that arrives while a delayed run is still waiting.
        mHandler.removeCallbacks(queryTask);
        txt_query_status.setText(message);
        btn_query_again.setVisibility(View.VISIBLE);
    }

    public void showErrorMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastErrorMsg(this, msg);
        }
    }

    @Override
    protected void onDestroy() {
        // Both cancellations stop a delayed query or a late response from touching this destroyed
        // activity.
        mHandler.removeCallbacks(queryTask);
        mSubscriptions.clear();
        super.onDestroy();
    }
}
