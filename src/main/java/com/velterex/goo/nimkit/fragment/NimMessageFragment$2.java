/*
 * Handles the reply to a request about the gift list entry at val$position. On success it removes
 * that entry from giftSendAdapter and refreshes the list, and on error it passes the throwable to
 * ExceptionUtils.
 */
package com.velterex.goo.nimkit.fragment;

import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import io.reactivex.observers.DefaultObserver;

class NimMessageFragment$2 extends DefaultObserver<ResultResponse> {
    final NimMessageFragment this$0;
    final int val$position;

    NimMessageFragment$2(final NimMessageFragment this$0, final int val$position) {
        this.this$0 = this$0;
        this.val$position = val$position;
    }

    public void onComplete() {
    }

    public void onError(final Throwable t) {
        // The loading dialog is closed on both the success and error paths, so it does not stay
        // open after a reply.
        DialogLoadingUtil.closeLoadingDialog();
        ExceptionUtils.handleException(t);
    }

    public void onNext(final ResultResponse resultResponse) {
        DialogLoadingUtil.closeLoadingDialog();
        this.this$0.giftSendAdapter.remove(this.val$position);
        this.this$0.giftSendAdapter.notifyDataSetChanged();
    }
}
