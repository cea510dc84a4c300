/*
 * Receives the result of a gift coin consumption for val$item and passes its code and message to
 * the fragment's dealConsumeGiftCoinRes. On either success or error, it closes the loading dialog
 * and sets isGiftItemClickAble back to true.
 */
package com.velterex.goo.nimkit.fragment;

import com.velterex.goo.model.ConsumeResBean;
import com.velterex.goo.model.GiftVoBean;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import io.reactivex.observers.DefaultObserver;

class NimMessageFragment$3 extends DefaultObserver<ResultResponse<ConsumeResBean>> {
    final NimMessageFragment this$0;
    final GiftVoBean val$item;

    NimMessageFragment$3(final NimMessageFragment this$0, final GiftVoBean val$item) {
        this.this$0 = this$0;
        this.val$item = val$item;
    }

    public void onComplete() {
    }

    public void onError(final Throwable t) {
        DialogLoadingUtil.closeLoadingDialog();
        ExceptionUtils.handleException(t);
        // Clicks are re-enabled after a failure as well, which keeps the gift list usable after a
        // failed request.
        this.this$0.isGiftItemClickAble = true;
    }

    public void onNext(final ResultResponse<ConsumeResBean> resultResponse) {
        DialogLoadingUtil.closeLoadingDialog();
        // Only code and msg are forwarded here, and the response body is not read.
        this.this$0.dealConsumeGiftCoinRes(resultResponse.code, resultResponse.msg, this.val$item);
        this.this$0.isGiftItemClickAble = true;
    }
}
