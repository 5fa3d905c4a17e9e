/*
 * Loads the products shown on a share-for-back-cash screen and builds share scenes for them.
 * queryData starts a chain of requests, each one issued only after the previous one finishes:
 * team-buying products, then started grab activities, then each activity's products in turn, then
 * up to 100 store products. The first three steps fill promotionalProductList with items whose
 * back-cash rate is above zero. The last step fills storeProductList with the store products whose
 * id is not among those promotional items, and then hands both lists to the view. Every request
 * runs on the io scheduler, delivers on the Android main thread and is held in mSubscriptions, so
 * the unsubscribe calls made by the search and scene methods cancel any request still running.
 */
package com.talromex.newmerchant.module.main.saleactivity.sharebackcash;

import android.text.TextUtils;

import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.bean.WrapperResponseEntity;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFuncT;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.swagger.CreateWxaSceneDTO;
import com.talromex.newmerchant.model.swagger.GrabActivityDTO;
import com.talromex.newmerchant.model.swagger.GrabActivityProductDTO;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.PageResultStoreProductDTO;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.model.swagger.TeamBuyingDTO;
import com.talromex.newmerchant.utils.TextUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ShareBackCashPresenter implements ShareBackCashContract.Presenter {

	private final ShareBackCashContract.View mView;

	private DataRepository mDataRepository;

	private CompositeSubscription mSubscriptions;

	/**
	 * Filled by the queryData chain and cleared only at the start of queryData; the getter returns
	 * this same list, not a copy.
	 */
	private List<StoreProductDTO> promotionalProductList = new ArrayList<>();

	/**
	 * Cleared at the start of queryBackCashProduct and rebuilt from its response; this is also the
	 * list returned by getStoreProductData.
	 */
	private List<StoreProductDTO> storeProductList = new ArrayList<>();

	/**
	 * One-based page for querySearchBackCashProduct: reset to 1 on refresh, incremented before a
	 * load-more request and decremented again if that request fails.
	 */
	private int page = 1;
	/**
	 * Also marks the last page: a load-more response with fewer than 15 records reports that no
	 * more data is left.
	 */
	private int pageSize = 15;

	@Inject
	ShareBackCashPresenter(DataRepository dataRepository, ShareBackCashContract.View view) {
		mDataRepository = dataRepository;
		mView = view;

		mSubscriptions = new CompositeSubscription();

		// Registering during construction gives the view its presenter as soon as injection
		// creates this object.
		mView.setPresenter(this);
	}

	@Override
	public void prepareInitData() {
	}

	/**
	 * 获取所有要参加活动的商品
	 */
	@Override
	public void queryData() {
		// With no valid store id, nothing happens at all, not even the progress dialog.
		String storeId = getStoreId();
		if (!TextUtils.isEmpty(storeId)) {
			//清空
			promotionalProductList.clear();

			mView.showProgressDialog();
			// The id is parsed as a decimal long, and a non-numeric id makes the Long constructor
			// throw NumberFormatException.
			Subscription subscription = mDataRepository.getSpellGroupProduct(new Long(storeId), null)
					.map(new ServerResponseFunc<List<TeamBuyingDTO>>())
					.onErrorResumeNext(new HttpResponseFunc<List<TeamBuyingDTO>>())
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new RxSubscriber<List<TeamBuyingDTO>>() {
						@Override
						public void onNext(List<TeamBuyingDTO> list) {
							super.onNext(list);

							for (TeamBuyingDTO teamBuying : list) {
								// BigDecimal.compareTo returns -1, 0 or 1, so only rates strictly
								// above zero are kept; for example 0.05 is added, while 0 and null
								// are skipped.
								if(teamBuying.getBackCashRate() != null && teamBuying.getBackCashRate().compareTo(BigDecimal.ZERO) == 1) {
									promotionalProductList.add(StoreProductDTO.getStoreProductByTeamBuying(teamBuying));
								}
							}

							// The chain goes on to grab activities after both success and error,
							// so a failed team-buying request still lets the later steps load.
							queryGrabActivity();
						}

						@Override
						protected void onError(ApiException ex) {
							super.onError(ex);

							queryGrabActivity();
						}
					});
			mSubscriptions.add(subscription);

		}
	}

	/**
	 * 查询抢购活动
	 *
	 */
	public void queryGrabActivity() {
		String storeId = null;
		if (getUser() != null && getUser().getWorkingOrg() != null && TextUtil.isValid(getUser().getWorkingOrg().getId())) {
			storeId = getUser().getWorkingOrg().getId();
		}

		// Without a store the chain stops here, so the dialog is hidden but showProductList is
		// never called.
		if(storeId == null) {
			mView.hideProgressDialog();
			return;
		} else {
			final String finalStoreId = storeId;

			Subscription subscription = mDataRepository.grabActivityQuery()
					.map(new ServerResponseFunc<List<GrabActivityDTO>>())
					.onErrorResumeNext(new HttpResponseFunc<List<GrabActivityDTO>>())
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new RxSubscriber<List<GrabActivityDTO>>() {
						@Override
						public void onNext(List<GrabActivityDTO> list) {
							super.onNext(list);

							// A null list skips the activity steps and goes straight to the store
							// products.
							if(list==null) {
								queryBackCashProduct();
							} else {

								// 已开始的活动
								List<GrabActivityDTO> grabActivityList = new ArrayList<>();
								for (GrabActivityDTO grabActivityDTO : list) {
									if (grabActivityDTO != null && grabActivityDTO.getId() != null) {
										// Only activities with a non-null id and STARTED status
										// are queued, which keeps the getId call in
										// queryGrabActivityProduct off null ids.
										if (grabActivityDTO.getStatus() == GrabActivityDTO.StatusEnum.STARTED) {
											grabActivityList.add(grabActivityDTO);
										}
									}
								}

								if (grabActivityList.size() > 0) {
									queryGrabActivityProduct(grabActivityList, 0, finalStoreId);
								} else {
									queryBackCashProduct();
								}
							}
						}

						@Override
						protected void onError(ApiException ex) {
							super.onError(ex);
							// The message is shown for any code except 20, and in every case the
							// chain still continues to the store products.
							if (ex.code != 20) {
								mView.showErrorMessage(ex.message, R.string.empty);
							}

							queryBackCashProduct();
						}
					});

			mSubscriptions.add(subscription);

		}
	}

	/**
	 * 查询秒杀活动商品列表
	 *
	 * @param grabActivityList 活动列表
	 * @param currentNum 当前查询的第几个
	 * @param orgIdEquals 门店ID
	 */
	public void queryGrabActivityProduct(final List<GrabActivityDTO> grabActivityList, final int currentNum, String orgIdEquals) {
		// Walks the activities one request at a time, calling itself with the next index from
		// onNext, so products are appended in list order. For two activities it runs index 0, then
		// 1, then 2; since 2 equals the size, it moves on to queryBackCashProduct.
		if(currentNum < grabActivityList.size()) {
			String activityId = grabActivityList.get(currentNum).getId();

			Subscription subscription = mDataRepository.queryGrabActivityProduct(activityId, orgIdEquals)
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
									// Each product of the current activity gets that activity's
									// end time and activity time, including products that the
									// back-cash filter below then drops.
									grabActivityProductDTO.setActivityEndDate(grabActivityList.get(currentNum).getEndTime());
									grabActivityProductDTO.setActivityTime(grabActivityList.get(currentNum).getActivityTime());
								}

								for(GrabActivityProductDTO grabActivityProduct : response.getData()) {
									if(grabActivityProduct.getBackCashRate() != null && grabActivityProduct.getBackCashRate().compareTo(BigDecimal.ZERO) == 1) {
										promotionalProductList.add(StoreProductDTO.getStoreProductBySecondKillProduct(grabActivityProduct));
									}
								}
							}

							// The walk advances even when the response or its data is null.
							queryGrabActivityProduct(grabActivityList, currentNum + 1, orgIdEquals);
						}

						@Override
						protected void onError(ApiException ex) {
							super.onError(ex);

							// One failed activity ends the walk, and store products load with the
							// items collected so far.
							queryBackCashProduct();
						}
					});

			mSubscriptions.add(subscription);

		} else {
			queryBackCashProduct();
		}
	}

	/**
	 * Final step of the queryData chain: it requests the first page of 100 store products with no
	 * keyword and always ends by calling showProductList and hiding the dialog.
	 */
	public void queryBackCashProduct() {
		storeProductList.clear();

		Subscription subscription = mDataRepository.getStoreProduct(1, 100,
				null, getStoreId(), null, null, null, null, true, null, false)
				.map(new ServerResponseFunc<PageResultStoreProductDTO>())
				.onErrorResumeNext(new HttpResponseFunc<PageResultStoreProductDTO>())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RxSubscriber<PageResultStoreProductDTO>() {
					@Override
					public void onNext(PageResultStoreProductDTO pageResultStoreProductDTO) {
						super.onNext(pageResultStoreProductDTO);

						if(pageResultStoreProductDTO != null && pageResultStoreProductDTO.getRecords() != null) {
							// Prices are rewritten in place before the split, so both promotion
							// handling and filtering see the adjusted sell price.
							addPromotionPrice(pageResultStoreProductDTO.getRecords());

							// The empty case is handled separately because the inner loop below
							// would not run at all and nothing would be added.
							if(promotionalProductList.size()==0) {
								storeProductList.addAll(pageResultStoreProductDTO.getRecords());
							} else {
								// 只保留不在活动商品中的门店商品
								for (StoreProductDTO storeProductDTO : pageResultStoreProductDTO.getRecords()) {
									// A store product is added only when the scan reaches the last
									// promotional index without finding an id match. For
									// promotional ids [A, B], product C passes i=0, reaches i=1 as
									// the last index and is added, while product A breaks at i=0.
									for (int i = 0; i < promotionalProductList.size(); i++) {
										if (storeProductDTO.getId().equals(promotionalProductList.get(i).getId())) {
											break;
										} else if (i == promotionalProductList.size() - 1){
											storeProductList.add(storeProductDTO);
										}
									}
								}
							}
						}

						// This is called even when the page or its records are null, and then
						// showProductList gets the promotional list with an empty store list.
						mView.showProductList(promotionalProductList, storeProductList);
						mView.hideProgressDialog();
					}

					@Override
					protected void onError(ApiException ex) {
						super.onError(ex);

						mView.hideProgressDialog();
						// On failure the view still gets both lists, and the store list is empty
						// because it was cleared before the request.
						mView.showProductList(promotionalProductList, storeProductList);

						if (ex.code != 20) {
							mView.showErrorMessage(ex.message, R.string.empty);
						}
					}
				});

		mSubscriptions.add(subscription);
	}

	@Override
	public void querySearchBackCashProduct(boolean loadMore, String keywordLikes) {
		final String storeIdEquals = getStoreId();
		if (!TextUtils.isEmpty(storeIdEquals)) {
			if (loadMore) {
				page++;
			} else {
				page = 1;
			}

			// Cancels every pending request, including an unfinished queryData chain or an earlier
			// page, so only the latest search delivers its results.
			unsubscribe();

			mView.showProgressDialog();
			// An empty keyword is sent as null, so the request is not filtered by keyword.
			if (StringUtils.isEmpty(keywordLikes)) {
				keywordLikes = null;
			}

			Subscription subscription = mDataRepository.getStoreProduct(page, pageSize,
					null, storeIdEquals, null, null, null, keywordLikes, true, null, false)
					.map(new ServerResponseFunc<PageResultStoreProductDTO>())
					.onErrorResumeNext(new HttpResponseFunc<PageResultStoreProductDTO>())
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new RxSubscriber<PageResultStoreProductDTO>() {
						@Override
						public void onNext(PageResultStoreProductDTO pageResultStoreProductDTO) {
							super.onNext(pageResultStoreProductDTO);

							if(pageResultStoreProductDTO != null && pageResultStoreProductDTO.getRecords() != null) {
								addPromotionPrice(pageResultStoreProductDTO.getRecords());

								if (loadMore) {
									mView.hideProgressDialog();
									// For example, with pageSize 15 a page of 9 records calls
									// loadMoreComplete(true, ...), while a full page of 15 calls
									// it with false.
									if (pageResultStoreProductDTO.getRecords().size() < pageSize) {
										mView.loadMoreComplete(true, pageResultStoreProductDTO.getRecords());
									} else {
										mView.loadMoreComplete(false, pageResultStoreProductDTO.getRecords());
									}
								} else {
									// Both branches refresh the list; an empty result also
									// switches the view to its no-content state.
									if (pageResultStoreProductDTO.getRecords().size() > 0) {
										mView.hideProgressDialog();
										mView.refreshComplete(pageResultStoreProductDTO.getRecords());
									} else {
										mView.hideProgressDialog();
										mView.refreshComplete(pageResultStoreProductDTO.getRecords());
										mView.showNoContent();
									}
								}
							}
						}

						@Override
						protected void onError(ApiException ex) {
							super.onError(ex);

							if (loadMore) {
								mView.hideProgressDialog();
								// Undoes the earlier increment, so the next load-more asks for the
								// same page again.
								page--;
								mView.loadMoreComplete(false, new ArrayList<StoreProductDTO>());
							} else {
								mView.hideProgressDialog();
								mView.refreshComplete(new ArrayList<StoreProductDTO>());
								mView.showNoContent();
							}

							if (ex.code != 20) {
								mView.showErrorMessage(ex.message, R.string.empty);
							}
						}
					});

			mSubscriptions.add(subscription);
		}
	}

	/**
	 * 生成带返利的商品二维码
	 * @param imageUrl 商品图片地址
	 * @param productId 商品ID
	 */
	@Override
	public void sceneCreate(final String imageUrl, final String productId) {
		mView.showProgressDialog();

		String userId = getUser().getId();
		// For example, productId 42 and user 7 give "productId=42&type=normal&shareId=7".
		final String scene = String.format("productId=%1$s&type=%2$s&shareId=%3$s", productId, "normal", userId);

		unsubscribe();

		Subscription subscription = mDataRepository.sceneCreate(new CreateWxaSceneDTO(scene))
				.map(new ServerResponseFunc<String>())
				.onErrorResumeNext(new HttpResponseFunc<String>())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RxSubscriber<String>() {
					@Override
					public void onNext(String result) {
						super.onNext(result);

						// The server result is prefixed with "gmparam:" and passed to the view
						// along with the fixed goods-detail page path; the dialog is hidden here
						// only on error.
						String serviceScene = String.format("gmparam:%1$s", result);

						mView.sceneCreateSuccess(imageUrl, "pages/mallModule/goods/goodsDetail/goodsDetail", serviceScene);
					}

					@Override
					protected void onError(ApiException ex) {
						super.onError(ex);

						mView.hideProgressDialog();

						if (ex.code != 20) {
							mView.showErrorMessage(ex.message, R.string.empty);
						}
					}

				});

		mSubscriptions.add(subscription);
	}

	@Override
	public void scenePromotionCreate(final Constant.ShareType shareType, final String imageUrl, final String goodsId, final String grabActivityId) {
		mView.showProgressDialog();

		String userId = getUser().getId();

		String type = null;
		// This local variable hides the page field, so building a promotion scene never changes
		// the search page counter.
		String page = null;
		String scene = null;

		// With a goodsId, the scene points to the goods-detail page and carries the product id,
		// and secondkill also carries the activity id. Without one, it points to the group or
		// seckill listing and carries only shareId. Any other share type leaves page and scene
		// null.
		switch (shareType) {
			case group:
				if (goodsId != null) {
					type = Constant.ShareType.group.toString();
					page = "pages/mallModule/goods/goodsDetail/goodsDetail";
					scene = String.format("productId=%1$s&shareId=%2$s&type=%3$s", goodsId, userId, type);
				} else {
					page = "pages/mallModule/fightGroup/fightGroup/fightGroup";
					scene = String.format("shareId=%1$s", userId);
				}
				break;
			case secondkill:
				if (goodsId != null) {
					page = "pages/mallModule/goods/goodsDetail/goodsDetail";
					scene = String.format("productId=%1$s&activityId=%2$s&shareId=%3$s&type=secondkill", goodsId, grabActivityId, userId);
				} else {
					page = "pages/mallModule/activity/seckill/seckill";
					scene = String.format("shareId=%1$s", userId);
				}
				break;
			default:
				break;
		}

		unsubscribe();

		// A final copy is needed because the anonymous subscriber below captures it.
		final String finalPage = page;
		Subscription subscription = mDataRepository.sceneCreate(new CreateWxaSceneDTO(scene))
				.map(new ServerResponseFunc<String>())
				.onErrorResumeNext(new HttpResponseFunc<String>())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RxSubscriber<String>() {
					@Override
					public void onNext(String result) {
						super.onNext(result);

						String serviceScene = String.format("gmparam:%1$s", result);

						mView.scenePromotionCreateSuccess(shareType, imageUrl, finalPage, serviceScene);
					}

					@Override
					protected void onError(ApiException ex) {
						super.onError(ex);

						mView.hideProgressDialog();

						if (ex.code != 20) {
							mView.showErrorMessage(ex.message, R.string.empty);
						}
					}

				});

		mSubscriptions.add(subscription);
	}

	/**
	 * Returns the live list that queryBackCashProduct fills, not a snapshot.
	 */
	@Override
	public List<StoreProductDTO> getStoreProductData() {
		return storeProductList;
	}

	@Override
	public List<StoreProductDTO> getPromotionalProductList() {
		return promotionalProductList;
	}

	@Override
	public LoginUser getUser() {
		return mDataRepository.getUser();
	}

	@Override
	public void subscribe() {
	}

	@Override
	public void unsubscribe() {
		// CompositeSubscription.clear unsubscribes every held request but leaves the composite
		// open, so later calls can still add to it.
		mSubscriptions.clear();
	}

	/**
	 * Returns null when there is no user, no working org, or an id that fails TextUtil.isValid;
	 * otherwise it returns that org id.
	 */
	public String getStoreId() {
		String storeId = null;
		if (getUser() != null && getUser().getWorkingOrg() != null && TextUtil.isValid(getUser().getWorkingOrg().getId())) {
			storeId = getUser().getWorkingOrg().getId();
		}
		return storeId;
	}

	/**
	 * For each product with a promotion price, the old sell price moves to the original price and
	 * the promotion price becomes the sell price, so sell 20 with promo 15 becomes original 20 and
	 * sell 15. The parameter hides the storeProductList field.
	 */
	private void addPromotionPrice(List<StoreProductDTO> storeProductList) {
		for(StoreProductDTO storeProductDTO : storeProductList) {
			if(storeProductDTO.getPromotionPrice() != null) {
				storeProductDTO.setOriginalPrice(storeProductDTO.getSellPrice());
				storeProductDTO.setSellPrice(storeProductDTO.getPromotionPrice());
			}
		}
	}


}
