/*
 * Connects a CashierScanActivity to its inflated layout through ButterKnife. bind looks up each
 * view by resource id in the given source, casts it to the type of the matching activity field and
 * stores it. It also puts a debouncing click listener on ten views, and all ten forward to the
 * activity's single onClick. findRequiredView fails when an id is absent, so bind can only run
 * once the layout holding every listed id is in place. unbind clears the twenty view fields, but
 * the click listeners stay attached to the views.
 */
package com.talromex.newmerchant.module.cashierscan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.view.ShoppingCarRecyclerView;

/**
 * The binder is typed on T, so it serves CashierScanActivity and any subclass. The fields it
 * writes have no access modifier on the activity, which is why this class sits in the same
 * package.
 */
public class CashierScanActivity$$ViewBinder<T extends CashierScanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_search, "field 'layout_search'");
        target.layout_search = finder.castView(view, R.id.layout_search, "field 'layout_search'");
        view = finder.findRequiredView(source, R.id.edt_search, "field 'edt_search'");
        target.edt_search = finder.castView(view, R.id.edt_search, "field 'edt_search'");
        view = finder.findRequiredView(source, R.id.img_delete_search, "field 'img_delete_search'");
        target.img_delete_search = finder.castView(view, R.id.img_delete_search, "field 'img_delete_search'");
        view = finder.findRequiredView(source, R.id.txt_scan_code_des, "field 'txt_scan_code_des'");
        target.txt_scan_code_des = finder.castView(view, R.id.txt_scan_code_des, "field 'txt_scan_code_des'");
        // The field is declared as a plain View, so the found view is stored without a cast. It is
        // both a field and a click target, and the listener goes on the same object that was just
        // stored.
        view = finder.findRequiredView(source, R.id.view_floating_shopping_car_bg, "field 'view_floating_shopping_car_bg' and method 'onClick'");
        target.view_floating_shopping_car_bg = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap reaches onClick once. doClick passes the real view on, so
        // onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_bottom_shopping_car, "field 'layout_bottom_shopping_car'");
        target.layout_bottom_shopping_car = finder.castView(view, R.id.layout_bottom_shopping_car, "field 'layout_bottom_shopping_car'");
        view = finder.findRequiredView(source, R.id.layout_shopping_car_list, "field 'layout_shopping_car_list'");
        target.layout_shopping_car_list = finder.castView(view, R.id.layout_shopping_car_list, "field 'layout_shopping_car_list'");
        view = finder.findRequiredView(source, R.id.shopping_car_recycler_view, "field 'shoppingCarRecyclerView'");
        target.shoppingCarRecyclerView = finder.castView(view, R.id.shopping_car_recycler_view, "field 'shoppingCarRecyclerView'");
        // Like the floating background, this view is stored and is also clickable. The listener is
        // set on the view right after the cast, so the field and the click source are the same
        // object.
        view = finder.findRequiredView(source, R.id.img_shopping_car, "field 'img_shopping_car' and method 'onClick'");
        target.img_shopping_car = finder.castView(view, R.id.img_shopping_car, "field 'img_shopping_car'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_all_num, "field 'txt_all_num'");
        target.txt_all_num = finder.castView(view, R.id.txt_all_num, "field 'txt_all_num'");
        view = finder.findRequiredView(source, R.id.txt_total, "field 'txt_total'");
        target.txt_total = finder.castView(view, R.id.txt_total, "field 'txt_total'");
        view = finder.findRequiredView(source, R.id.layout_line, "field 'layout_line'");
        target.layout_line = finder.castView(view, R.id.layout_line, "field 'layout_line'");
        view = finder.findRequiredView(source, R.id.layout_current_add_product, "field 'layout_current_add_product'");
        target.layout_current_add_product = finder.castView(view, R.id.layout_current_add_product, "field 'layout_current_add_product'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.total, "field 'total'");
        target.total = finder.castView(view, R.id.total, "field 'total'");
        view = finder.findRequiredView(source, R.id.number, "field 'number'");
        target.number = finder.castView(view, R.id.number, "field 'number'");
        view = finder.findRequiredView(source, R.id.layout_sub_num, "field 'layout_sub_num'");
        target.layout_sub_num = finder.castView(view, R.id.layout_sub_num, "field 'layout_sub_num'");
        view = finder.findRequiredView(source, R.id.layout_member_price, "field 'layout_member_price'");
        target.layout_member_price = finder.castView(view, R.id.layout_member_price, "field 'layout_member_price'");
        view = finder.findRequiredView(source, R.id.txt_member_price, "field 'txt_member_price'");
        target.txt_member_price = finder.castView(view, R.id.txt_member_price, "field 'txt_member_price'");
        view = finder.findRequiredView(source, R.id.txt_member_priceLabel, "field 'txt_member_priceLabel'");
        target.txt_member_priceLabel = finder.castView(view, R.id.txt_member_priceLabel, "field 'txt_member_priceLabel'");
        // From here on, the eight views are only click sources and are not kept in fields, which
        // is why unbind has nothing to clear for them. They all share the activity's onClick,
        // which tells them apart by id.
        view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_discounts, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_go_to_settlement, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.clear, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_all_product, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_directly_cashier, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.button_sub, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.button_add, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.layout_search = null;
        target.edt_search = null;
        target.img_delete_search = null;
        target.txt_scan_code_des = null;
        target.view_floating_shopping_car_bg = null;
        target.layout_bottom_shopping_car = null;
        target.layout_shopping_car_list = null;
        target.shoppingCarRecyclerView = null;
        target.img_shopping_car = null;
        target.txt_all_num = null;
        target.txt_total = null;
        target.layout_line = null;
        target.layout_current_add_product = null;
        target.title = null;
        target.total = null;
        target.number = null;
        target.layout_sub_num = null;
        target.layout_member_price = null;
        target.txt_member_price = null;
        target.txt_member_priceLabel = null;
    }
}
