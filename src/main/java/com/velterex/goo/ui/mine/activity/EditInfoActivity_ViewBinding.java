/*
 * Wires the views of EditInfoActivity's layout into the activity's fields and routes their clicks
 * and text edits to its handler methods. The two-argument constructor looks up each view under the
 * given root and assigns it to the activity. Where a view needs one, it also attaches a debounced
 * click listener or a text watcher that calls back into the activity. The binding keeps its own
 * reference to every view that got a listener, and to each watcher, so that unbind can detach them
 * after the activity's fields are cleared. Construct it once per layout and call unbind exactly
 * once, because a second call throws.
 */
package com.velterex.goo.ui.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;
import com.velterex.goo.widget.CustomTagFlowLayout;
import com.velterex.goo.widget.IndicatorSeekBar;

public class EditInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect and reject a second
   * call.
   */
  private EditInfoActivity target;

  /**
   * Views that got a listener are kept here, apart from the activity's fields, because unbind
   * nulls those fields first and still needs these references to detach the listeners.
   */
  private View etNickView;
  /**
   * The watcher instance must be kept because removeTextChangedListener needs the same object that
   * was added; dropping this reference would leave the watcher attached.
   */
  private TextWatcher etNickTextWatcher;
  private View llBirthdayContainerView;
  private View llHeightContainerView;
  private View llWeightContainerView;
  private View llIncomeContainerView;
  private View etFriendSaidView;
  private TextWatcher etFriendSaidTextWatcher;
  private View llHomeContainerView;
  private View llEducationContainerView;
  private View llSignContainerView;
  private View llSignContainerTwoView;
  private View llJobContainerView;
  private View emptyLayoutRootView;
  private View rlUserStateView;
  private View rlWxChatView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or the required lookups below fail.
   */
  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, naming the field or method from the quoted
   * description, when the id is absent under source. The AsType and castView variants also throw
   * when the view has another class, so a layout change that removes or retypes a view fails here
   * at bind time rather than later.
   */
  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nsl_act_edit_info, "field 'scrollView'", NestedScrollView.class);
    target.tvHeaderRightTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_right_txt, "field 'tvHeaderRightTxt'", TextView.class);
    target.rlvPhotoContainer = Utils.findRequiredViewAsType(source, R.id.rlv_act_edit_info_photo, "field 'rlvPhotoContainer'", RecyclerView.class);
    View view;
    // The nick view needs both a typed field and a listener, so the raw view is fetched once, cast
    // for the field, and kept untyped for unbind.
    view = Utils.findRequiredView(source, R.id.et_act_edit_info_nick, "field 'etNick' and method 'onNickChanged'");
    target.etNick = Utils.castView(view, R.id.et_act_edit_info_nick, "field 'etNick'", EditText.class);
    etNickView = view;
    // Only afterTextChanged forwards to the activity, passing the live Editable after each edit;
    // the before and on callbacks are left empty.
    etNickTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onNickChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etNickTextWatcher);
    view = Utils.findRequiredView(source, R.id.ll_act_edit_info_birthday_container, "field 'llBirthdayContainer' and method 'doSetBirthday'");
    target.llBirthdayContainer = Utils.castView(view, R.id.ll_act_edit_info_birthday_container, "field 'llBirthdayContainer'", LinearLayout.class);
    llBirthdayContainerView = view;
    // The debouncing listener drops repeat taps that arrive before the main thread has handled the
    // first one, so a fast double tap calls doSetBirthday once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSetBirthday(v);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_act_edit_info_height_container, "field 'llHeightContainer' and method 'doSetHeight'");
    target.llHeightContainer = Utils.castView(view, R.id.ll_act_edit_info_height_container, "field 'llHeightContainer'", LinearLayout.class);
    llHeightContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSetHeight(v);
      }
    });
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_height, "field 'tvHeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_act_edit_info_weight_container, "field 'llWeightContainer' and method 'doSetWeight'");
    target.llWeightContainer = Utils.castView(view, R.id.ll_act_edit_info_weight_container, "field 'llWeightContainer'", LinearLayout.class);
    llWeightContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSetWeight(v);
      }
    });
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_weight, "field 'tvWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_act_edit_info_income_container, "field 'llIncomeContainer' and method 'doSetIncome'");
    target.llIncomeContainer = Utils.castView(view, R.id.ll_act_edit_info_income_container, "field 'llIncomeContainer'", LinearLayout.class);
    llIncomeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSetIncome(v);
      }
    });
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_income, "field 'tvIncome'", TextView.class);
    // Same pattern as the nick field: the watcher calls onFriendSaidChanged after each edit and is
    // stored so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.et_act_edit_info_friend_said, "field 'etFriendSaid' and method 'onFriendSaidChanged'");
    target.etFriendSaid = Utils.castView(view, R.id.et_act_edit_info_friend_said, "field 'etFriendSaid'", EditText.class);
    etFriendSaidView = view;
    etFriendSaidTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onFriendSaidChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etFriendSaidTextWatcher);
    target.tvFriendSaidInputCount = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_friend_said_input_count, "field 'tvFriendSaidInputCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_act_edit_info_home_container, "field 'llHomeContainer' and method 'doSetHome'");
    target.llHomeContainer = Utils.castView(view, R.id.ll_act_edit_info_home_container, "field 'llHomeContainer'", LinearLayout.class);
    llHomeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSetHome(v);
      }
    });
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_home, "field 'tvHome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_act_edit_info_education_container, "field 'llEducationContainer' and method 'doSetEducation'");
    target.llEducationContainer = Utils.castView(view, R.id.ll_act_edit_info_education_container, "field 'llEducationContainer'", LinearLayout.class);
    llEducationContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSetEducation(v);
      }
    });
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_education, "field 'tvEducation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_act_edit_info_sign_container, "field 'llSignContainer' and method 'doSign'");
    target.llSignContainer = Utils.castView(view, R.id.ll_act_edit_info_sign_container, "field 'llSignContainer'", LinearLayout.class);
    llSignContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSign(v);
      }
    });
    // This second container routes to the same doSign handler, so both views trigger identical
    // behaviour; the handler receives the tapped view if it needs to tell them apart.
    view = Utils.findRequiredView(source, R.id.ll_act_edit_info_sign_container_two, "field 'llSignContainerTwo' and method 'doSign'");
    target.llSignContainerTwo = Utils.castView(view, R.id.ll_act_edit_info_sign_container_two, "field 'llSignContainerTwo'", LinearLayout.class);
    llSignContainerTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSign(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_act_edit_info_job_container, "field 'llJobContainer' and method 'doJob'");
    target.llJobContainer = Utils.castView(view, R.id.ll_act_edit_info_job_container, "field 'llJobContainer'", LinearLayout.class);
    llJobContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doJob(v);
      }
    });
    // etJob is bound as a plain TextView, not an EditText, so the activity can only use TextView
    // members on it.
    target.etJob = Utils.findRequiredViewAsType(source, R.id.et_act_edit_info_job, "field 'etJob'", TextView.class);
    // The empty-state root is stored as an uncast View, and tapping it calls reloadUserInfo.
    view = Utils.findRequiredView(source, R.id.ctl_empty_layout_root, "field 'emptyView' and method 'reloadUserInfo'");
    target.emptyView = view;
    emptyLayoutRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reloadUserInfo(v);
      }
    });
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.iv_empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyDir = Utils.findRequiredViewAsType(source, R.id.tv_empty_dir, "field 'emptyDir'", TextView.class);
    target.tvWxNumber = Utils.findRequiredViewAsType(source, R.id.tv_wx_number, "field 'tvWxNumber'", TextView.class);
    target.indicatorSeekBar = Utils.findRequiredViewAsType(source, R.id.indicator_seek_bar, "field 'indicatorSeekBar'", IndicatorSeekBar.class);
    // The remaining lookups only fill fields and attach no listeners, so unbind just nulls them.
    target.rl_goddess = Utils.findRequiredViewAsType(source, R.id.rl_goddess, "field 'rl_goddess'", RelativeLayout.class);
    target.rl_data_compile = Utils.findRequiredViewAsType(source, R.id.rl_data_compile, "field 'rl_data_compile'", RelativeLayout.class);
    target.rlComplete = Utils.findRequiredViewAsType(source, R.id.rl_complete, "field 'rlComplete'", RelativeLayout.class);
    target.iv_edit_complete40 = Utils.findRequiredViewAsType(source, R.id.iv_edit_complete40, "field 'iv_edit_complete40'", ImageView.class);
    target.iv_edit_uncomplete40 = Utils.findRequiredViewAsType(source, R.id.iv_edit_uncomplete40, "field 'iv_edit_uncomplete40'", ImageView.class);
    target.iv_edit_complete100 = Utils.findRequiredViewAsType(source, R.id.iv_edit_complete100, "field 'iv_edit_complete100'", ImageView.class);
    target.iv_edit_uncomplete100 = Utils.findRequiredViewAsType(source, R.id.iv_edit_uncomplete100, "field 'iv_edit_uncomplete100'", ImageView.class);
    target.rlComplete80 = Utils.findRequiredViewAsType(source, R.id.rl_complete80, "field 'rlComplete80'", RelativeLayout.class);
    target.iv_edit_complete40Two = Utils.findRequiredViewAsType(source, R.id.iv_edit_complete40_two, "field 'iv_edit_complete40Two'", ImageView.class);
    target.iv_edit_uncomplete40Two = Utils.findRequiredViewAsType(source, R.id.iv_edit_uncomplete40_two, "field 'iv_edit_uncomplete40Two'", ImageView.class);
    target.iv_edit_complete100Two = Utils.findRequiredViewAsType(source, R.id.iv_edit_complete100_two, "field 'iv_edit_complete100Two'", ImageView.class);
    target.iv_edit_uncomplete100Two = Utils.findRequiredViewAsType(source, R.id.iv_edit_uncomplete100_two, "field 'iv_edit_uncomplete100Two'", ImageView.class);
    target.flowMineMylableSeleted = Utils.findRequiredViewAsType(source, R.id.flow_mine_mylable_seleted, "field 'flowMineMylableSeleted'", CustomTagFlowLayout.class);
    target.tvUserContentState = Utils.findRequiredViewAsType(source, R.id.tv_user_content_state, "field 'tvUserContentState'", TextView.class);
    target.tv_act_edit_info_sign = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_sign, "field 'tv_act_edit_info_sign'", TextView.class);
    target.tvGoddessContent = Utils.findRequiredViewAsType(source, R.id.tv_goddess_content, "field 'tvGoddessContent'", TextView.class);
    target.tvUploadPhoto = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_upload_photo, "field 'tvUploadPhoto'", TextView.class);
    // These two views have no activity field; they are looked up only to attach click handlers,
    // and are kept solely so unbind can remove those listeners.
    view = Utils.findRequiredView(source, R.id.rl_user_state, "method 'doUserState'");
    rlUserStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doUserState(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx_chat, "method 'doMyweChat'");
    rlWxChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doMyweChat(v);
      }
    });
  }

  /**
   * Releases everything in a fixed order: it marks the binding cleared, nulls every activity
   * field, then detaches the watchers and click listeners from the kept views and drops those
   * references.
   */
  @Override
  public void unbind() {
    EditInfoActivity target = this.target;
    // A second call to unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before any other step, so if a later step throws, a retry is still
    // rejected rather than run again partway.
    this.target = null;

    // Nulling these fields means the activity no longer holds the view hierarchy through them.
    target.scrollView = null;
    target.tvHeaderRightTxt = null;
    target.rlvPhotoContainer = null;
    target.etNick = null;
    target.llBirthdayContainer = null;
    target.tvBirthday = null;
    target.llHeightContainer = null;
    target.tvHeight = null;
    target.llWeightContainer = null;
    target.tvWeight = null;
    target.llIncomeContainer = null;
    target.tvIncome = null;
    target.etFriendSaid = null;
    target.tvFriendSaidInputCount = null;
    target.llHomeContainer = null;
    target.tvHome = null;
    target.llEducationContainer = null;
    target.tvEducation = null;
    target.llSignContainer = null;
    target.llSignContainerTwo = null;
    target.llJobContainer = null;
    target.etJob = null;
    target.emptyView = null;
    target.emptyImage = null;
    target.emptyDir = null;
    target.tvWxNumber = null;
    target.indicatorSeekBar = null;
    target.rl_goddess = null;
    target.rl_data_compile = null;
    target.rlComplete = null;
    target.iv_edit_complete40 = null;
    target.iv_edit_uncomplete40 = null;
    target.iv_edit_complete100 = null;
    target.iv_edit_uncomplete100 = null;
    target.rlComplete80 = null;
    target.iv_edit_complete40Two = null;
    target.iv_edit_uncomplete40Two = null;
    target.iv_edit_complete100Two = null;
    target.iv_edit_uncomplete100Two = null;
    target.flowMineMylableSeleted = null;
    target.tvUserContentState = null;
    target.tv_act_edit_info_sign = null;
    target.tvGoddessContent = null;
    target.tvUploadPhoto = null;

    ((TextView) etNickView).removeTextChangedListener(etNickTextWatcher);
    // The watcher was removed just above using the stored instance; only after that are both
    // references dropped.
    etNickTextWatcher = null;
    etNickView = null;
    // Setting the click listener to null detaches the anonymous listener, which captures the
    // activity, from the view.
    llBirthdayContainerView.setOnClickListener(null);
    llBirthdayContainerView = null;
    llHeightContainerView.setOnClickListener(null);
    llHeightContainerView = null;
    llWeightContainerView.setOnClickListener(null);
    llWeightContainerView = null;
    llIncomeContainerView.setOnClickListener(null);
    llIncomeContainerView = null;
    ((TextView) etFriendSaidView).removeTextChangedListener(etFriendSaidTextWatcher);
    etFriendSaidTextWatcher = null;
    etFriendSaidView = null;
    llHomeContainerView.setOnClickListener(null);
    llHomeContainerView = null;
    llEducationContainerView.setOnClickListener(null);
    llEducationContainerView = null;
    llSignContainerView.setOnClickListener(null);
    llSignContainerView = null;
    llSignContainerTwoView.setOnClickListener(null);
    llSignContainerTwoView = null;
    llJobContainerView.setOnClickListener(null);
    llJobContainerView = null;
    emptyLayoutRootView.setOnClickListener(null);
    emptyLayoutRootView = null;
    rlUserStateView.setOnClickListener(null);
    rlUserStateView = null;
    rlWxChatView.setOnClickListener(null);
    rlWxChatView = null;
  }
}
