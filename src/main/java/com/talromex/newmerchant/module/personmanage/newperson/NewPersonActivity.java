/*
 * Screen for creating, editing or only viewing a store clerk, driven by a presenter that is built
 * in initalizeViewData and stored through setPresenter. initalizeViews picks one of three setups
 * from the presenter's isCreatePerson and the "mall:store_clerk:update" permission. The edit and
 * view setups call getUserById, and showUserDTO and showUserRolesListView are the view callbacks
 * that fill the form. Saving goes through onRightIconClick, which builds a create or update DTO
 * and, after confirmation, sends it on a background thread that first uploads any newly chosen
 * avatar. The presenter's roleIds list is shared state: the role popup and the role display both
 * fill it, and both save paths read it.
 */
package com.talromex.newmerchant.module.personmanage.newperson;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.talromex.gomorelibrary.utils.DialogUtils;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.gomorelibrary.view.sweetdialog.SweetAlertDialog;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseSwipeBackActivity;
import com.talromex.newmerchant.base.Permissions;
import com.talromex.newmerchant.model.swagger.CreateStoreClerkDTO;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.RoleDTO;
import com.talromex.newmerchant.model.swagger.UpdateStoreClerkDTO;
import com.talromex.newmerchant.model.swagger.UserDTO;
import com.talromex.newmerchant.module.system.PermissionsActivity;
import com.talromex.newmerchant.utils.ImageChooser;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.PermissionsChecker;
import com.talromex.newmerchant.utils.PhotoUtils;
import com.talromex.newmerchant.utils.TextUtil;
import com.talromex.newmerchant.utils.TimeCount;
import com.talromex.newmerchant.utils.ToastShowUtils;
import com.talromex.newmerchant.view.labels.FlowTagView;
import com.talromex.newmerchant.view.labels.LabelAdapter;
import com.kbeanie.imagechooser.api.ChooserType;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 新增店员页面
 */
public class NewPersonActivity extends BaseSwipeBackActivity implements NewPersonContract.View,ImageChooserListener{

    @Bind(R.id.root_view) LinearLayout root_view;
    //图标
    @Bind(R.id.roundedImageView) RoundedImageView roundedImageView;  //圆形imageView
    @Bind(R.id.name) EditText name;                                  //名称
    @Bind(R.id.mobile) EditText mobile;                              //手机号
    @Bind(R.id.message_password) EditText message_password;          //验证码密码
    @Bind(R.id.get_message_password) TextView get_message_password; //获取验证码密码
    @Bind(R.id.layout_login_password) LinearLayout  layout_login_password;           //重置密码布局
    @Bind(R.id.login_password) EditText login_password;              //登录密码
    @Bind(R.id.sure_password) EditText sure_password;                //确认登录密码
    @Bind(R.id.player) TextView player;                              //角色
    @Bind(R.id.orgnization) TextView orgnization;                    //所属组织
    @Bind(R.id.user_code) EditText user_code;                        //工号
    @Bind(R.id.mobile_description) TextView mobile_description;      //手机号下方的提示文字
    @Bind(R.id.message_layout) LinearLayout message_layout;          //验证码布局  (编辑或者仅查看状态下，此布局隐藏)
    @Bind(R.id.sure_password_layout) LinearLayout sure_password_layout;  //确认密码填写布局  (编辑或者仅查看状态下，此布局隐藏)
    @Bind(R.id.reset_password) TextView reset_password;              //重置密码
    @Bind(R.id.buttom_option) TextView buttom_option;               //禁用或启用（店员编辑逻辑中有）

