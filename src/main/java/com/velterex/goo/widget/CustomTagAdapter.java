package com.velterex.goo.widget;

public abstract class CustomTagAdapter<T> { public CustomTagAdapter(java.util.List<T> l){} }
