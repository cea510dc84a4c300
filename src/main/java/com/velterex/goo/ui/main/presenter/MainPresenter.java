/*
 * Keeps the given view and a CompositeDisposable; subscribe starts no work, and unSubscribe
 * empties the container.
 */
package com.velterex.goo.ui.main.presenter;

import com.velterex.goo.ui.main.contract.MainContract;

import io.reactivex.disposables.CompositeDisposable;

public class MainPresenter implements MainContract.Presenter {

    private MainContract.View mView;
    private CompositeDisposable mDisposable;

    public MainPresenter(MainContract.View view) {
        this.mView = view;
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear disposes every subscription added so far but keeps the container usable, so
        // subscribe can run again afterwards.
        mDisposable.clear();
    }
}
