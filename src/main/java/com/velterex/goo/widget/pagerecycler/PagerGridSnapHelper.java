package com.velterex.goo.widget.pagerecycler;
import androidx.recyclerview.widget.SnapHelper;
public abstract class PagerGridSnapHelper extends SnapHelper { }
