// Stands in for TitleBar (com.hjq.bar.OnTitleBarListener): taps on the bar's three parts.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {

    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
