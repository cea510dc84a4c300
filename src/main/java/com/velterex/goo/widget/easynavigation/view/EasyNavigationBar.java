package com.velterex.goo.widget.easynavigation.view;
import android.content.Context;import android.util.AttributeSet;import android.widget.LinearLayout;
public class EasyNavigationBar extends LinearLayout { public EasyNavigationBar(Context c, AttributeSet a){super(c,a);} }
