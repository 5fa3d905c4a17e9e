/*
 * Loads two sections in a chain: queryGroupProduct fetches group products for the user's working
 * org and, whether it succeeds or fails, continues with queryGrabActivity. queryGrabActivity keeps
 * only started activities and passes them to queryGrabActivityProduct, which fetches each
 * activity's products one request at a time by calling itself with the next index. Results build
 * up in two lists that the view reads back by reference after showGroupContet and
 * showSecondKillContent. Every request runs on the io scheduler, delivers on the main thread and
 * is tracked in one CompositeSubscription, which unsubscribe and sceneCreate clear.
 */
package com.talromex.newmerchant.module.main.saleactivity.groupsecondkill;

import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.bean.WrapperResponseEntity;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFuncT;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.event.EventShareOrderReportRefresh;
import com.talromex.newmerchant.model.swagger.CreateWxaSceneDTO;
import com.talromex.newmerchant.model.swagger.GrabActivityDTO;
import com.talromex.newmerchant.model.swagger.GrabActivityProductDTO;
import com.talromex.newmerchant.model.swagger.InsertShareDTO;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.TeamBuyingDTO;
import com.talromex.newmerchant.utils.TextUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class GroupAndSecondKillPresenter implements GroupAndSecondKillContract.Presenter {

    private DataRepository mDataRepository;
    private final GroupAndSecondKillContract.View mView;
    private CompositeSubscription mSubscriptions;
    /**
     * Group section data, handed out by reference through getGroupData, so the view sees every
     * later update to this same list.
     */
    private List<TeamBuyingDTO> teamBuyingDTOs = new ArrayList<>();
    /**
     * Products gathered across all started activities; emptied when a new activity query starts
     * and appended to once per activity.
     */
    private List<GrabActivityProductDTO> dataList = new ArrayList<>();

    @Inject
    GroupAndSecondKillPresenter(DataRepository dataRepository, GroupAndSecondKillContract.View view) {
        mDataRepository = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        // Registers with the view during construction, so the view holds its presenter as soon as
        // injection builds this object.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear() cancels every tracked request but leaves the composite usable, unlike
        // CompositeSubscription.unsubscribe(), so later requests can still be added.
        mSubscriptions.clear();
    }

    @Override
    public void sceneCreate(final Constant.ShareType shareType, final String imageUrl, final String groupId, final String sencondId) {

        mView.showProgressDialog();
        // The current user's id becomes the shareId in every scene string built below.
        final String userId = getUser().getId();

        String page = null;
        String scene = null;

        // A non-null groupId picks a single product's detail page; null picks the section's list
        // page, whose scene holds only the shareId.
        switch (shareType) {
            //拼团风格
            case group:
                if (groupId != null) {
                    page = "pages/mallModule/goods/goodsDetail/goodsDetail";
                    scene = String.format("productId=%1$s&shareId=%2$s&type=%3$s",
                            groupId, userId, Constant.ShareType.group.toString());
                } else {
                    page = "pages/mallModule/fightGroup/fightGroup/fightGroup";
                    scene = String.format("shareId=%1$s", userId);
                }
                break;
            //秒杀风格
            case secondkill:
                // With groupId 12, sencondId 3 and user id 7, the scene is
                // productId=12&activityId=3&shareId=7&type=secondkill.
                if (groupId != null) {
                    page = "pages/mallModule/goods/goodsDetail/goodsDetail";
                    scene = String.format("productId=%1$s&activityId=%2$s&shareId=%3$s&type=secondkill",
                            groupId, sencondId, userId);

                } else {
                    page = "pages/mallModule/activity/seckill/seckill";
                    scene = String.format("shareId=%1$s", userId);
                }
                break;

        }

        // Cancels all pending requests, including any section loading still in flight, before the
        // scene request starts.
        unsubscribe();
        // page is assigned inside the switch, so it is copied into an effectively final local that
        // the anonymous subscriber can capture.
        final String finalPage = page;
        Subscription subscription = mDataRepository.sceneCreate(new CreateWxaSceneDTO(scene))
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String string) {
                        super.onNext(string);
                        // The view gets the server's returned string, not the locally built scene,
                        // prefixed with gmparam:; a response of abc becomes gmparam:abc.
                        String serverScene = String.format("gmparam:%1$s", string);
                        mView.sceneCreateSuccess(shareType, imageUrl, finalPage, serverScene);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // Only this error path hides the progress dialog; on success the dialog is
                        // left to the view's callback.
                        super.onError(ex);
                        mView.hideProgressDialog();
                        // Errors with code 20 close the dialog without a message; any other code
                        // shows the server message.
                        if (ex.code != 20) {
                            mView.showErrorMessage(ex.message);
                        }
                    }
                });
        // Tracking the request lets unsubscribe cancel it.
        mSubscriptions.add(subscription);
    }

    @Override
    public LoginUser getUser() {
        // Reads the user from the repository on every call; the query methods call it several
        // times per check.
        return mDataRepository.getUser();
    }

    @Override
    public void prepareInitData() {
        // Starting with the group query loads both sections, since each step triggers the next.
        queryGroupProduct();
    }

    @Override
    public void queryGroupProduct() {

        mView.showProgressDialog();
        String storeId = null;
        // The store id comes from the user's working org and must pass TextUtil.isValid; otherwise
        // it stays null.
        if (getUser() != null && getUser().getWorkingOrg() != null &&
                TextUtil.isValid(getUser().getWorkingOrg().getId())) {
            storeId = getUser().getWorkingOrg().getId();
        }

        //我的拼团模块（门店ID为空或请求参数不对ID为空）
        if (storeId == null) {
            // Without a store the group request is skipped; the dialog shown above stays up until
            // queryGrabActivity also finds no store and hides it.
            queryGrabActivity(false);
            return;
        }

        // new Long(storeId) parses the id as a decimal number and throws NumberFormatException if
        // it is not one.
        Subscription subscription = mDataRepository.getSpellGroupProduct(new Long(storeId), null)
                .map(new ServerResponseFunc<List<TeamBuyingDTO>>())
                .onErrorResumeNext(new HttpResponseFunc<List<TeamBuyingDTO>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<TeamBuyingDTO>>() {

                    @Override
                    public void onNext(List<TeamBuyingDTO> teamBuyingDTOList) {
                        super.onNext(teamBuyingDTOList);
                        // The list is cleared and refilled rather than replaced, so the reference
                        // returned by getGroupData stays current; a null body leaves it empty.
                        teamBuyingDTOs.clear();
                        if (teamBuyingDTOList != null) {
                            teamBuyingDTOs.addAll(teamBuyingDTOList);
                        }
                        mView.showGroupContet();

                        //加载第二个模块
                        queryGrabActivity(false);
                    }


                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // On failure the group section is shown empty, and the chain still moves
                        // on to the second section.
                        teamBuyingDTOs.clear();
                        mView.showGroupContet();

                        //加载第二个模块
                        queryGrabActivity(false);
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public List<TeamBuyingDTO> getGroupData() {
        return teamBuyingDTOs;
    }

    @Override
    public void queryGrabActivity(boolean isSecondRefresh) {
        // Only a standalone refresh shows the dialog; inside the chain it is already showing from
        // queryGroupProduct.
        if (isSecondRefresh) {
            mView.showProgressDialog();
        }
        String storeId = null;
        if (getUser() != null && getUser().getWorkingOrg() != null &&
                TextUtil.isValid(getUser().getWorkingOrg().getId())) {
            storeId = getUser().getWorkingOrg().getId();
        }

        //抢购活动模块（门店ID为空或请求参数不对ID为空）
        if (storeId == null) {
            mView.hideProgressDialog();
            return;
        }

        // Stale products are dropped before the activity request, so a failed or empty query
        // leaves the section empty.
        dataList.clear();

        // Captured for the subscriber, which passes it to every product request.
        final String finalStoreId = storeId;

        Subscription subscription = mDataRepository.grabActivityQuery()
                .map(new ServerResponseFunc<List<GrabActivityDTO>>())
                .onErrorResumeNext(new HttpResponseFunc<List<GrabActivityDTO>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<GrabActivityDTO>>() {
                    @Override
                    public void onNext(List<GrabActivityDTO> data) {
                        super.onNext(data);
                        if (data == null) {
                            mView.hideProgressDialog();
                            mView.showSecondKillContent(null, null);
                            return;
                        }

                        List<GrabActivityDTO> grabActivityList = new ArrayList<>();
                        // Keeps only non-null activities with an id and status STARTED; of three
                        // activities where one lacks an id and one is not started, one remains.
                        for (GrabActivityDTO grabActivityDTO : data) {
                            if (grabActivityDTO != null && grabActivityDTO.getId() != null &&
                                    grabActivityDTO.getStatus() == GrabActivityDTO.StatusEnum.STARTED) {
                                grabActivityList.add(grabActivityDTO);
                            }
                        }

                        if (grabActivityList.size() > 0) {
                            // Products are then fetched for each kept activity in list order,
                            // starting at index 0.
                            queryGrabActivityProduct(grabActivityList, 0, finalStoreId);
                        } else {
                            mView.hideProgressDialog();
                            mView.showSecondKillContent(null, null);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // The dialog is hidden and the section redrawn empty on every error; code
                        // 20 only suppresses the message.
                        if (ex.code != 20) {
                            mView.showErrorMessage(ex.message);
                        }
                        mView.hideProgressDialog();
                        mView.showSecondKillContent(null, null);
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void queryGrabActivityProduct(final List<GrabActivityDTO> data, final int index, final String orgId) {

        // Index 0 marks a fresh pass and drops previous results; later indexes append.
        if (index == 0) {
            dataList.clear();
        }

        // Requests run one after another: each response triggers the request for index + 1, and
        // once index reaches the list size the dialog closes and the section is shown. With two
        // activities the calls go 0, 1, then 2 ends the chain.
        if (index < data.size()) {
            final String activityId = data.get(index).getId();

            // ServerResponseFuncT maps to the whole WrapperResponseEntity rather than just its
            // data, so the subscriber reads getData() itself.
            Subscription subscription = mDataRepository.queryGrabActivityProduct(activityId, orgId)
                    .map(new ServerResponseFuncT<List<GrabActivityProductDTO>>())
                    .onErrorResumeNext(new HttpResponseFunc<WrapperResponseEntity<List<GrabActivityProductDTO>>>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<WrapperResponseEntity<List<GrabActivityProductDTO>>>() {
                        @Override
                        public void onNext(WrapperResponseEntity<List<GrabActivityProductDTO>> response) {
                            super.onNext(response);

                            if (response != null && response.getData() != null) {

                                for (GrabActivityProductDTO grabActivityProductDTO : response.getData()) {
                                    // Each product is stamped with its parent activity's end time
                                    // and activity time, so the flattened list keeps them.
                                    grabActivityProductDTO.setActivityEndDate(data.get(index).getEndTime());
                                    grabActivityProductDTO.setActivityTime(data.get(index).getActivityTime());
                                }

                                dataList.addAll(response.getData());
                            }

                            // The chain moves on even when a response has no data, so one empty
                            // activity does not stop the ones after it.
                            queryGrabActivityProduct(data, index + 1, orgId);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            // A failure on any activity ends the chain: products gathered so far
                            // stay in dataList and are shown, and later activities are not
                            // fetched.
                            super.onError(ex);
                            mView.hideProgressDialog();
                            mView.showSecondKillContent(null, null);
                        }
                    });

            mSubscriptions.add(subscription);

        } else {

            mView.hideProgressDialog();
            mView.showSecondKillContent(null, null);
        }
    }

    @Override
    public List<GrabActivityProductDTO> getSecondKillData() {
        // The same list that queryGrabActivityProduct fills, returned by reference.
        return dataList;
    }

    @Override
    public void totalEveryShare() {
        // Both the user id and the store id must be valid; if either is missing, nothing is sent.
        String userId = null;
        String storeId = null;
        if (getUser() != null && TextUtil.isValid(getUser().getId())) {
            userId = getUser().getId();
        }
        if (getUser() != null && getUser().getWorkingOrg() != null && TextUtil.isValid(getUser().getWorkingOrg().getId())) {
            storeId = getUser().getWorkingOrg().getId();
        }

        if (userId == null || storeId == null) {
            return;
        }

        InsertShareDTO insertShareDTO = new InsertShareDTO();
        insertShareDTO.setShareId(userId);
        // Every share recorded here uses share type MS.
        insertShareDTO.setShareType(InsertShareDTO.ShareTypeEnum.MS);
        insertShareDTO.setStoreId(storeId);

        Subscription subscription = mDataRepository.totalEveryShare(insertShareDTO)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String string) {
                        super.onNext(string);
                        // Success posts EventShareOrderReportRefresh on the default EventBus so
                        // its subscribers can reload.
                        EventBus.getDefault().post(new EventShareOrderReportRefresh(true));
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // No progress dialog is involved here, so an error only shows a message,
                        // unless its code is 20.
                        if (ex.code != 20) {
                            mView.showErrorMessage(ex.message);
                        }
                    }
                });
        mSubscriptions.add(subscription);


    }

}
