/*
 * Binds the refresh layout, the empty-state image and the flash-sale list of
 * GroupAndSecondKillFragment to their layout views, and clears them on unbind. Each lookup uses
 * findRequiredView, so a missing view id makes the bind fail with the quoted field name in the
 * message.
 */
package com.talromex.newmerchant.module.main.saleactivity.groupsecondkill;

import android.view.View;

import com.talromex.newmerchant.R;

public class GroupAndSecondKillFragment$$ViewBinder<T extends com.talromex.newmerchant.module.main.saleactivity.groupsecondkill.GroupAndSecondKillFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdRefreshLayout'");
        target.jdRefreshLayout = finder.castView(view, R.id.jdly_pull_up, "field 'jdRefreshLayout'");
        view = finder.findRequiredView(source, R.id.no_data, "field 'no_data'");
        target.no_data = finder.castView(view, R.id.no_data, "field 'no_data'");
        view = finder.findRequiredView(source, R.id.second_kill, "field 'second_kill'");
        target.second_kill = finder.castView(view, R.id.second_kill, "field 'second_kill'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the refresh layout here is what lets showGroupContet and showSecondKillContent
        // in the fragment recognise late responses and drop them.
        target.jdRefreshLayout = null;
        target.no_data = null;
        target.second_kill = null;
    }
}
