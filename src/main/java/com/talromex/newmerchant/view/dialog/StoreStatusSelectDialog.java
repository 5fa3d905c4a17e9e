/*
 * Lets the user choose store delivery options from the StoreSetting.DataBean list, using one of
 * two modes picked by the setting's store status. When the status is true, a radio group gets one
 * button per bean and exactly one bean is marked selected. When it is false, three text toggles
 * are matched to the SELF, EXPRESS and LOGISTICAL values: EXPRESS and LOGISTICAL exclude each
 * other, while SELF toggles on its own. Both modes write the selection straight into the bean
 * objects of the list. Confirm requires at least one selected bean, sends the mode and the same
 * list in an EventStoreStatusUpdate, and closes. setViewSetting relies on views found in init, so
 * init must run first.
 */
package com.talromex.newmerchant.view.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.model.StoreSetting;
import com.talromex.newmerchant.model.event.EventStoreStatusUpdate;

import java.util.List;

public class StoreStatusSelectDialog extends ReDialog {

    TextView title,txt_self,txt_express,txt_logistical;
    RadioGroup radioGroup;
    LinearLayout checkbox_layout;
    /**
     * These hold the same bean objects found in mDataBeanList by value, so the toggle handlers
     * change the list entries directly. Each stays null when no bean has its value.
     */
    StoreSetting.DataBean dataBeanSelf,dataBeanExpress,dataBeanLogistical;

    private Activity activity;
    /**
     * When true, back dismisses directly; nothing here sets it to false.
     */
    private boolean mIsMonitorBackKey = true; // 是否监听返回键，默认监听返回键

    /**
     * The mode flag copied from the setting. It picks radio or toggle layout and is sent back
     * unchanged in the confirm event.
     */
    boolean storeSatus = false;
    /**
     * The list object taken from storeSetting itself. Radio button ids are indexes into it, and
     * confirm counts and sends it.
     */
    List<StoreSetting.DataBean> mDataBeanList;

    public StoreStatusSelectDialog(Activity context, int progressbarlayout, View dialogView) {
        super(context, progressbarlayout, null, dialogView, DialogButtonsStyle.LOADING);
    }

    @Override
    protected int getDialogId() {
        return 0;
    }

    @Override
    protected void closeDialog() {
        if (getOwnerActivity() != null)
            super.onBackPressed();
        else
            dismiss();
    }

