package com.talromex.newmerchant.view.refresh;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh container of the app's lists: a PtrFrameLayout wrapping one content view, with
 * a JdRefreshHeader above it that shows the pull, release and refreshing states. Callers set a
 * PtrHandler to start loading and call refreshComplete() when the data has arrived.
 */
public class JdRefreshLayout extends PtrFrameLayout {

    private JdRefreshHeader header;

    public JdRefreshLayout(Context context) {
        super(context);
        initViews();
    }

    public JdRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public JdRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * The header is added before the inflated content, so once inflation finishes the layout holds
     * the header first and the content second, as PtrFrameLayout expects.
     */
    private void initViews() {
        header = new JdRefreshHeader(getContext());
        // The header is registered both as the view and as the UI handler. Without addPtrUIHandler
        // its text and spinner would never leave the reset state.
        setHeaderView(header);
        addPtrUIHandler(header);
    }
}
