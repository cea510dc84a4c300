package com.velterex.goo.widget;

import android.content.Context;import android.util.AttributeSet;
public class CustomTagFlowLayout extends com.zhy.view.flowlayout.FlowLayout { public CustomTagFlowLayout(Context c, AttributeSet a){super(c,a);} }