    /**
     * A null storeSetting changes nothing, not even the title.
     */
    public void setViewSetting(String titleStr, StoreSetting storeSetting){
        if (storeSetting != null){

            title.setText(titleStr);

            storeSatus = storeSetting.isStoreStatus();
            mDataBeanList = storeSetting.getDataBeanList();

            if (storeSatus) {
                radioGroup.setVisibility(View.VISIBLE);
                checkbox_layout.setVisibility(View.GONE);
                // Each button's id is its list index, so the radio listener can map an id back
                // with mDataBeanList.get; for example, the third bean gets id 2.
                for (int i = 0; i < mDataBeanList.size(); i++) {
                    StoreSetting.DataBean dataBean = mDataBeanList.get(i);

                    // Buttons are added on each call, and the group's existing children are not
                    // removed.
                    RadioButton radioButton = new RadioButton(activity);
                    radioButton.setText(dataBean.getName());
                    radioButton.setPadding(0, 30, 30, 30);
                    radioButton.setId(i);
                    if (dataBean.isSelect()) {
                        radioButton.setChecked(true);
                    }
                    radioGroup.addView(radioButton);
                }
            } else {

                // One pair of drawables is shared by all three toggles, so their bounds only need
                // setting once.
                final Drawable dwLeftSelect = activity.getResources().getDrawable(R.mipmap.button_select);
                final Drawable dwLeftUnSelect = activity.getResources().getDrawable(R.mipmap.button_unselect);
                // / 这一步必须要做,否则不会显示.
                dwLeftSelect.setBounds(0, 0, dwLeftSelect.getMinimumWidth(), dwLeftSelect.getMinimumHeight());
                dwLeftUnSelect.setBounds(0, 0, dwLeftUnSelect.getMinimumWidth(), dwLeftUnSelect.getMinimumHeight());

                radioGroup.setVisibility(View.GONE);
                checkbox_layout.setVisibility(View.VISIBLE);

                for (int i = 0; i < mDataBeanList.size(); i++) {
                    StoreSetting.DataBean dataBean = mDataBeanList.get(i);

                    // Values are compared with the TransType constants' toString, and each bean's
                    // value must be non-null here. A bean with any other value gets no toggle.
                    if (dataBean.getValue().equals(Constant.TransType.SELF.toString())) {
                        dataBeanSelf = dataBean;
                        txt_self.setVisibility(View.VISIBLE);

                        if (dataBean.isSelect()) {
                            txt_self.setCompoundDrawables(dwLeftSelect, null, null, null);
                        } else {
                            txt_self.setCompoundDrawables(dwLeftUnSelect, null, null, null);
                        }
                    }
                    if (dataBean.getValue().equals(Constant.TransType.EXPRESS.toString())) {
                        dataBeanExpress = dataBean;
                        txt_express.setVisibility(View.VISIBLE);

                        if (dataBean.isSelect()) {
                            txt_express.setCompoundDrawables(dwLeftSelect, null, null, null);
                        } else {
                            txt_express.setCompoundDrawables(dwLeftUnSelect, null, null, null);
                        }
                    }
                    if (dataBean.getValue().equals(Constant.TransType.LOGISTICAL.toString())) {
                        dataBeanLogistical = dataBean;
                        txt_logistical.setVisibility(View.VISIBLE);

                        if (dataBean.isSelect()) {
                            txt_logistical.setCompoundDrawables(dwLeftSelect, null, null, null);
                        } else {
                            txt_logistical.setCompoundDrawables(dwLeftUnSelect, null, null, null);
                        }
                    }
                }

                // A click listener is attached only for values that were found, since the handlers
                // dereference the matching bean.
                if (dataBeanSelf != null){
                    txt_self.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // SELF toggles freely and never affects the other two options.
                            if (dataBeanSelf.isSelect()){
                                dataBeanSelf.setSelect(false);
                                txt_self.setCompoundDrawables(dwLeftUnSelect, null, null, null);
                            }else {
                                dataBeanSelf.setSelect(true);
                                txt_self.setCompoundDrawables(dwLeftSelect, null, null, null);
                            }
                        }
                    });
                }
                if (dataBeanExpress != null){
                    txt_express.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dataBeanExpress.isSelect()){
                                dataBeanExpress.setSelect(false);
                                txt_express.setCompoundDrawables(dwLeftUnSelect, null, null, null);
                            }else {
                                // Turning EXPRESS on first turns LOGISTICAL off. For example, with
                                // LOGISTICAL on, tapping EXPRESS leaves EXPRESS on and LOGISTICAL
                                // off. Tapping an option that is already on just turns it off, so
                                // neither may be left selected.
                                if (dataBeanLogistical != null){
                                    dataBeanLogistical.setSelect(false);
                                    txt_logistical.setCompoundDrawables(dwLeftUnSelect, null, null, null);
                                }

                                dataBeanExpress.setSelect(true);
                                txt_express.setCompoundDrawables(dwLeftSelect, null, null, null);
                            }
                        }
                    });
                }
                if (dataBeanLogistical != null){
                    txt_logistical.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dataBeanLogistical.isSelect()){
                                dataBeanLogistical.setSelect(false);
                                txt_logistical.setCompoundDrawables(dwLeftUnSelect, null, null, null);
                            }else {
                                // This mirrors the EXPRESS handler: turning LOGISTICAL on clears
                                // EXPRESS.
                                if (dataBeanExpress != null){
                                    dataBeanExpress.setSelect(false);
                                    txt_express.setCompoundDrawables(dwLeftUnSelect, null, null, null);
                                }

                                dataBeanLogistical.setSelect(true);
                                txt_logistical.setCompoundDrawables(dwLeftSelect, null, null, null);
                            }
                        }
                    });
                }

            }

        }
    }

    @Override
    public void onClose() {
        closeDialog();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void init(Activity activity, DialogButtonsStyle dialogButtonsStyle) {
        super.init(activity, dialogButtonsStyle);
        this.activity = activity;
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        // Sets the window's layout params to the full screen width and height from DensityUtil,
        // with a semi-transparent black background.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        int screenW = DensityUtil.getScreenW(activity);
        lp.width = (int) (screenW); // 宽度
        int screenH = DensityUtil.getScreenH(activity);
        lp.height = (int) screenH; // 高度
        // 设置半透明
        window.setBackgroundDrawableResource(R.color.alph_60_black);


        title = (TextView) mDialogView.findViewById(R.id.title);
        radioGroup = (RadioGroup) mDialogView.findViewById(R.id.radioGroup);
        checkbox_layout = (LinearLayout) mDialogView.findViewById(R.id.checkbox_layout);
        txt_self = (TextView) mDialogView.findViewById(R.id.txt_self);
        txt_express = (TextView) mDialogView.findViewById(R.id.txt_express);
        txt_logistical = (TextView) mDialogView.findViewById(R.id.txt_logistical);
        TextView cancel = (TextView) mDialogView.findViewById(R.id.cancel);
        TextView confirm = (TextView) mDialogView.findViewById(R.id.confirm);

        RelativeLayout root_view = (RelativeLayout) mDialogView.findViewById(R.id.root_view);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose();
            }
        });
        // Tapping the root layout, outside children with their own click handling, closes the
        // dialog like cancel.
        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose();
            }
        });
        // checkedId is the list index set when the buttons were built. That bean is marked
        // selected and the rest are cleared, but beans whose value equals the chosen one's are
        // skipped and keep their state.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                StoreSetting.DataBean mdataBean = mDataBeanList.get(checkedId);
                mdataBean.setSelect(true);

                for (StoreSetting.DataBean dataBean : mDataBeanList) {
                    if (mdataBean.getValue().equals(dataBean.getValue())) {
                        continue;
                    }
                    dataBean.setSelect(false);
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The count works for both modes because both keep their choice in the beans. For
                // example, SELF and EXPRESS on gives total 2 and the event is sent; nothing on
                // gives 0 and shows the toast.
                int total = 0;
                for (StoreSetting.DataBean dataBean : mDataBeanList) {
                    if (dataBean.isSelect()) {
                        total += 1;
                    }
                }
                if (total == 0) {
                    Toast.makeText(activity, activity.getString(R.string.please_select), Toast.LENGTH_SHORT).show();
                } else {
                    EventStoreStatusUpdate eventStoreStatusUpdate = new EventStoreStatusUpdate();
                    eventStoreStatusUpdate.setStoreStatus(storeSatus);
                    // The event carries the same list object, so its beans are the ones the dialog
                    // just changed.
                    eventStoreStatusUpdate.setDataBeanList(mDataBeanList);
                    // The listener runs before closing and must already be set.
                    onConfirmClickListener.onConfirmClick(eventStoreStatusUpdate);
                    onClose();
                }
            }
        });

    }

    /**
     * 监听 返回键
     */
    @Override
    public void onBackPressed() {
        // Because mIsMonitorBackKey is never cleared, back always dismisses here.
        if (mIsMonitorBackKey)
            dismiss();
        else
            super.onBackPressed();
    }

    public void dismiss() {
        super.dismiss();
    }

    private OnConfirmClickListener onConfirmClickListener;

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(EventStoreStatusUpdate eventStoreStatusUpdate);
    }
}
