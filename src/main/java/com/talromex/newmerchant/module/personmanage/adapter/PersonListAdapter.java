/*
 * Renders each user in item_person_list with avatar, formatted name, mobile and creation time,
 * falling back to a no-data string when a field fails TextUtil.isValid. The isForbadden flag is
 * fixed at construction. It shows or hides the status view and is passed on when the edit button
 * opens the person editor, so the same adapter serves lists built with true or false. The edit
 * button appears only when the current user holds the mall:store_clerk:update permission.
 */
package com.talromex.newmerchant.module.personmanage.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.base.Permissions;
import com.talromex.newmerchant.model.swagger.UserDTO;
import com.talromex.newmerchant.utils.TextUtil;

import java.util.List;

public class PersonListAdapter extends BaseQuickAdapter<UserDTO, BaseViewHolder> {
    private Activity activity;

    /**
     * Set once in the constructor and read on every bind, so switching list mode needs a new
     * adapter.
     */
    private boolean isForbadden;

    public PersonListAdapter(Activity activity, List<UserDTO> userDTOS,boolean isForbadden) {
        super(R.layout.item_person_list, userDTOS);
        this.activity = activity;
        this.isForbadden = isForbadden;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UserDTO userDTO) {
        TextView name = (TextView) baseViewHolder.getView(R.id.name);
        TextView status = (TextView) baseViewHolder.getView(R.id.status);
        TextView mobile = (TextView) baseViewHolder.getView(R.id.mobile);
        TextView create_time = (TextView) baseViewHolder.getView(R.id.create_time);
        ImageView roundedImageView = (ImageView) baseViewHolder.getView(R.id.roundedImageView);

        if (isForbadden)
            status.setVisibility(View.VISIBLE);
        else
            status.setVisibility(View.GONE);


        // Glide always gets header_icon as placeholder and error image, so a failed avatar load
        // still shows the default icon; without a valid avatar the default icon itself is loaded.
        if (TextUtil.isValid(userDTO.getAvatar())) {
            Glide.with(activity).load(userDTO.getAvatar()).asBitmap().placeholder(R.mipmap.header_icon).error(R.mipmap.header_icon).into(roundedImageView);
        } else {
            Glide.with(activity).load(R.mipmap.header_icon).asBitmap().placeholder(R.mipmap.header_icon).error(R.mipmap.header_icon).into(roundedImageView);
        }

        if (TextUtil.isValid(userDTO.getRealName()))
            name.setText(String.format(activity.getString(R.string.name_formate),userDTO.getRealName()));
        else
            name.setText(activity.getString(R.string.current_no_data));

        if (TextUtil.isValid(userDTO.getMobile()))
            mobile.setText(userDTO.getMobile());
        else
            mobile.setText(activity.getString(R.string.current_no_data));

        // The time is inserted as-is into create_time_formate; when it is missing, the no-data
        // string fills the same slot, so the same format is used either way.
        if (TextUtil.isValid(userDTO.getCreateTime()))
            create_time.setText(String.format(activity.getString(R.string.create_time_formate),userDTO.getCreateTime()));
        else
            create_time.setText(String.format(activity.getString(R.string.create_time_formate), activity.getString(R.string.current_no_data)));

        // The permission is checked on each bind; the listener opens the editor with this row's
        // id, the list's isForbadden flag and true as the last argument.
        if (Permissions.isHavePermissions("mall:store_clerk:update")) {
            baseViewHolder.setVisible(R.id.txt_edit, true);
            baseViewHolder.getView(R.id.txt_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = userDTO.getId();
                    IntentStart.getInstance().startNewPersonActivity(activity, id, isForbadden, true);
                }
            });
        } else {
            baseViewHolder.setVisible(R.id.txt_edit, false);
        }



    }

}
