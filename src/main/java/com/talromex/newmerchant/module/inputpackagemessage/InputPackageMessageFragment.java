/*
 * Lets a merchant record an incoming package. The tracking number and recipient phone are typed or
 * scanned, the courier is detected or picked from a list, and submission sends these with the
 * pickup code to the presenter. initalizeData registers with EventBus, builds the presenter and
 * then has it parse the intent and prepare data. Scan results return as EventBus events, and
 * camera permission results come through the host activity's onActivityResult. A courier lookup
 * starts when the tracking field loses focus, when the keyboard hides, or when an order scan
 * arrives.
 */
package com.talromex.newmerchant.module.inputpackagemessage;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talromex.gomorelibrary.utils.DialogUtils;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.gomorelibrary.view.sweetdialog.SweetAlertDialog;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseFragment;
import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.model.EventScanCode;
import com.talromex.newmerchant.model.ScanType;
import com.talromex.newmerchant.model.event.EventPhone;
import com.talromex.newmerchant.model.swagger.TrackingCompanyEnum;
import com.talromex.newmerchant.module.system.PermissionsActivity;
import com.talromex.newmerchant.utils.BussinessUtil;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.PermissionsChecker;
import com.talromex.newmerchant.utils.SoftKeyBoardListener;
import com.talromex.newmerchant.utils.ToastShowUtils;
import com.talromex.newmerchant.view.dialog.ProjectCommonView;

import de.greenrobot.event.EventBus;

public class InputPackageMessageFragment extends BaseFragment implements InputPackageMessageContract.View {

    private InputPackageMessageContract.Presenter mPresenter;

    /**
     * Filled by the view binder's bind and set back to null by its unbind, so these are null
     * outside that window.
     */
    @Bind(R.id.package_number_ed)
    EditText  package_number_ed;

    @Bind(R.id.phone_number_ed)
    EditText phone_number_ed;

    @Bind(R.id.get_package_number)
    TextView  get_package_number;

    @Bind(R.id.layout_package_company)
    LinearLayout layout_package_company;

