/*
 * Wires an account-profile activity to its inflated layout with ButterKnife. Construction looks up
 * each view by resource id, casts it to its declared type and stores it in a field on the
 * activity, failing fast if any view is missing or has the wrong type. Seven of those views get
 * debounced click listeners that all forward to the activity's single onViewClicked method. The
 * binding keeps the activity and those seven views, and unbind() later clears the activity fields
 * and listeners, so construction must come before unbind, and unbind may run only once.
 */
package com.velterex.goo.ui.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;
import com.velterex.goo.widget.CheckableRelativeLayout;
import com.velterex.goo.widget.RulerView;

/**
 * The Unbinder contract lets the activity hold this object and call unbind() when its views should
 * no longer be reachable through it.
 */
public class SexAgeAndNameActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is non-null from construction until unbind(), and unbind() uses null
     * as the marker that bindings were already cleared.
     */
    private SexAgeAndNameActivity target;

    /**
     * Each of these seven fields keeps one clickable view so that unbind() can detach its
     * listener. The activity fields alone would not do, since unbind() nulls them first.
     */
    private View view2131297229;
    private View view2131297244;
    private View view2131296359;
    private View view2131297221;
    private View view2131296364;
    private View view2131296397;
    private View view2131296415;

    /**
     * Takes the window's decor view as the search root. It only finds the ids once the activity's
     * content layout has been set, so this must be called after setContentView or the first
     * required lookup throws.
     */
    public SexAgeAndNameActivity_ViewBinding(SexAgeAndNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source can be any view whose subtree holds every id used below. Each lookup here is
     * required, so a missing id or a mismatched type throws instead of leaving a field null.
     */
    public SexAgeAndNameActivity_ViewBinding(final SexAgeAndNameActivity target, View source) {
        this.target = target;

        // One scratch reference is reused for every clickable view. It holds the raw view between
        // the lookup, the cast, storing it in a field and attaching its listener.
        View view;
        // findRequiredViewAsType does the lookup and the cast in one call. The quoted text names
        // the field and is only used in the exception message when the view is absent.
        target.ivHeaderviewLeftLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderviewLeftLogo'", ImageView.class);
        target.flHeaderviewLeftLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_left_logo_container, "field 'flHeaderviewLeftLogoContainer'", FrameLayout.class);
        target.tvHeaderviewSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_sub_title, "field 'tvHeaderviewSubTitle'", TextView.class);
        target.tvHeaderviewLeftTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_left_txt, "field 'tvHeaderviewLeftTxt'", TextView.class);
        target.tvHeaderviewCenterTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderviewCenterTxt'", TextView.class);
        target.ivHeaderviewCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_center_icon, "field 'ivHeaderviewCenterIcon'", ImageView.class);
        target.ivHeaderviewRightLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderviewRightLogo'", ImageView.class);
        target.flHeaderviewRightLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderviewRightLogoContainer'", FrameLayout.class);
        target.tvHeaderviewRightTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_right_txt, "field 'tvHeaderviewRightTxt'", TextView.class);
        target.viewHeaderCommentRoot = Utils.findRequiredViewAsType(source, R.id.view_header_comment_root, "field 'viewHeaderCommentRoot'", ConstraintLayout.class);
        // This view is fetched without a cast, so the activity field is typed as a plain View.
        target.viewHeaderviewLeftTxtUnderLine = Utils.findRequiredView(source, R.id.view_headerview_left_txt_under_line, "field 'viewHeaderviewLeftTxtUnderLine'");
        target.tvActUserinfoComplete = Utils.findRequiredViewAsType(source, R.id.tv_act_userinfo_complete, "field 'tvActUserinfoComplete'", TextView.class);
        target.tvActUserinfoHintName = Utils.findRequiredViewAsType(source, R.id.tv_act_userinfo_hint_name, "field 'tvActUserinfoHintName'", TextView.class);
        target.etActUserinfoName = Utils.findRequiredViewAsType(source, R.id.et_act_userinfo_name, "field 'etActUserinfoName'", EditText.class);
        target.etActUserinfoSex = Utils.findRequiredViewAsType(source, R.id.et_act_userinfo_sex, "field 'etActUserinfoSex'", TextView.class);
        target.ivUserinfoMale = Utils.findRequiredViewAsType(source, R.id.iv_userinfo_male, "field 'ivUserinfoMale'", ImageView.class);
        target.tvUserinfoMale = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_male, "field 'tvUserinfoMale'", TextView.class);
        // Views that also take a click are fetched uncast first so the same object can be cast for
        // the field, kept in a field of this class and given a listener. The message names both
        // the field and the handler method.
        view = Utils.findRequiredView(source, R.id.rl_userinfo_male, "field 'rlUserinfoMale' and method 'onViewClicked'");
        target.rlUserinfoMale = Utils.castView(view, R.id.rl_userinfo_male, "field 'rlUserinfoMale'", CheckableRelativeLayout.class);
        // The view is kept here and not read back from the activity field, because unbind() nulls
        // the activity fields before it detaches listeners.
        view2131297229 = view;
        // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a fast
        // double tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through unchanged. Since all seven listeners call the
                // same method, the activity has to tell the sources apart, for example by
                // p0.getId().
                target.onViewClicked(p0);
            }
        });
        target.ivUserinfoFemale = Utils.findRequiredViewAsType(source, R.id.iv_userinfo_female, "field 'ivUserinfoFemale'", ImageView.class);
        target.tvUserinfoFemale = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_female, "field 'tvUserinfoFemale'", TextView.class);
        // This is the same find, cast, store and listen sequence as the male option, bound to the
        // female option's container.
        view = Utils.findRequiredView(source, R.id.rl_userinfo_female, "field 'rlUserinfoFemale' and method 'onViewClicked'");
        target.rlUserinfoFemale = Utils.castView(view, R.id.rl_userinfo_female, "field 'rlUserinfoFemale'", CheckableRelativeLayout.class);
        view2131297244 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llActUserinfoMale = Utils.findRequiredViewAsType(source, R.id.ll_act_userinfo_male, "field 'llActUserinfoMale'", LinearLayout.class);
        target.etActUserinfoData = Utils.findRequiredViewAsType(source, R.id.et_act_userinfo_data, "field 'etActUserinfoData'", TextView.class);
        // The date row has two click targets, this text view and the container bound below, and
        // both forward to onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_act_userinfo_choose_data, "field 'tvActUserinfoChooseData' and method 'onViewClicked'");
        target.tvActUserinfoChooseData = Utils.castView(view, R.id.tv_act_userinfo_choose_data, "field 'tvActUserinfoChooseData'", TextView.class);
        view2131296359 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvActUserinfoHeight = Utils.findRequiredViewAsType(source, R.id.tv_act_userinfo_height, "field 'tvActUserinfoHeight'", TextView.class);
        // The container and the text view inside it each have their own listener, so a tap on
        // either reaches the same handler.
        view = Utils.findRequiredView(source, R.id.rl_act_userinfo_data, "field 'rlActUserinfoData' and method 'onViewClicked'");
        target.rlActUserinfoData = Utils.castView(view, R.id.rl_act_userinfo_data, "field 'rlActUserinfoData'", RelativeLayout.class);
        view2131297221 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ctActUserinfoName = Utils.findRequiredViewAsType(source, R.id.ct_act_userinfo_name, "field 'ctActUserinfoName'", ConstraintLayout.class);
        target.tvActUserinfoHintHeight = Utils.findRequiredViewAsType(source, R.id.tv_act_userinfo_hint_height, "field 'tvActUserinfoHintHeight'", TextView.class);
        // RulerView is typed through its fully qualified widget class, so the layout must use that
        // custom view at this id or the cast fails.
        target.ruleView = Utils.findRequiredViewAsType(source, R.id.rule_view, "field 'ruleView'", RulerView.class);
        target.ctActUserinfoWeight = Utils.findRequiredViewAsType(source, R.id.ct_act_userinfo_weight, "field 'ctActUserinfoWeight'", ConstraintLayout.class);
        // The button's click goes through the same shared onViewClicked as the selection rows, not
        // through a dedicated method.
        view = Utils.findRequiredView(source, R.id.btn_login_jump, "field 'btnLoginJump' and method 'onViewClicked'");
        target.btnLoginJump = Utils.castView(view, R.id.btn_login_jump, "field 'btnLoginJump'", Button.class);
        view2131296364 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.clActUserinfoHeight = Utils.findRequiredViewAsType(source, R.id.cl_act_userinfo_height, "field 'clActUserinfoHeight'", ConstraintLayout.class);
        target.tvActUserinfoHintWeight = Utils.findRequiredViewAsType(source, R.id.tv_act_userinfo_hint_weight, "field 'tvActUserinfoHintWeight'", TextView.class);
        target.tvActUserinfoWeight = Utils.findRequiredViewAsType(source, R.id.tv_act_userinfo_weight, "field 'tvActUserinfoWeight'", TextView.class);
        target.ruleViewWeight = Utils.findRequiredViewAsType(source, R.id.rule_view_weight, "field 'ruleViewWeight'", RulerView.class);
        target.clActUserinfoWeightFemale = Utils.findRequiredViewAsType(source, R.id.cl_act_userinfo_weight_female, "field 'clActUserinfoWeightFemale'", ConstraintLayout.class);
        target.tvActUserinfoHintIncome = Utils.findRequiredViewAsType(source, R.id.tv_act_userinfo_hint_income, "field 'tvActUserinfoHintIncome'", TextView.class);
        // The income choice follows the date pattern: a text view and the container at the next
        // step both get listeners.
        view = Utils.findRequiredView(source, R.id.tv_act_userinfo_choose_income, "field 'tvActUserinfoChooseIncome' and method 'onViewClicked'");
        target.tvActUserinfoChooseIncome = Utils.castView(view, R.id.tv_act_userinfo_choose_income, "field 'tvActUserinfoChooseIncome'", TextView.class);
        view2131296397 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_act_userinfo_income, "field 'rlActUserinfoIncome' and method 'onViewClicked'");
        target.rlActUserinfoIncome = Utils.castView(view, R.id.rl_act_userinfo_income, "field 'rlActUserinfoIncome'", RelativeLayout.class);
        view2131296415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This is the last required lookup. Once the constructor returns without throwing, every
        // bound field on the activity is non-null.
        target.clActUserinfoIncome = Utils.findRequiredViewAsType(source, R.id.cl_act_userinfo_income, "field 'clActUserinfoIncome'", ConstraintLayout.class);
    }

    /**
     * Clears, in order, the binding's own link to the activity, every view field on the activity,
     * and then the seven listeners along with the stored views.
     */
    @Override
    public void unbind() {
        SexAgeAndNameActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before the rest of the work means that any later call sees the
        // cleared state, even if something below throws.
        this.target = null;

        // Nulling these fields keeps the activity from holding its old views after unbinding, and
        // any later access to them through the activity will throw a NullPointerException.
        target.ivHeaderviewLeftLogo = null;
        target.flHeaderviewLeftLogoContainer = null;
        target.tvHeaderviewSubTitle = null;
        target.tvHeaderviewLeftTxt = null;
        target.tvHeaderviewCenterTxt = null;
        target.ivHeaderviewCenterIcon = null;
        target.ivHeaderviewRightLogo = null;
        target.flHeaderviewRightLogoContainer = null;
        target.tvHeaderviewRightTxt = null;
        target.viewHeaderCommentRoot = null;
        target.viewHeaderviewLeftTxtUnderLine = null;
        target.tvActUserinfoComplete = null;
        target.tvActUserinfoHintName = null;
        target.etActUserinfoName = null;
        target.etActUserinfoSex = null;
        target.ivUserinfoMale = null;
        target.tvUserinfoMale = null;
        target.rlUserinfoMale = null;
        target.ivUserinfoFemale = null;
        target.tvUserinfoFemale = null;
        target.rlUserinfoFemale = null;
        target.llActUserinfoMale = null;
        target.etActUserinfoData = null;
        target.tvActUserinfoChooseData = null;
        target.tvActUserinfoHeight = null;
        target.rlActUserinfoData = null;
        target.ctActUserinfoName = null;
        target.tvActUserinfoHintHeight = null;
        target.ruleView = null;
        target.ctActUserinfoWeight = null;
        target.btnLoginJump = null;
        target.clActUserinfoHeight = null;
        target.tvActUserinfoHintWeight = null;
        target.tvActUserinfoWeight = null;
        target.ruleViewWeight = null;
        target.clActUserinfoWeightFemale = null;
        target.tvActUserinfoHintIncome = null;
        target.tvActUserinfoChooseIncome = null;
        target.rlActUserinfoIncome = null;
        target.clActUserinfoIncome = null;

        // Each anonymous listener captured the final target, so removing it breaks the reference
        // from the view back to the activity. The view field is then nulled as well.
        view2131297229.setOnClickListener(null);
        view2131297229 = null;
        view2131297244.setOnClickListener(null);
        view2131297244 = null;
        view2131296359.setOnClickListener(null);
        view2131296359 = null;
        view2131297221.setOnClickListener(null);
        view2131297221 = null;
        view2131296364.setOnClickListener(null);
        view2131296364 = null;
        view2131296397.setOnClickListener(null);
        view2131296397 = null;
        view2131296415.setOnClickListener(null);
        // This is the last stored view. After this line the binding holds no view and no activity.
        view2131296415 = null;
    }
}