    /**
     * Used in edit and view modes. showUserDTO sets the id and avatar, and onRightIconClick adds
     * the name, work number and roles just before saving.
     */
    private UpdateStoreClerkDTO mUpdateStoreClerkDTO;
    /**
     * Rebuilt at the start of every canSubmit call, so a failed validation leaves a partly filled
     * object that is never sent.
     */
    private CreateStoreClerkDTO mCreateStoreClerk;
    /**
     * Shared by the reset-password and role popups; each show replaces the reference, so the
     * dismiss calls in the listeners act on the most recently shown popup.
     */
    private PopupWindow popupWindow;
    private PermissionsChecker mPermissionsChecker; //动态权限申请
    /**
     * Passed to PermissionsActivity; onActivityResult matches it to open the image chooser once
     * permissions come back granted.
     */
    static final int REQUEST_CODE = 1002;   // 权限请求码
    /**
     * Checked as a group, so lacking any one of camera, storage write or storage read sends the
     * user to the permission screen.
     */
    static final String[] PERMISSIONS = new String[]{       //动态权限申请
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };


    /**
     * Assigned only in setPresenter; every other method assumes it is already set.
     */
    private NewPersonContract.Presenter mPresenter;
    private ImageChooser imageChooser;
    /**
     * Created only in initCreateUserView, the one mode that shows the code-request layout; in the
     * other modes it stays null, which is why finishActivity and onDestroy check it.
     */
    TimeCount timeCount;
    /**
     * Becomes true once a countdown has started; the cleanup in finishActivity and onDestroy stops
     * the countdown only then.
     */
    private boolean isTimeCount;
    /**
     * Local path of the last chosen avatar thumbnail, written on a background thread in
     * onImageChosen. upload and update send a new avatar only when it is valid; otherwise they
     * save without uploading.
     */
    private String uploadUrl;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_new_person;
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        // The result is not stored here; mPresenter is set only through setPresenter, so the
        // praseIntent call on the next line relies on the presenter's constructor having called
        // it.
        new NewPersonPresenter(NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository(),this);
        mPresenter.praseIntent(getIntent());
        mPermissionsChecker = new PermissionsChecker(this); //动态权限申请
    }

    @Override
    protected void initalizeViews(){
        // This activity is passed as the ImageChooserListener, so chosen images arrive in
        // onImageChosen. The same chooser is reused by selectOrTakePicture and onActivityResult.
        imageChooser = new ImageChooser(this,this,false);
        // Create mode does not check permissions. Otherwise the update permission picks edit over
        // view-only, and edit can still fall back to view-only through isEdit below.
        if(mPresenter.isCreatePerson()){
            //新增人员时
            initCreateUserView();
        }else{
            if(Permissions.isHavePermissions("mall:store_clerk:update")){
                //编辑
                initUpdateUserView();
            }else{
                //仅查看
                initOnlyViewUserView();
            }
        }
    }

    private void initCreateUserView() {
        // The countdown is tied to the get-code text view and is started from onClick when a code
        // is requested.
        timeCount = new TimeCount(60000,1000,get_message_password);
        mActionBarTitle.setTitle(getString(R.string.add_storer));
        mobile_description.setVisibility(View.VISIBLE);   //新增店员状态的时候，才显示
        message_layout.setVisibility(View.VISIBLE);   //新增店员状态的时候，才显示验证码布局
        login_password.setVisibility(View.VISIBLE);   //新增店员状态的时候，才显示登录密码布局
        sure_password_layout.setVisibility(View.VISIBLE);  //新增店员状态的时候，才显示确认登录密码布局
        buttom_option.setVisibility(View.GONE);
        reset_password.setVisibility(View.GONE);
        LoginUser loginUser =mPresenter.getLoginUser();
        // The organisation label is set only when the login user, its working org and a valid org
        // name are all present; otherwise it keeps whatever the layout shows.
        if(null!=loginUser && null!=loginUser.getWorkingOrg() && TextUtil.isValid(loginUser.getWorkingOrg().getName())){
            orgnization.setText(loginUser.getWorkingOrg().getName());   //设置所属组织名称
        }
    }

    private void initUpdateUserView() {
        mActionBarTitle.setTitle(getString(R.string.edit_storer));
        //重置密码
         if(Permissions.isHavePermissions("sys:user:reset_pwd")){
             layout_login_password.setVisibility(View.VISIBLE);
         }else{
             layout_login_password.setVisibility(View.GONE);
         }
        //编辑状态
        mobile_description.setVisibility(View.GONE);   //编辑状态的时候，该为文字说明隐藏起来
        message_layout.setVisibility(View.GONE);   //编辑状态的时候，隐藏验证码填写布局
        //登录密码
        login_password.setVisibility(View.INVISIBLE);   //隐藏掉密码这一块布局  ，看不到，但是还占位
        sure_password_layout.setVisibility(View.GONE);  //隐藏掉确认密码布局
        buttom_option.setVisibility(View.VISIBLE);      //禁用、启用选项使用
        reset_password.setVisibility(View.VISIBLE);     //重置密码
        // A disabled clerk is read-only. The save button is hidden and the fields are disabled,
        // leaving only the enable option at the bottom.
        if(mPresenter.isforbiden()){
            buttom_option.setText(getString(R.string.useful));   //编辑状态下的时候，该店员处于禁用状态下时，显示启用
            mActionBarTitle.setRightTextVisible(View.INVISIBLE);  //右下角保存按钮隐藏掉
            layout_login_password.setVisibility(View.GONE); //该店员处于禁用状态下时，编辑状态下的时候，隐藏掉重置密码
            sure_password_layout.setVisibility(View.GONE);
            roundedImageView.setEnabled(false);
            name.setEnabled(false);
            mobile.setEnabled(false);
            player.setEnabled(false);
            user_code.setEnabled(false);
        }else{
            buttom_option.setText(getString(R.string.forbiden));  //编辑状态下的时候，该店员处于正常状态下时，显示禁用
        }
        // Falling back to view-only also hides the enable/disable option that was made visible
        // above, replaces mUpdateStoreClerkDTO, and requests the user data itself.
        if(!mPresenter.isEdit()) {
            //没有编辑的权限的时候。变成查看详情的页面
            initOnlyViewUserView();
        }
        // The mobile number can never be edited outside create mode.
        mobile.setEnabled(false);   //不能修改
        mUpdateStoreClerkDTO = new UpdateStoreClerkDTO();
        //获取店员数据
        mPresenter.getUserById();
        //禁用启用
        buttom_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message;
                // Disabled clerks are offered enabling and active clerks are offered disabling;
                // the same check picks the action again below.
                if (mPresenter.isforbiden()) {
                    //去启用
                    message = "确定启用该店员吗?";
                } else {
                    //去禁用
                    message = "确定禁用该店员吗?";
                }
                DialogUtils.confirmDialog(NewPersonActivity.this, getString(R.string.tips), message, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // isforbiden is read again when the user confirms, so the action follows
                        // the presenter's state at that moment rather than when the dialog opened.
                        if (mPresenter.isforbiden()) {
                            mPresenter.enable();
                        } else {
                            mPresenter.disable();
                        }
                        DialogUtils.closeLoadingDialog();
                    }
                });
            }
        });
    }

    private void initOnlyViewUserView() {
        mActionBarTitle.setTitle(getString(R.string.view_details));
        //查看详情
        mobile_description.setVisibility(View.GONE);   //查看详情的时候，该为文字说明隐藏起来
        message_layout.setVisibility(View.GONE);   //查看详情的时候，隐藏验证码布局
        layout_login_password.setVisibility(View.GONE); //查看详情的时候，隐藏重置密码布局
        sure_password_layout.setVisibility(View.GONE);  //查看详情的时候，隐藏确认登录密码布局

        //禁止编辑
        roundedImageView.setEnabled(false);
        name.setEnabled(false);
        mobile.setEnabled(false);   //不可修改
        player.setEnabled(false);
        user_code.setEnabled(false);

        buttom_option.setVisibility(View.GONE);     //仅查看详情时，禁用、启用选项隐藏,
        mActionBarTitle.setRightTextVisible(View.GONE);  //仅查看详情时，保存按钮隐藏掉
        mUpdateStoreClerkDTO = new UpdateStoreClerkDTO();
        //获取店员数据
        mPresenter.getUserById();
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    //点击图标，选择图标或者照相
    private void selectOrTakePicture() {
        // Runtime permission checks apply only from API 23; older versions go straight to the
        // chooser.
        if (Build.VERSION.SDK_INT >= 23){    // 6.0才用动态权限
            // 缺少权限时, 进入权限配置页面 动态请求 拍照权限
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                // The chooser is not opened here. onActivityResult opens it once the permission
                // screen returns with REQUEST_CODE and any result other than denied.
                PermissionsActivity.startActivityForResult(NewPersonActivity.this, REQUEST_CODE, PERMISSIONS);
            }else{
                //有拍照权限的情况
                imageChooser.choose();
            }
        }else{
            imageChooser.choose();
        }
    }

    /**
     * 显示进度对话框
     */
    @Override
    public void showProgressDialog() {
        // Posted to the main looper so it can be called from the upload, update and image threads.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MyDialogUtils.showLoadingDialog(NewPersonActivity.this,getResources().getString(R.string.loading));
            }
        });

    }

    /**
     * 隐藏进度
     */
    @Override
    public void hideProgressDialog() {
        // Posted to the main looper like showProgressDialog, so it is safe to call from the same
        // background threads and runs after any show posted before it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MyDialogUtils.closeLoadingDialog();
            }
        });

    }

    /**
     * 显示普通消息
     * @param msg
     */
    @Override
    public void showMessage(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null message is ignored rather than shown.
                if (msg != null){
                    ToastShowUtils.showToastMsg(NewPersonActivity.this,msg);
                }
            }
        });
    }

    /**
     * 错误消息
     * @param msg
     */
    @Override
    public void showErrorMessage(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (msg != null){
                    ToastShowUtils.showToastErrorMsg(NewPersonActivity.this,msg);
                }
            }
        });
    }

    //登录用户可以分配的角色(新增店员的时候。弹出框)
    @Override
    public void showLoginUserRolesListView() {
        // Shows the roles already loaded by the presenter in the selection popup.
        showChooseRolesPopWindow(mPresenter.getLoginUserRoleData());
    }

    //根据用户id获取已有角色(编辑店员的时候。直接回显)
    @Override
    public void showUserRolesListView() {
        // Each existing role's id is added to roleIds, so saving without opening the popup keeps
        // these roles. The names are joined with a comma after each one and the last comma is
        // trimmed; for roles A and B the buffer holds "A,B," and the label shows "A,B".
        StringBuffer stringBuffer = new StringBuffer();
        for (RoleDTO roleDTO : mPresenter.getUserRoleData()) {
            //根据用户id获取已有角色，默认选中页面的角色
            mPresenter.getRoleIds().add(roleDTO.getId());
            stringBuffer.append(roleDTO.getName() + ",");
        }
        // This check also protects the substring below: with no roles the buffer is empty and
        // length minus one would be -1.
        if (TextUtil.isValid(stringBuffer.toString().trim())) {
            String roleNames = stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
            //角色回显
            player.setText(roleNames);
        }
    }

    //完成当前页面
    @Override
    public void finishActivity() {
        // The countdown is cancelled and then its onFinish is called directly, so it is stopped
        // before the activity closes.
        if(null!=timeCount && isTimeCount){
            timeCount.cancel();
            timeCount.onFinish();
        }
        finish();

    }

    //获取到店员数据
    @Override
    public void showUserDTO() {
        // If there is no user, the form is left as it is.
        UserDTO userDTO = mPresenter.getUserDTO();
        if(null!=userDTO){
            //编辑店员的时候item的id
            mUpdateStoreClerkDTO.setId(userDTO.getId());
            //图标
            if(TextUtil.isValid(userDTO.getAvatar())){
                // The existing avatar URL is kept in the DTO; update replaces it only when a new
                // image was chosen and uploaded.
                mUpdateStoreClerkDTO.setAvatar(userDTO.getAvatar());
                showIcon(userDTO.getAvatar());
            }
            //名称
            if (TextUtil.isValid(userDTO.getRealName())){
                name.setText(userDTO.getRealName());
                // Puts the cursor after the filled-in text; the same is done for mobile and work
                // number.
                name.setSelection(userDTO.getRealName().length());
            }
            //手机号
            if(TextUtil.isValid(userDTO.getMobile())){
                mobile.setText(userDTO.getMobile());
                mobile.setSelection(userDTO.getMobile().length());
            }
            //获取所属组织信息
            LoginUser loginUser =mPresenter.getLoginUser();
            // The organisation shown is the login user's working org, not one read from the
            // clerk's data.
            if(null!=loginUser && null!=loginUser.getWorkingOrg() && TextUtil.isValid(loginUser.getWorkingOrg().getName())){
                orgnization.setText(loginUser.getWorkingOrg().getName());   //显示登录员工的组织名字
            }
            //工号
            if(TextUtil.isValid(userDTO.getWorkNumber())){
                user_code.setText(userDTO.getWorkNumber());
                user_code.setSelection(userDTO.getWorkNumber().length());
            }
            //获取该用户已有的角色
            if(null!=userDTO.getId()){
                // false loads this clerk's roles, which are shown through showUserRolesListView.
                // The role click passes true to load the roles the login user can assign.
                mPresenter.getRoles(userDTO.getId(),false);
            }
        }
    }

    //获取验证码成功后操作
    @Override
    public void getMessageSuccess() {
        message_password.setHint(getString(R.string.hint_message_password));
    }

    /*
	 * 设置图标
	 */
    public void showIcon(final String url) {
        // Posted to the main looper because onImageChosen calls this from a background thread.
        // skipMemoryCache stops Glide from showing a cached image for the same URL.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Glide.with(NewPersonActivity.this)
                        .load(url).asBitmap()
                        .placeholder(R.mipmap.header_icon)
                        .error(R.mipmap.header_icon)
                        .skipMemoryCache(true)
                        .into(roundedImageView);
            }
        });
    }

    @Override
    public void setPresenter(NewPersonContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @OnClick({R.id.roundedImageView,R.id.get_message_password,R.id.reset_password,R.id.player})
    public void onClick(View view) {
        // Handles the four ids bound in the ViewBinder; any other id does nothing.
        switch (view.getId()) {
            case R.id.roundedImageView:
                selectOrTakePicture();
                break;
            case R.id.get_message_password:
                // The trimmed number must be non-empty and exactly 11 characters long. For
                // example, "138 0000 0000" is 13 characters, because trim keeps inner spaces, so
                // it is rejected.
                String storemobile = mobile.getText().toString().trim();
                if(StringUtils.isEmpty(storemobile)){
                    showMessage(getString(R.string.input_phone));
                }else{
                    if(!(storemobile.length()==11)){
                        showMessage(getString(R.string.input_phone_format));
                    }else{
                        mPresenter.getMessagePassword(storemobile);
                        // The countdown starts as soon as the request is made, not when it
                        // succeeds.
                        timeCount.start();
                        isTimeCount = true;
                    }
                }
                break;
            case R.id.reset_password:
                showResetPasswordPopWindow();
                break;
            case R.id.player:
                //点击角色时，
                if (null != mPresenter.getLoginUserRoleData() && mPresenter.getLoginUserRoleData().size() > 0) {
                    showChooseRolesPopWindow(mPresenter.getLoginUserRoleData());
                } else {
                    String workingOrgId = null;
                    LoginUser loginUser = mPresenter.getLoginUser();
                    if (null != loginUser) {
                        if (loginUser.getId() != null) {
                            // The value passed is the login user's id; if there is no login user
                            // or no id, null is passed.
                            workingOrgId = loginUser.getId();   //登录用户id
                        }
                    }
                    mPresenter.getRoles(workingOrgId,true);
                }
                break;
            default:
                break;
        }
    }

    //保存：新增或编辑店员
    @Override
    public void onRightIconClick() {
        super.onRightIconClick();
        String message ;
        // When the clerk is disabled, save does nothing; the save button is also hidden in that
        // state.
        if(!mPresenter.isforbiden()){
            if(mPresenter.isCreatePerson()){
                //新增店员
                message = "确定新增该店员吗?";
                // The confirmation dialog appears only after canSubmit has checked every field and
                // filled mCreateStoreClerk.
                if(canSubmit()){
                    DialogUtils.confirmDialog(NewPersonActivity.this, getString(R.string.tips), message, new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            upload(mCreateStoreClerk);
                            DialogUtils.closeLoadingDialog();
                        }
                    });
                }
            }else{
                //编辑店员
                message = "确定编辑保存该店员吗?";
                // In edit mode the name and work number are copied without checks; only a
                // non-empty role list is required.
                mUpdateStoreClerkDTO.setRealName(name.getText().toString().trim());
                mUpdateStoreClerkDTO.setWorkNumber(user_code.getText().toString().trim());
                if(mPresenter.getRoleIds().size() == 0){
                    showMessage(getString(R.string.hint_player));
                }else{
                    mUpdateStoreClerkDTO.setRoleIds(mPresenter.getRoleIds());
                    DialogUtils.confirmDialog(NewPersonActivity.this, getString(R.string.tips), message, new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            update(mUpdateStoreClerkDTO);
                            DialogUtils.closeLoadingDialog();
                        }
                    });
                }
            }
        }
    }

    /**
     * 判断是否可以提交,且封装实体
     */
    private boolean canSubmit(){
        // Fields are checked in this order: name, mobile, code, password pair, roles,
        // organisation. The first failure shows its message and returns false.
        mCreateStoreClerk = new CreateStoreClerkDTO();

        //输入名字
        if (TextUtils.isEmpty(name.getText().toString().trim())){
            showMessage(getString(R.string.hint_name));
            return false;
        }else{
            mCreateStoreClerk.setRealName(name.getText().toString().trim());
        }

        //输入手机号
        String storemobile = mobile.getText().toString().trim();
        if(StringUtils.isEmpty(storemobile)){
            showMessage(getString(R.string.input_phone));
            return false;
        }else{
            if(!(storemobile.length()==11)){
                showMessage(getString(R.string.input_phone_format));
                return false;
            }else{
                mCreateStoreClerk.setMobile(storemobile);
                // The account username is set to the mobile number.
                mCreateStoreClerk.setUsername(storemobile); //手机号与账号一致
            }
        }

        //验证码
        if (TextUtils.isEmpty(message_password.getText().toString().trim())){
            showMessage(getString(R.string.hint_message_password));
            return false;
        }else{
            mCreateStoreClerk.setCaptcha(message_password.getText().toString().trim());
        }

        //输入登入密码
        if (TextUtils.isEmpty(login_password.getText().toString().trim())){
            showMessage(getString(R.string.hint_password2));
            return false;
        }else{
            if(TextUtils.isEmpty(sure_password.getText().toString().trim())){
                showMessage(getString(R.string.hint_sure_password));
                return false;
            }else if(!login_password.getText().toString().trim().equals(sure_password.getText().toString().trim())){
                showMessage(getString(R.string.password_not_same));
                return false;
            } else{
                //输入密码均相同时
                mCreateStoreClerk.setPassword(login_password.getText().toString().trim());
                mCreateStoreClerk.setConfirmPassword(sure_password.getText().toString().trim());
            }
        }

        //输入角色
        if (mPresenter.getRoleIds().size() == 0) {
            showMessage(getString(R.string.hint_player));
            return false;
        }else{
            //获取角色
            mCreateStoreClerk.setRoleIds(mPresenter.getRoleIds());
            //输入工号，可非输入
            if(TextUtil.isValid(user_code.getText().toString().trim())){
                mCreateStoreClerk.setWorkNumber(user_code.getText().toString().trim());
            }
            //获取组织id
            String workingOrgId = null;
            LoginUser loginUser = mPresenter.getLoginUser();
            // The org id comes from the login user's working org; without it the clerk cannot be
            // created and an error is shown.
            if (null != loginUser && null != loginUser.getWorkingOrg()){
                if(TextUtil.isValid(loginUser.getWorkingOrg().getId())) {
                    workingOrgId = loginUser.getWorkingOrg().getId();   //登录用户所属组织id
                }
            }

            if(TextUtils.isEmpty(workingOrgId)){
                showMessage(getString(R.string.get_org_fail));
                return false;
            }else{
                mCreateStoreClerk.setOrgId(workingOrgId);
            }
        }
        return true;
    }

    /**
     * 新增店员信息
     */
    private void upload(final CreateStoreClerkDTO createStoreClerk) {
        // getUploadSuccessUrl is read right after uploadIcon returns, so this relies on uploadIcon
        // finishing its request before returning. Running on a new thread keeps that wait off the
        // UI thread.
        new Thread(){
            @Override
            public void run() {
                if(TextUtil.isValid(uploadUrl)){
                    showProgressDialog();
                    File file = new File(uploadUrl);
                    // The file is always sent as image/png under the form field "file", whatever
                    // its real format.
                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                    mPresenter.uploadIcon(body);
                    if(TextUtil.isValid(mPresenter.getUploadSuccessUrl())){
                        createStoreClerk.setAvatar(mPresenter.getUploadSuccessUrl());
                        mPresenter.addNewClerk(createStoreClerk);
                    }else{
                        // When the upload gives no URL, the clerk is not created; the progress
                        // dialog is closed and an error is shown.
                        hideProgressDialog();
                        showErrorMessage(getString(R.string.upload_fail));
                    }

                }else{
                    mPresenter.addNewClerk(createStoreClerk);
                }

            }
        }.start();
    }

    /**
     * 编辑人员信息  店员的编辑
     */
    private void update(final UpdateStoreClerkDTO updateStoreClerkDTO) {
        new Thread(){
            @Override
            public void run() {
                // The same avatar-first flow as upload, but it ends with updateClerk. With no new
                // image, the avatar copied in showUserDTO is sent unchanged.
                if(TextUtil.isValid(uploadUrl)){
                    showProgressDialog();
                    File file = new File(uploadUrl);
                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                    mPresenter.uploadIcon(body);
                    if(TextUtil.isValid(mPresenter.getUploadSuccessUrl())){
                        updateStoreClerkDTO.setAvatar(mPresenter.getUploadSuccessUrl());
                        mPresenter.updateClerk(updateStoreClerkDTO);
                    }else{
                        hideProgressDialog();
                        showErrorMessage(getString(R.string.upload_fail));
                    }
                }else{
                    mPresenter.updateClerk(updateStoreClerkDTO);
                }

            }
        }.start();
    }


    // 重置密码的窗口
    private void showResetPasswordPopWindow() {
        // The popup fills the window. Tapping its background or cancel closes it, and confirm asks
        // the presenter to reset the password and then closes it.
        View popupView= LayoutInflater.from(this).inflate(R.layout.select_role_bg, null);
        TextView message= (TextView) popupView.findViewById(R.id.message);
        TextView cancel= (TextView) popupView.findViewById(R.id.cancel);
        TextView confirm= (TextView) popupView.findViewById(R.id.confirm);
        // This local root_view is the popup's own root and hides the field of the same name.
        View root_view = popupView.findViewById(R.id.root_view);

        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(popupView);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        message.setText("123456");
        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.resetPassword();
                popupWindow.dismiss();
            }
        });

        popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
    }

    /**
     * 选择角色
     * @param allRoles
     */
    private void showChooseRolesPopWindow(final List<RoleDTO> allRoles) {
        // Same full-window popup pattern as the reset dialog, this time holding a tag view of
        // allRoles for multiple selection.
        View popupView= LayoutInflater.from(this).inflate(R.layout.reset_password_layout, null);
        TextView cancel= (TextView) popupView.findViewById(R.id.cancel);
        TextView confirm= (TextView) popupView.findViewById(R.id.confirm);
        FlowTagView flow_tag_view= (FlowTagView) popupView.findViewById(R.id.flow_tag_view);

        LabelAdapter adapter = new LabelAdapter(this);
        flow_tag_view.setAdapter(adapter);
        // Confirm reads the choices from the isSelect flag of the RoleDTO objects in allRoles.
        adapter.setItems(allRoles);
        View root_view = popupView.findViewById(R.id.root_view);

        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(popupView);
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
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击了确定
                mPresenter.getRoleIds().clear();            //点击确定，清空旧数据
                StringBuffer stringBuffer = new StringBuffer();
                boolean isSelect = false;    //判断用户是否选中了至少一个角色
                for (RoleDTO roleDTO : allRoles) {
                    if (roleDTO.isSelect()) {
                        isSelect = true;
                        stringBuffer.append(roleDTO.getName()+",");
                        mPresenter.getRoleIds().add(roleDTO.getId());
                    }
                }
                if(!isSelect){
                    //未选中任何一个角色，给出提示
                    showMessage(getString(R.string.hint_player));
                    player.setText("");    //清空选中的角色
                }else{
                    // The trailing comma is dropped; for selected roles A and B the buffer holds
                    // "A,B," and the label shows "A,B".
                    String roleNames = stringBuffer.toString().substring(0, stringBuffer.toString().length()-1);
                    player.setText(roleNames);
                    popupWindow.dismiss();
                }
            }
        });

        popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
    }

    //实现imageChooser的ImageChooserListener
    @Override
    public void onImageChosen(final ChosenImage image) {
        // A null image is ignored. Otherwise the work moves to a new thread, so the compression
        // and path update stay off the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(image != null){
                        // 使用最新的图片修改头像
                        new Thread() {
                            @Override
                            public void run() {
                                showProgressDialog();
                                // The thumbnail is compressed before its path is stored in
                                // uploadUrl, so the upload sends the compressed file.
                                PhotoUtils.getCompressPicture(image.getFileThumbnail() ,"0");
                                uploadUrl = image.getFileThumbnail();
                                //将图片赋值到头像上，直接使用本地图片而不是服务器图片
                                String url = new StringBuffer("file://").append(image.getFileThumbnail()).toString();
                                showIcon(url);
                                hideProgressDialog();
                            }
                        }.start();
                }
            }
        });
    }

    @Override
    public void onError(String s) {

    }

    @Override
    public void onImagesChosen(ChosenImages chosenImages) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // Results from both picking and taking a picture go to the chooser only on RESULT_OK;
            // a cancelled pick is ignored.
            case ChooserType.REQUEST_PICK_PICTURE: // ImageChooser 返回
                if (resultCode == RESULT_OK) {
                    imageChooser.doSubmit(requestCode, data);
                }
                break;
            case ChooserType.REQUEST_CAPTURE_PICTURE: // ImageChooser 返回
                if (resultCode == RESULT_OK) {
                    imageChooser.doSubmit(requestCode, data);
                }
                break;

            case REQUEST_CODE: // 请求权限返回
                // Any result other than PERMISSIONS_DENIED opens the chooser.
                if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {     //权限不开启
                    showErrorMessage("您已拒绝拍照权限");
                } else {
                    imageChooser.choose();
                    //有拍照权限的情况
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same countdown cleanup as finishActivity, for when the activity is destroyed without
        // going through it.
        if(null!=timeCount && isTimeCount){
            timeCount.cancel();
            timeCount.onFinish();
        }
    }
}
