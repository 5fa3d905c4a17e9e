/*
 * Callback a dialog calls when the user confirms an update.
 */
package com.talromex.gomorelibrary.update.callback;

/**
 * desc : 更新弹窗提交回调
 */
public interface CommitClickListener {
    void onCommitClick();
}
