/*
 * Builds its row in code, a small spinner then the status text, and is driven by PtrFrameLayout
 * through the PtrUIHandler callbacks: reset and prepare restore the idle look, begin shows the
 * spinner, complete hides it, and position changes swap the text while the finger drags.
 */
package com.talromex.newmerchant.view.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talromex.gomorelibrary.utils.DensityUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Header of JdRefreshLayout: a line of text that follows the pull ("下拉刷新" until the pull is
 * far enough, then "松开刷新"), and a spinner with "正在刷新..." while the refresh runs, ending
 * with "刷新完成".
 */
public class JdRefreshHeader extends LinearLayout implements PtrUIHandler {

    private ProgressBar progressBar;
    private TextView tvStatus;

    public JdRefreshHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 60dp serves as both the layout height and the minimum height.
        int height = DensityUtil.dip2px(context, 60);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        setMinimumHeight(height);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        LayoutParams progressParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        progressParams.rightMargin = DensityUtil.dip2px(context, 8);
        addView(progressBar, progressParams);

        tvStatus = new TextView(context);
        tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvStatus.setTextColor(Color.parseColor("#666666"));
        addView(tvStatus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Must follow the creation of both children, which it reads.
        resetView();
    }

    private void resetView() {
        progressBar.setVisibility(View.GONE);
        tvStatus.setText("下拉刷新");
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetView();
    }

    /**
     * A new pull starts from the idle text even if the last one ended on the completion text.
     */
    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        resetView();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        progressBar.setVisibility(View.VISIBLE);
        tvStatus.setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        progressBar.setVisibility(View.GONE);
        tvStatus.setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Only a drag still in progress changes the text; a release or a running refresh leaves
        // it.
        if (status != PtrFrameLayout.PTR_STATUS_PREPARE || !isUnderTouch) {
            return;
        }
        int offsetToRefresh = frame.getOffsetToRefresh();
        int currentPos = ptrIndicator.getCurrentPosY();
        int lastPos = ptrIndicator.getLastPosY();
        // Changes the text only when the last and current positions lie on opposite sides of the
        // refresh offset. With an offset of 100, going from 95 to 105 shows the release text and
        // from 105 to 98 the pull text; a step landing exactly on 100 is picked up by the next
        // step.
        if (currentPos < offsetToRefresh && lastPos >= offsetToRefresh) {
            tvStatus.setText("下拉刷新");
        } else if (currentPos > offsetToRefresh && lastPos <= offsetToRefresh) {
            tvStatus.setText("松开刷新");
        }
    }
}
