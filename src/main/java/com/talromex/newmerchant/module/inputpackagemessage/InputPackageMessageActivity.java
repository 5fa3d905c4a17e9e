/*
 * Hosts a single InputPackageMessageFragment: initalizeViews creates it once and adds it under the
 * tag input_package_message. Activity results are passed on to the fragment, which is how it
 * learns the outcome of the camera permission request it starts against this activity.
 */
package com.talromex.newmerchant.module.inputpackagemessage;

import android.content.Intent;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseSwipeBackActivity;

public class InputPackageMessageActivity extends BaseSwipeBackActivity {

    private InputPackageMessageFragment inputPackageMessageFragment;

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_input_package_message;
    }

    @Override
    protected void initalizeViews() {
        if(inputPackageMessageFragment == null){
            inputPackageMessageFragment = InputPackageMessageFragment.getInstance();
            replaceFragment(inputPackageMessageFragment, false, "input_package_message");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(inputPackageMessageFragment != null){
            inputPackageMessageFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
