/*
 * Lets the user find a member and hand it back to the caller. Typed text is sent as a paged member
 * query scoped to the user's working store, and the results fill a list. Tapping a row posts that
 * MemberDTO on the default EventBus and closes the screen. Scrolling to the end of the list asks
 * for the next page through the same search method, which keeps the page counter in the shared
 * Page field. The scan button instead opens the scanner in member mode and closes this screen; on
 * API 23 and later it goes through the permission screen first when the camera permission is
 * missing.
 */
package com.talromex.newmerchant.module.member;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseActivity;
import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.ScanType;
import com.talromex.newmerchant.model.swagger.MemberDTO;
import com.talromex.newmerchant.model.swagger.PageResultMemberDTO;
import com.talromex.newmerchant.module.member.adapter.MemberAdapter;
import com.talromex.newmerchant.module.system.PermissionsActivity;
import com.talromex.newmerchant.utils.EditTextUtil;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.PermissionsChecker;
import com.talromex.newmerchant.utils.TextUtil;
import com.talromex.newmerchant.utils.ToastShowUtils;
import com.talromex.newmerchant.view.MyLinearLayoutManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择会员
 */
public class SelectMemberActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.edt_search)
    EditText editTextSearch;
    @Bind(R.id.img_delete_search)
    ImageView imgDeleteSearch;
    @Bind(R.id.layout_no_data)
    RelativeLayout layout_no_data;
    @Bind(R.id.member_list)
    RecyclerView mMemberList;

    MemberAdapter mMemberAdapter;
    List<MemberDTO> data;
    /**
     * One-based number of the last page requested. getSearchProduct resets it to 1 for a new
     * search, raises it before a load-more request and lowers it again if that request fails.
     */
    int Page = 1;
    //扫描权限
    static final int REQUEST_CODE = 1001;
    /**
     * Only the camera permission is checked before scanning; REQUEST_CODE tells onActivityResult
     * that the permission screen has returned and the scanner should start.
     */
    static final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA};
    private PermissionsChecker mPermissionsChecker;
    private DataRepository mDataRepository;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_select_member;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        mPermissionsChecker = new PermissionsChecker(this);
        mDataRepository = NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository();
        // The adapter built in initalizeViews wraps this list, so the list has to exist before
        // that method runs.
        data = new ArrayList<>();
    }

    @Override
    protected void initalizeViews() {
        EditTextUtil.searchRealTimeEditText(editTextSearch, imgDeleteSearch, null);
        //键盘搜索功能
        editTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Hides the keyboard and starts a fresh search from page 1. Returning false leaves
                // the action unconsumed, so the editor's default handling also runs.
                closeInputWindow();
                getSearchProduct(false);
                return false;
            }
        });
        //初始化会员列表
        mMemberAdapter = new MemberAdapter(this, data);
        mMemberAdapter.openLoadAnimation(5);
        //事件监听
        mMemberAdapter.setOnLoadMoreListener(this, mMemberList);
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(this);
        mMemberList.setLayoutManager(myLinearLayoutManager);
        mMemberList.setAdapter(mMemberAdapter);

        mMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The chosen member goes to EventBus subscribers rather than back through an
                // activity result, and then the screen closes.
                EventBus.getDefault().post(mMemberAdapter.getData().get(position));
                finish();
            }
        });
    }

    private void closeInputWindow() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Using the decor view's token hides the keyboard whichever view currently has focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    private void getSearchProduct(boolean isMore) {
        // Blank or whitespace-only text does nothing: no request is sent, no dialog is shown and
        // Page is left unchanged.
        if (!StringUtils.isEmpty(editTextSearch.getText().toString().trim())) {
            //获取当前营业单位
            String storeIdEquals = null;
            if (mDataRepository.getUser() != null && mDataRepository.getUser().getWorkingOrg() != null
                    && TextUtil.isValid(mDataRepository.getUser().getWorkingOrg().getId())) {
                storeIdEquals = mDataRepository.getUser().getWorkingOrg().getId();
            }
            // Without a working store id the search is skipped with no message.
            if (!TextUtils.isEmpty(storeIdEquals)) {
                MyDialogUtils.showLoadingDialog(this);
                //查询会员
                String SearchString = editTextSearch.getText().toString().trim();
                // Page moves before the request so the query asks for the new page; onError undoes
                // the increment when a load-more fails.
                if (isMore) {
                    Page++;
                } else {
                    Page = 1;
                }
                String mMobileLike = null;
                String mNickNameLike = null;
                Pattern p = Pattern.compile("[0-9]*");
                // Exactly 11 digits is treated as a mobile number and anything else as a nickname
                // fragment. For example, 12345678901 fills mMobileLike, while 1234567890 (10
                // digits) or 12a45678901 fill mNickNameLike. Only one of the two filters is ever
                // non-null.
                if (p.matcher(SearchString).matches() && SearchString.length() == 11) {
                    mMobileLike = SearchString;
                } else {
                    mNickNameLike = SearchString;
                }
                // Asks for 15 members per page. The work runs on the io scheduler and results are
                // observed on the main thread, so onNext and onError below can touch views.
                mDataRepository.queryMember(Page, 15, mMobileLike, mNickNameLike)
                        .map(new ServerResponseFunc<PageResultMemberDTO>())
                        .onErrorResumeNext(new HttpResponseFunc())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxSubscriber<PageResultMemberDTO>() {
                            @Override
                            public void onNext(PageResultMemberDTO result) {
                                super.onNext(result);
                                MyDialogUtils.closeLoadingDialog();
                                // Only a load-more request has a pending load-more state to clear.
                                // A fresh search replaces the whole list instead of appending to
                                // it.
                                if (isMore) {
                                    mMemberAdapter.loadMoreComplete();
                                }

                                if (isMore) {
                                    mMemberAdapter.addData(result.getRecords());
                                } else {
                                    mMemberAdapter.setNewData(result.getRecords());
                                }
                                // An empty page means there are no more results, so load-more
                                // stops. For a fresh search this also happens when nothing
                                // matched.
                                if (result.getRecords().size() == 0) {
                                    mMemberAdapter.loadMoreEnd();
                                }
                                // The empty-state layout follows the adapter's total contents, not
                                // this page alone, so an empty later page keeps the existing rows
                                // visible.
                                if (mMemberAdapter.getData().size() > 0) {
                                    layout_no_data.setVisibility(View.GONE);
                                } else {
                                    layout_no_data.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            protected void onError(ApiException ex) {
                                super.onError(ex);
                                MyDialogUtils.closeLoadingDialog();
                                showErrorMessage(ex.message);
                                // A failed fresh search keeps the previous list. A failed
                                // load-more rolls Page back so the next attempt asks for the same
                                // page, and marks the load-more as failed.
                                if (isMore) {
                                    Page--;
                                    mMemberAdapter.loadMoreFail();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Both message helpers ignore null instead of showing an empty toast.
     */
    public void showMessage(String msg) {
        if (msg != null)
            ToastShowUtils.showToastMsg(this, msg);
    }


    public void showErrorMessage(String msg) {
        if (msg != null)
            ToastShowUtils.showToastErrorMsg(this, msg);
    }

    @OnClick({R.id.btn_back, R.id.img_search, R.id.img_scan})
    public void OnClick(View view) {
        // The same handler serves the three ids that the view binder attaches.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.img_search:
                getSearchProduct(false);
                break;
            case R.id.img_scan:
                // Runtime permission checks apply from API 23 onward. On older versions the camera
                // permission is granted at install time, so the scanner opens straight away.
                if (Build.VERSION.SDK_INT >= 23) {
                    // 缺少权限时, 进入权限配置页面
                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                        // The scanner is started later, in onActivityResult, once the permission
                        // screen returns.
                        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
                    } else {
                        // This path starts the scanner with ScanType.MEMBER, as does the path after
                        // the permission screen.
                        IntentStart.getInstance().startMipcaActivityCapture(this, ScanType.MEMBER);
                        // This screen closes after launching the scanner, so backing out of the
                        // scanner skips it.
                        finish();
                    }
                } else {
                    IntentStart.getInstance().startMipcaActivityCapture(this, ScanType.MEMBER);
                    finish();
                }


                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 权限被拒绝
        if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            // The denied result is checked before the request code, so a denial from any request
            // shows this message. Any other result for REQUEST_CODE opens the scanner.
            showErrorMessage(this.getString(R.string.authorization_failure));
        } else if (requestCode == REQUEST_CODE) {
            IntentStart.getInstance().startMipcaActivityCapture(this, ScanType.MEMBER);
            finish();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Called by the adapter when the list is scrolled to its end. It reads the search field
        // again, so the next page is queried with whatever text the field holds now.
        getSearchProduct(true);
    }
}
