/*
 * Static helpers called from the record screens' request callbacks, so both screens settle
 * pull-to-refresh and load-more state the same way.
 */
package com.talromex.newmerchant.module.rewardpoint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newmerchant.view.refresh.JdRefreshLayout;

import java.util.List;

/**
 * 描述:返点明细、奖励记录共用的分页显示。第一页替换列表并结束下拉刷新，后续页追加，不足一页说明已是最后一页。
 */
class RecordPages {

    /**
     * Example with pageSize 15: a load-more page of 15 rows keeps load-more open, while a page of
     * 7 ends it. The first-page branch does not check the size.
     */
    static <T> void showPage(BaseQuickAdapter<T, ?> adapter, JdRefreshLayout refresh, List<T> records,
                             boolean isLoadMore, int pageSize) {
        if (isLoadMore) {
            adapter.addData(records);
            if (records.size() < pageSize) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            adapter.setNewData(records);
            refresh.refreshComplete();
        }
    }

    /**
     * 这一页没取到：上拉的显示加载失败（调用方回退页码，下次上拉再取同一页），下拉的结束刷新
     */
    static void showPageError(BaseQuickAdapter<?, ?> adapter, JdRefreshLayout refresh, boolean isLoadMore) {
        if (isLoadMore) {
            adapter.loadMoreFail();
        } else {
            refresh.refreshComplete();
        }
    }
}
