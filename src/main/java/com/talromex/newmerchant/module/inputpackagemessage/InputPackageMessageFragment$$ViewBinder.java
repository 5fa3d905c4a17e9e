/*
 * Connects the package-entry fragment's layout to its fields and its click handler. bind looks up
 * each required view by id in source, casts five of them and stores them on the fragment. It
 * attaches debouncing listeners that send taps on the company text, both scan icons and the submit
 * button to the fragment's single onClick. unbind clears the five stored fields so the fragment
 * keeps no view references afterwards. bind needs the layout already inflated, since every lookup
 * is required.
 */
package com.talromex.newmerchant.module.inputpackagemessage;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;

/**
 * fragment的layout的控件和变量的绑定
 */
public class InputPackageMessageFragment$$ViewBinder<T extends InputPackageMessageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string goes into the error findRequiredView reports when the id is
        // missing from source.
        view = finder.findRequiredView(source, R.id.package_number_ed, "field 'package_number_ed'");
        target.package_number_ed = finder.castView(view, R.id.package_number_ed, "field 'package_number_ed'");

        view = finder.findRequiredView(source, R.id.phone_number_ed, "field 'phone_number_ed'");
        target.phone_number_ed = finder.castView(view, R.id.phone_number_ed, "field 'phone_number_ed'");

        view = finder.findRequiredView(source, R.id.get_package_number, "field 'get_package_number'");
        target.get_package_number = finder.castView(view, R.id.get_package_number, "field 'get_package_number'");

        view = finder.findRequiredView(source, R.id.layout_package_company, "field 'layout_package_company'");
        target.layout_package_company = finder.castView(view, R.id.layout_package_company, "field 'layout_package_company'");

        // This view is both stored and clickable, so its description names both the field and the
        // method.
        view = finder.findRequiredView(source, R.id.txt_package_company, "field 'txt_package_company' and method 'onClick'");
        target.txt_package_company = finder.castView(view, R.id.txt_package_company, "field 'txt_package_company'");
        // DebouncingOnClickListener ignores repeat taps that arrive before it re-enables itself on
        // the main thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });

        // The scan icons and the submit button are not stored on the fragment; only their
        // listeners refer to them, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.package_number_im, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.phone_number_im, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.submit, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Only the five stored fields are nulled; the listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.package_number_ed = null;
        target.phone_number_ed = null;
        target.get_package_number = null;
        target.layout_package_company = null;
        target.txt_package_company = null;
    }
}