    @Bind(R.id.txt_package_company)
    TextView txt_package_company;

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_input_package_message;
    }

    /**
     * No arguments are set; the presenter takes its input from the host activity's intent instead.
     */
    public static InputPackageMessageFragment getInstance() {
        InputPackageMessageFragment pushMessageFragment = new InputPackageMessageFragment();
        return pushMessageFragment;
    }

    /**
     * Request code shared by both scan buttons; the result handler tells the two requests apart
     * only by mPendingPhoneScan.
     */
    static final int REQUEST_CODE = 1002;
    /**
     * 动态权限
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    private boolean mPendingPhoneScan; // whether the pending permission request is for the phone scanner

    @Override
    protected void initalizeData() {
        super.initalizeData();
        // Paired with unregister in onDestroy; both onEventMainThread overloads receive events
        // only while registered.
        EventBus.getDefault().register(this);
        // mPresenter is assigned only in setPresenter, so the two presenter calls below depend on
        // this constructor calling it first.
        new InputPackageMessagePresenter(NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository(),this);
        mPermissionsChecker = new PermissionsChecker(getActivity());

        mPresenter.praseIntent(getActivity().getIntent());
        mPresenter.prepareInData();
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        // The pickup code comes from BussinessUtil, and submit reads it back from this view as the
        // presenter's code argument.
        get_package_number.setText(BussinessUtil.getPackageCode());
        package_number_ed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The lookup on blur runs only when a number is typed and no company is shown yet,
                // so a company already picked or detected is kept. For example, typing a number
                // and then tapping the phone field triggers one lookup.
                if(!hasFocus && StringUtils.isNotEmpty(package_number_ed.getText().toString().trim()) && StringUtils.isEmpty(txt_package_company.getText().toString().trim())){
                    mPresenter.getExpressCompanyByNum(package_number_ed.getText().toString().trim());
                }
            }
        });
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // When the keyboard hides while the tracking field keeps focus, no blur event
                // fires, so the lookup runs here without the empty-company check. The null check
                // covers a callback that arrives after unbind has cleared the field.
                if(package_number_ed != null && package_number_ed.isFocused() && StringUtils.isNotEmpty(package_number_ed.getText().toString().trim())){
                    mPresenter.getExpressCompanyByNum(package_number_ed.getText().toString().trim());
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
        if(msg != null){
            ToastShowUtils.showToastMsg(getActivity(),msg);
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        if(msg != null){
            ToastShowUtils.showToastErrorMsg(getActivity(),msg);
        }
    }

    @Override
    public void showTrackingCompany(TrackingCompanyEnum trackingCompanyEnum) {
        // The company row is shown even for null, leaving the previous caption in place so the
        // user can pick a company by hand.
        layout_package_company.setVisibility(View.VISIBLE);
        if(trackingCompanyEnum != null){
            txt_package_company.setText(trackingCompanyEnum.getCaption());
        }
    }

    @Override
    public void finishActivity() {
        showMessage("包裹消息录入成功");
        getActivity().finish();
    }

    @Override
    public void setPresenter(InputPackageMessageContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @OnClick({R.id.package_number_im, R.id.txt_package_company, R.id.phone_number_im, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.package_number_im:
                // Below API 23 the camera permission is granted at install time, so the scanner
                // opens without a runtime check.
                if (Build.VERSION.SDK_INT >= 23){
                    if(mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                        // Set before launching the permission screen so that, after a grant,
                        // onActivityResult opens the order scanner.
                        mPendingPhoneScan = false;
                        PermissionsActivity.startActivityForResult(getActivity(), REQUEST_CODE, PERMISSIONS);
                    }else {
                        IntentStart.getInstance().startMipcaActivityCapture(getActivity(), ScanType.ORDER);
                    }
                }else {
                    IntentStart.getInstance().startMipcaActivityCapture(getActivity(), ScanType.ORDER);
                }
                break;
            case R.id.txt_package_company:
                // The list shown and the lookup on selection both use getAllValues, so the tapped
                // position indexes the same captions. The chosen caption is mapped back to the
                // enum by getEnumForValue at submit.
                ProjectCommonView.selectStrings(getActivity(), TrackingCompanyEnum.getAllValues(), new ProjectCommonView.ProjectListListener() {
                    @Override
                    public void selectPosition(int position) {
                        txt_package_company.setText(TrackingCompanyEnum.getAllValues().get(position));
                    }
                });
                break;
            case R.id.phone_number_im:
                if (Build.VERSION.SDK_INT >= 23){
                    if(mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                        mPendingPhoneScan = true;
                        PermissionsActivity.startActivityForResult(getActivity(), REQUEST_CODE, PERMISSIONS);
                    }else {
                        IntentStart.getInstance().startScanPhoneNumberActivity(getActivity());
                    }
                }else {
                    IntentStart.getInstance().startScanPhoneNumberActivity(getActivity());
                }
                break;
            case R.id.submit:
                if(canSubmit()){
                    // The fields are read inside the confirm callback, so edits made while the
                    // dialog is open are what gets sent.
                    DialogUtils.confirmDialog(getActivity(), getString(R.string.tips), getString(R.string.sure_submit_input_message), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            String packageNumber = package_number_ed.getText().toString().trim();
                            String phoneNum = phone_number_ed.getText().toString().trim();
                            String packageNum = get_package_number.getText().toString().trim();
                            // The company is resolved from the caption text that both the picker
                            // and showTrackingCompany write.
                            TrackingCompanyEnum companyName = TrackingCompanyEnum.getEnumForValue(txt_package_company.getText().toString().trim());
                            mPresenter.inputPackageMessage(packageNumber,companyName,phoneNum,packageNum);
                            DialogUtils.closeLoadingDialog();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a resultCode of 1 on REQUEST_CODE counts as refusal; any other result on
        // REQUEST_CODE opens the scanner whose button asked for permission. Other request codes
        // are ignored.
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            showMessage(getString(R.string.authorization_failure));
        }else if (mPendingPhoneScan) {
            IntentStart.getInstance().startScanPhoneNumberActivity(getActivity());
        }else {
            IntentStart.getInstance().startMipcaActivityCapture(getActivity(), ScanType.ORDER);
        }
    }

    public void onEventMainThread(EventScanCode eventScanCode) {
        // Only ORDER scans fill the tracking field. The cursor moves to the end and a lookup runs
        // at once, unlike the blur path, which is not gated on an empty company.
        if(eventScanCode != null && eventScanCode.getScanCode() != null  && eventScanCode.getScanType() != null  && eventScanCode.getScanType() == ScanType.ORDER){
            package_number_ed.setText(eventScanCode.getScanCode());
            package_number_ed.setSelection(eventScanCode.getScanCode().length());
            mPresenter.getExpressCompanyByNum(eventScanCode.getScanCode());
        }
    }

    public void onEventMainThread(EventPhone eventPhone) {
        // A non-empty phone event fills the phone field and places the cursor at the end; no
        // lookup follows.
        if(eventPhone != null && !TextUtils.isEmpty(eventPhone.getPhone())){
            phone_number_ed.setText(eventPhone.getPhone());
            phone_number_ed.setSelection(eventPhone.getPhone().length());
        }
    }

    @Override
    public void onRightIconClick() {
        super.onRightIconClick();
        // The right title icon opens the package record screen.
        IntentStart.getInstance().startPackageRecordActivity(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Checks the fields in order and reports only the first failure: tracking number, company,
     * phone presence, then a phone length of exactly 11 after trimming. For example, "138 0000
     * 0000" trims to 13 characters, because its inner spaces remain, and fails.
     */
    private boolean canSubmit(){
        boolean result = false;
        if(TextUtils.isEmpty(package_number_ed.getText().toString().trim())){
            showMessage(getString(R.string.package_number_hint));
        }else if(TextUtils.isEmpty(txt_package_company.getText().toString().trim())){
            showMessage(getString(R.string.package_company_hint_check));
        }else if(TextUtils.isEmpty(phone_number_ed.getText().toString().trim())){
            showMessage(getString(R.string.phone_number_hint));
        }else if(phone_number_ed.getText().toString().trim().length() != 11){
            showMessage(getString(R.string.input_phone_format));
        }else {
            result = true;
        }
        return result;
    }
}
