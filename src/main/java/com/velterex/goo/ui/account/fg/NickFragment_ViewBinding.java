/*
 * Connects a NickFragment to its view. The name field is found, cast to EditText and stored, and a
 * TextWatcher forwards each afterTextChanged to onNickChanged. The ensure text is stored and wired
 * through a debouncing click listener to ensureNick. unbind runs once: it clears the fragment's
 * fields, removes the watcher and the click listener, and drops its own references.
 */
package com.velterex.goo.ui.account.fg;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class NickFragment_ViewBinding implements Unbinder {
  private NickFragment target;

  private View etNickView;
  private TextWatcher etNickTextWatcher;
  private View ensureView;

  public NickFragment_ViewBinding(final NickFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_fg_nick_name, "field 'etNick' and method 'onNickChanged'");
    target.etNick = Utils.castView(view, R.id.et_fg_nick_name, "field 'etNick'", EditText.class);
    etNickView = view;
    // The watcher is held in a field because removeTextChangedListener needs the same instance
    // that was added. Only the after-change callback forwards anything.
    etNickTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onNickChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etNickTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_fg_nick_ensure, "field 'tvEnsure' and method 'ensureNick'");
    target.tvEnsure = Utils.castView(view, R.id.tv_fg_nick_ensure, "field 'tvEnsure'", TextView.class);
    ensureView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, which keeps a double
    // tap from confirming twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ensureNick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NickFragment target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNick = null;
    target.tvEnsure = null;

    ((TextView) etNickView).removeTextChangedListener(etNickTextWatcher);
    etNickTextWatcher = null;
    etNickView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;
  }
}
