/*
 * A Glide listener that shows the fragment's ivRetainImg only when its image loads and hides it
 * when the load fails.
 */
package com.velterex.goo.nimkit.fragment;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class NimMessageFragment$10 implements RequestListener<Drawable> {
    final NimMessageFragment this$0;

    NimMessageFragment$10(final NimMessageFragment this$0) {
        this.this$0 = this$0;
    }

    public boolean onLoadFailed(final GlideException ex, final Object o, final Target<Drawable> target, final boolean b) {
        // Here 8 and 0 are View.GONE and View.VISIBLE, and returning false lets Glide carry on
        // with its normal handling of the target.
        this.this$0.ivRetainImg.setVisibility(8);
        return false;
    }

    public boolean onResourceReady(final Drawable drawable, final Object o, final Target<Drawable> target, final DataSource dataSource, final boolean b) {
        this.this$0.ivRetainImg.setVisibility(0);
        return false;
    }
}
