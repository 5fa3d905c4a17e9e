/*
 * Screen that scans a phone number with a CameraView and hands it to any subscriber on the default
 * EventBus. initalizeViews gives the recycled image view to the camera through its tag and
 * registers a ScanSuccessListener. When the camera reports a number, the activity posts an
 * EventPhone and closes. The back button also closes it, and onDestroy releases the camera.
 */
package com.talromex.newmerchant.module.scanphonenumber;

import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseActivity;
import com.talromex.newmerchant.model.event.EventPhone;
import com.talromex.newmerchant.view.CameraView;
import com.talromex.newmerchant.view.RecycledImageView;

import de.greenrobot.event.EventBus;

public class ScanPhoneNumberActivity extends BaseActivity {

    @Bind(R.id.camera_view)
    CameraView camera_view;
    @Bind(R.id.recycle_image_view)
    RecycledImageView recycle_image_view;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_scan_phone_number;
    }

    @Override
    protected void initalizeViews() {
        // The camera view receives the image view through its tag rather than through a setter.
        camera_view.setTag(recycle_image_view);
        camera_view.setScanListener(new ScanSuccessListener() {
            @Override
            public void getPhone(String phone) {
                EventPhone mEventPhone = new EventPhone();
                mEventPhone.setPhone(phone);
                // The event is posted before finish, so subscribers get the number while this
                // screen is still alive.
                EventBus.getDefault().post(mEventPhone);
                finish();
            }
        });
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @OnClick({R.id.btn_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The camera is released only after super.onDestroy. System.gc merely asks the VM to
        // collect and may be ignored.
        camera_view.release();
        System.gc();
    }

    /**
     * Callback the camera view invokes with the recognised number; it is implemented inline in
     * initalizeViews.
     */
    public interface ScanSuccessListener {
        void getPhone(String phone);
    }
}
