/*
 * Runs the store-patrol screen. It loads the current user's store, changes its status or shipment
 * types, and fetches product counts, then hands the results to the view on the main thread. Each
 * request goes through the repository on the io scheduler. ServerResponseFunc maps the server
 * response, and HttpResponseFunc turns failures into ApiException callbacks. The counts form a
 * chain: getStoreById with isFirst calls getStatusCount, whose callbacks call queryUnsaleProduct,
 * whose callbacks call queryStoreProduct, on success and on failure alike. Each request method
 * clears mSubscriptions before it starts its request, so only the newest request stays tracked.
 */
package com.talromex.newmerchant.module.main.storepatrol;

import android.text.TextUtils;

import com.talromex.newmerchant.base.Permissions;
import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.event.EventRefreshHome;
import com.talromex.newmerchant.model.swagger.Business;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.PageResultReportUnsaleProductListDTO;
import com.talromex.newmerchant.model.swagger.PageResultStoreProductDTO;
import com.talromex.newmerchant.model.swagger.StoreDTO;
import com.talromex.newmerchant.model.swagger.StoreProductCountDTO;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.model.swagger.UpdateStoreDTO;
import com.talromex.newmerchant.utils.TextUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class StorePatrolPresenter implements StorePatrolContract.Presenter {
    private final StorePatrolContract.View mView;
    private DataRepository mDataRepository;
    private CompositeSubscription mSubscriptions;
    /**
     * Filled in place by getStatusCount and returned as this same instance by getStatusCountData,
     * so a caller holding it sees later updates; it stays empty until a count request succeeds.
     */
    private List<StoreProductCountDTO> storeProductCountDTOs = new ArrayList<>();

    /**
     * Last store loaded by getStoreById; null until a load succeeds, and updateStore sends nothing
     * while it is null.
     */
    private StoreDTO mStoreDTO;
    /**
     * Page number for both count queries; nothing shown here changes it from 1.
     */
    private int page = 1;
    //售罄商品查询数量
    private int pageSize1 = 15;
    //库存不足的商品总数的查询数量
    private int pageSize2 = 0;

    /**
     * The presenter registers itself with the view during construction, so the view has its
     * presenter as soon as injection builds this object.
     */
    @Inject
    StorePatrolPresenter(DataRepository dataRepository, StorePatrolContract.View view) {
        this.mDataRepository = dataRepository;
        this.mView = view;
        mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // CompositeSubscription.clear unsubscribes every tracked request but leaves the composite
        // usable, so later requests can still be added to it.
        mSubscriptions.clear();
    }

    @Override
    public void prepareInitData() {

    }

    @Override
    public LoginUser getUser() {
        return mDataRepository.getUser();
    }

    @Override
    public void getStoreById(boolean isFirst, boolean showDialog) {
        // Clearing first cancels any pending request, including an earlier load or a running count
        // chain.
        unsubscribe();
        // The id is taken only when the user, its working org and a valid org id all exist;
        // otherwise no request is sent and no dialog appears.
        String id = null;
        if (getUser() != null && getUser().getWorkingOrg() != null) {
            if (TextUtil.isValid(getUser().getWorkingOrg().getId())) {
                id = getUser().getWorkingOrg().getId();
            }
        }
        if (id != null) {
            if (showDialog)
                mView.showProgressDialog();
            Subscription subscription = mDataRepository
                    .getStoreById(id)
                    .map(new ServerResponseFunc<StoreDTO>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<StoreDTO>() {
                        @Override
                        public void onNext(StoreDTO storeDTO) {
                            super.onNext(storeDTO);
                            // With isFirst the count chain starts whether the load succeeds or
                            // fails; reloads from updateStore pass false, so the counts are not
                            // fetched again.
                            if (isFirst)
                                getStatusCount();
                            mStoreDTO = storeDTO;
                            mView.showStoreSetting();
                            mView.hideProgressDialog();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            if (isFirst)
                                getStatusCount();
                            // Errors with code 20 are not shown to the user; any other code shows
                            // its message.
                            if (ex.code != 20)
                                mView.showErrorMessage(ex.message);
                            mView.hideProgressDialog();
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    @Override
    public StoreDTO getStoreDetail() {
        return mStoreDTO;
    }

    /**
     * 修改商店的营业状态或配送方式
     *
     * @param values        营业状态（取第一个）或配送方式列表
     * @param updatesStatus true 修改营业状态，false 修改配送方式
     */
    @Override
    public void updateStore(List<String> values, final boolean updatesStatus) {
        unsubscribe();
        UpdateStoreDTO updateStoreDTO = new UpdateStoreDTO();
        // With no loaded store, or a null or empty values list, nothing is sent and no dialog is
        // shown.
        if (getStoreDetail() == null || values == null || values.size() == 0) {
            return;
        } else {
            updateStoreDTO.setId(getStoreDetail().getId());
            updateStoreDTO.setName(getStoreDetail().getName());
            if (updatesStatus) {
                String str = values.get(0);
                // Only the first value is used for the status. Enum valueOf throws
                // IllegalArgumentException on a name that is not a constant, and the exception is
                // thrown here before any request starts.
                updateStoreDTO.setStatus(UpdateStoreDTO.StatusEnum.valueOf(str));
            } else {
                // Each value maps, in order, to one shipment type; duplicates are kept as given,
                // and an unknown name throws before any request starts.
                List<UpdateStoreDTO.ShipmentTypeEnum> shipmentTypeEnums = new ArrayList<>();
                for (String s : values) {
                    shipmentTypeEnums.add(UpdateStoreDTO.ShipmentTypeEnum.valueOf(s));
                }
                updateStoreDTO.setShipmentType(shipmentTypeEnums);
            }
        }
        // On success this subscriber never hides the dialog; the store reload in onNext hides it
        // in its own callbacks.
        mView.showProgressDialog();
        Subscription subscription = mDataRepository
                .updateStore(updateStoreDTO)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Only a status change posts a home-refresh event on the default EventBus;
                        // both kinds of change then reload the store without restarting the count
                        // chain or showing a second dialog.
                        if (updatesStatus) {
                            EventRefreshHome event = new EventRefreshHome();
                            event.setRefreshHome(true);
                            EventBus.getDefault().post(event);
                        }
                        getStoreById(false, false);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        if (ex.code != 20)
                            mView.showErrorMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 查询商品上下架情况
     */
    @Override
    public void getStatusCount() {
        //查看对应权限，否则不发送请求
        if (!Permissions.isHavePermissions("mall:store_product:view")) {
            // Without the permission the chain stops here, so queryUnsaleProduct and
            // queryStoreProduct are not requested either.
            return;
        }
        unsubscribe();
        String id = null;
        if (getUser() != null && getUser().getWorkingOrg() != null) {
            if (TextUtil.isValid(getUser().getWorkingOrg().getId())) {
                id = getUser().getWorkingOrg().getId();
            }
        }
        // TextUtils.isEmpty rejects both a null and an empty id.
        if (!TextUtils.isEmpty(id)) {
            Subscription subscription = mDataRepository
                    .getStatusCount(id)
                    .map(new ServerResponseFunc<List<StoreProductCountDTO>>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<List<StoreProductCountDTO>>() {
                        @Override
                        public void onNext(List<StoreProductCountDTO> storeProductCountDTOs) {
                            super.onNext(storeProductCountDTOs);
                            // The next count query starts on success and on failure alike; its
                            // callbacks run later on the main thread, after this list has been
                            // refilled.
                            queryUnsaleProduct();
                            // The parameter shadows the field, hence the qualified name; clearing
                            // and refilling keeps the list instance that getStatusCountData hands
                            // out.
                            StorePatrolPresenter.this.storeProductCountDTOs.clear();
                            StorePatrolPresenter.this.storeProductCountDTOs.addAll(storeProductCountDTOs);
                            mView.showUpDown();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            queryUnsaleProduct();
                            if (ex.code != 20)
                                mView.showErrorMessage(ex.message);
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    @Override
    public List<StoreProductCountDTO> getStatusCountData() {
        return storeProductCountDTOs;
    }

    /**
     * 查询售罄商品
     */
    @Override
    public void queryUnsaleProduct() {
        unsubscribe();
        String id = null;
        if (getUser() != null && getUser().getWorkingOrg() != null) {
            if (TextUtil.isValid(getUser().getWorkingOrg().getId())) {
                id = getUser().getWorkingOrg().getId();
            }
        }
        if (!TextUtils.isEmpty(id)) {
            // Requests page 1 with pageSize1, 15 records, for the org, passing true as the last
            // flag.
            Subscription subscription = mDataRepository
                    .getUnsaleProduct(new Integer(page), new Integer(pageSize1), id, new Boolean(true))
                    .map(new ServerResponseFunc<PageResultReportUnsaleProductListDTO>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<PageResultReportUnsaleProductListDTO>() {
                        @Override
                        public void onNext(PageResultReportUnsaleProductListDTO pageResultStoreProductDTO) {
                            super.onNext(pageResultStoreProductDTO);
                            queryStoreProduct();
                            int recordCount = 0;
                            // A missing page or record count shows as 0; the number comes from
                            // getRecordCount, not from the size of the returned list.
                            if (pageResultStoreProductDTO != null && pageResultStoreProductDTO.getRecordCount() != null)
                                recordCount = pageResultStoreProductDTO.getRecordCount();
                            mView.unsaleProduct(recordCount);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            queryStoreProduct();
                            // Unlike getStoreById and getStatusCount, this error message is shown
                            // whatever its code.
                            mView.showErrorMessage(ex.message);
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    /**
     * 查询库存不足商品总数
     */
    @Override
    public void queryStoreProduct() {
        unsubscribe();
        String s = null;
        if (getUser() != null && getUser().getWorkingOrg() != null) {
            if (TextUtil.isValid(getUser().getWorkingOrg().getId())) {
                s = getUser().getWorkingOrg().getId();
            }
        }
        if (!TextUtils.isEmpty(s)) {
            // Queries page 1 with pageSize2, which is 0, passing "ON", a maxStockLt of 0 and the
            // fixed flags shown.
            String name = "ON";
            Integer maxStockLt = new Integer(0);
            Subscription subscription = mDataRepository
                    .getStoreProduct(new Integer(page), new Integer(pageSize2), name, s, new Boolean(true), maxStockLt, new Boolean(true), null, null, null, true)
                    .map(new ServerResponseFunc<PageResultStoreProductDTO>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<PageResultStoreProductDTO>() {
                        @Override
                        public void onNext(PageResultStoreProductDTO pageResultStoreProductDTO) {
                            super.onNext(pageResultStoreProductDTO);
                            int recordCount = 0;
                            if (pageResultStoreProductDTO != null && pageResultStoreProductDTO.getRecords() != null) {
                                // The number shown is the size of the returned record list after
                                // distribution products are removed, not a server total; a null
                                // page or list shows 0.
                                recordCount = clearDistribution(pageResultStoreProductDTO.getRecords());
                            }
                            mView.storageUnenough(recordCount);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            // Every error message is shown here, code 20 included.
                            mView.showErrorMessage(ex.message);
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    /**
     * Removes every record whose business equals Business.DISTRIBUTION and returns how many
     * records remain; records with no business are kept. For example, five records with two of
     * them DISTRIBUTION leave three, so it returns 3. The only caller passes a non-null list, and
     * the list is changed in place.
     */
    private int clearDistribution(List<StoreProductDTO> records) {

        if (records != null) {
            // Removing through the iterator avoids the ConcurrentModificationException that
            // removing inside a for-each loop would raise.
            for (final Iterator<StoreProductDTO> iterator = records.iterator(); iterator.hasNext(); ) {
                StoreProductDTO StoreProductDTO = iterator.next();
                if (StoreProductDTO.getBusiness() != null) {
                    if (StoreProductDTO.getBusiness().equals(Business.DISTRIBUTION)) {
                        iterator.remove();
                    }
                }
            }
        }

        return records.size();
    }
}
