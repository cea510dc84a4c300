package com.velterex.goo.widget.library.base.mvp;

/**
 * Marker interface for views; it declares no methods.
 */
public interface BaseView {
}
