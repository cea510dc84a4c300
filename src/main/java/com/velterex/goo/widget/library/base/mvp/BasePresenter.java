/*
 * Presenter contract: base screens call subscribe during setup and unSubscribe at teardown.
 */
package com.velterex.goo.widget.library.base.mvp;

public interface BasePresenter {

    /**
     * 订阅
     */
    void subscribe();

    /**
     * 退订
     */
    void unSubscribe();

}
