/*
 * Butter Knife-style binding for AlbumActivity: the constructors find the photo grid, the tips
 * text and the right header text by id in the given root, which defaults to the window's decor
 * view, and assign them to the activity's fields; a view that is missing or of the wrong type
 * makes the lookup fail. unbind nulls those fields again.
 */
package com.velterex.goo.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class AlbumActivity_ViewBinding implements Unbinder {
  private AlbumActivity target;

  public AlbumActivity_ViewBinding(AlbumActivity target) {
    // Defaults the search root to the activity's decor view, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumActivity_ViewBinding(AlbumActivity target, View source) {
    this.target = target;

    target.rlvPhotoContainer = Utils.findRequiredViewAsType(source, R.id.rlv_act_album_photo, "field 'rlvPhotoContainer'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_act_album_tips, "field 'tvTips'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_headerview_right_txt, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvPhotoContainer = null;
    target.tvTips = null;
    target.tvRight = null;
  }
}
