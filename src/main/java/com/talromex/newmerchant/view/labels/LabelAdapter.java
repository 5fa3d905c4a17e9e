/*
 * Binds a list of RoleDTO objects to label TextViews for FlowTagView: setItems keeps the given
 * list itself and notifies observers, and each bound label toggles and restyles its own role on
 * tap. Selection lives in the RoleDTO objects, so whoever holds the list reads the choices from
 * it.
 */
package com.talromex.newmerchant.view.labels;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.model.swagger.RoleDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags for choosing roles: one tag per role showing its name. Tapping a tag flips the role's
 * select flag, and the tag shows the theme background while selected.
 */
public class LabelAdapter extends BaseAdapter {

    private Context context;
    private List<RoleDTO> items = new ArrayList<RoleDTO>();

    public LabelAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<RoleDTO> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public RoleDTO getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TextView label;
        // A reused label keeps the size and padding it got when created; only text, style and
        // listener are bound again.
        if (convertView instanceof TextView) {
            label = (TextView) convertView;
        } else {
            label = new TextView(context);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            label.setGravity(Gravity.CENTER);
            int horizontal = DensityUtil.dip2px(context, 12);
            int vertical = DensityUtil.dip2px(context, 6);
            label.setPadding(horizontal, vertical, horizontal, vertical);
        }
        final RoleDTO role = items.get(position);
        label.setText(role.getName());
        showSelected(label, role.isSelect());
        // Set on every bind so a reused label toggles its current role. The tap restyles the label
        // directly without notifyDataSetChanged, so FlowTagView does not rebuild its tags.
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                role.setSelect(!role.isSelect());
                showSelected(label, role.isSelect());
            }
        });
        return label;
    }

    private void showSelected(TextView label, boolean selected) {
        // Selected: theme background with white text; otherwise gray background with black text.
        label.setBackgroundResource(selected ? R.drawable.theme_round_bg : R.drawable.gray_round_bg);
        label.setTextColor(ContextCompat.getColor(context, selected ? R.color.white : R.color.black_text));
    }
}
