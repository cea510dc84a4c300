package com.velterex.goo.widget.pagerecycler;
import androidx.recyclerview.widget.RecyclerView;
public abstract class PagerGridLayoutManager extends RecyclerView.LayoutManager { public PagerGridLayoutManager(int a,int b,int c){} }
