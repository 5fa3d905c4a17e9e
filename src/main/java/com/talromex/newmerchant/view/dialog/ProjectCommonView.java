/*
 * Static helper that shows a list of strings in an AlertDialog and reports the tapped index to a
 * ProjectListListener. The list is inflated from popupwindow_listview, laid out with a
 * MyLinearLayoutManager and filled by an OnlyStringAdapter. The dialog closes on an outside touch
 * or after a selection.
 */
package com.talromex.newmerchant.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.view.MyLinearLayoutManager;

import java.util.List;

public class ProjectCommonView {

    /*
     * 从字符串列表中选择一项
     * */
    public static void selectStrings(Activity activity, List<String> selectString, ProjectListListener listListener) {
        // Same as the titled variant but with no title, so the layout's title view keeps its
        // default text.
        selectStrings(activity, selectString, null, listListener);
    }


    /*
     * 从字符串列表中选择一项，可带标题
     * */
    public static void selectStrings(Activity activity, List<String> selectString, String title, ProjectListListener listListener) {
        // A null list shows nothing and the listener is never called; an empty list still opens an
        // empty dialog.
        if (selectString != null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.popupwindow_listview, null, false);
            TextView txt_title = (TextView) layout.findViewById(R.id.txt_title);
            RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.list_view);
            String str = title;
            if (txt_title != null && str != null) {
                txt_title.setText(str);
            }

            OnlyStringAdapter onlyStringAdapter = new OnlyStringAdapter(selectString);
            MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(activity);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(onlyStringAdapter);
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(layout);
            final AlertDialog show = builder.create();
            show.setCanceledOnTouchOutside(true);
            show.show();
            onlyStringAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position is the index into selectString, so tapping the second row reports
                    // 1, and then the dialog is dismissed.
                    listListener.selectPosition(position);
                    show.dismiss();
                }
            });
        }

    }


    public interface ProjectListListener {
        void selectPosition(int position);
    }


}
