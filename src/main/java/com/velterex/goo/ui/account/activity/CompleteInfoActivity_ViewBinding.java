/*
 * Binds the views of a CompleteInfoActivity layout into that activity's fields and routes clicks
 * from ten of them to its single onViewClicked handler. The constructor looks up each id under a
 * root view and stores the result on the target. For each clickable view it also keeps its own
 * reference so that unbind can detach the listener later. unbind runs once after construction: it
 * clears the target's fields and the listeners, and a second call throws.
 */
package com.velterex.goo.ui.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.velterex.goo.R;
import com.velterex.goo.widget.CheckableRelativeLayout;
import com.velterex.goo.widget.ClearEditText;
import com.velterex.goo.widget.RulerView;

/**
 * Implementing Unbinder lets the owner release all bindings through one unbind call.
 */
public class CompleteInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    private CompleteInfoActivity target;

    /**
     * Views that were given a click listener. They are kept here rather than read back from the
     * target because unbind nulls the target's fields first and still needs these views to remove
     * their listeners.
     */
    private View changeClickView;
    private View maleClickView;
    private View femaleClickView;
    private View btnNameClickView;
    private View btnCodeClickView;
    private View jumpCodeClickView;
    private View btnSexClickView;
    private View btnBirthdayClickView;
    private View btnHeightClickView;
    private View btnWeightClickView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set; otherwise the first required lookup fails.
     */
    public CompleteInfoActivity_ViewBinding(CompleteInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id. target is final so the anonymous listeners can
     * capture it. Lookups run in a fixed order, and the first missing or mistyped view throws,
     * leaving the later fields unset.
     */
    public CompleteInfoActivity_ViewBinding(final CompleteInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted description when the id is absent or the
        // view is not of the given class. A layout change therefore shows up here rather than as a
        // null later in the activity.
        target.icCompleteInfoHead = Utils.findRequiredViewAsType(source, R.id.ic_complete_info_head, "field 'icCompleteInfoHead'", ImageView.class);
        target.tvCompleteInfoName = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_name, "field 'tvCompleteInfoName'", TextView.class);
        target.tvCompleteInfoConstellation = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_constellation, "field 'tvCompleteInfoConstellation'", TextView.class);
        target.tvCompleteInfoHeight = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_height, "field 'tvCompleteInfoHeight'", TextView.class);
        target.tvCompleteInfoWeight = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_weight, "field 'tvCompleteInfoWeight'", TextView.class);
        target.tvCompleteInfoIncome = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_income, "field 'tvCompleteInfoIncome'", TextView.class);
        target.ctCompleteInfoTopinfo = Utils.findRequiredViewAsType(source, R.id.ct_complete_info_topinfo, "field 'ctCompleteInfoTopinfo'", ConstraintLayout.class);
        // view is reused for each clickable lookup. The view is found untyped, cast for the field,
        // then saved and given its listener.
        View view;
        // The description names both the field and the handler, so a missing id reports which
        // binding broke.
        view = Utils.findRequiredView(source, R.id.tv_complete_info_change, "field 'tvCompleteInfoChange' and method 'onViewClicked'");
        // castView checks the view already found against TextView. Finding and casting are
        // separate steps because the listener and the saved reference use the plain View.
        target.tvCompleteInfoChange = Utils.castView(view, R.id.tv_complete_info_change, "field 'tvCompleteInfoChange'", TextView.class);
        // Saved so unbind can remove this listener without relying on the target field, which will
        // already be null by then.
        changeClickView = view;

        // Every clickable view forwards to the same target.onViewClicked and passes itself, so the
        // activity must tell clicks apart by the view's id. The debouncing base class suppresses a
        // rapid repeat click instead of calling doClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // This image sits inside the male option; only the enclosing layout at
        // rl_complete_info_male receives clicks.
        target.ivCompleteInfoMale = Utils.findRequiredViewAsType(source, R.id.iv_complete_info_male, "field 'ivCompleteInfoMale'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_complete_info_male, "field 'rlCompleteInfoMale' and method 'onViewClicked'");
        // Cast to CheckableRelativeLayout so the activity can toggle its checked state; a layout
        // that declares another view type here fails the cast.
        target.rlCompleteInfoMale = Utils.castView(view, R.id.rl_complete_info_male, "field 'rlCompleteInfoMale'", CheckableRelativeLayout.class);
        maleClickView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The female option mirrors the male one: an image field plus a checkable layout that
        // forwards clicks.
        target.ivCompleteInfoFemale = Utils.findRequiredViewAsType(source, R.id.iv_complete_info_female, "field 'ivCompleteInfoFemale'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_complete_info_female, "field 'rlCompleteInfoFemale' and method 'onViewClicked'");
        target.rlCompleteInfoFemale = Utils.castView(view, R.id.rl_complete_info_female, "field 'rlCompleteInfoFemale'", CheckableRelativeLayout.class);
        femaleClickView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // From here to the name container, containers, pickers, rulers and hint texts are bound as
        // plain fields with no listeners.
        target.ctCompleteInfoSex = Utils.findRequiredViewAsType(source, R.id.ct_complete_info_sex, "field 'ctCompleteInfoSex'", ConstraintLayout.class);
        target.pickerLoginBirthdayLeft = Utils.findRequiredViewAsType(source, R.id.picker_login_birthday_left, "field 'pickerLoginBirthdayLeft'", WheelPicker.class);
        target.ctCompleteInfoBirthday = Utils.findRequiredViewAsType(source, R.id.ct_complete_info_birthday, "field 'ctCompleteInfoBirthday'", ConstraintLayout.class);
        target.tvCompleteInfoHintHeight = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_hint_height, "field 'tvCompleteInfoHintHeight'", TextView.class);
        target.tvCompleteInfoHeightBottom = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_height_bottom, "field 'tvCompleteInfoHeightBottom'", TextView.class);
        target.ruleView = Utils.findRequiredViewAsType(source, R.id.rule_view, "field 'ruleView'", RulerView.class);
        target.ctCompleteInfoHeight = Utils.findRequiredViewAsType(source, R.id.ct_complete_info_height, "field 'ctCompleteInfoHeight'", ConstraintLayout.class);
        target.tvCompleteInfoHintWeight = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_hint_weight, "field 'tvCompleteInfoHintWeight'", TextView.class);
        target.tvCompleteInfoHint = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_hint, "field 'tvCompleteInfoHint'", TextView.class);
        target.tvCompleteInfoWeightBottom = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_weight_bottom, "field 'tvCompleteInfoWeightBottom'", TextView.class);
        target.ruleViewWeight = Utils.findRequiredViewAsType(source, R.id.rule_view_weight, "field 'ruleViewWeight'", RulerView.class);
        target.ctCompleteInfoWeight = Utils.findRequiredViewAsType(source, R.id.ct_complete_info_weight, "field 'ctCompleteInfoWeight'", ConstraintLayout.class);
        // The field name and the layout id differ: rvIncome is found under rv_login_income, so
        // renaming either side must keep this pairing.
        target.rvIncome = Utils.findRequiredViewAsType(source, R.id.rv_login_income, "field 'rvIncome'", RecyclerView.class);
        target.ctCompleteInfoIncome = Utils.findRequiredViewAsType(source, R.id.ct_complete_info_income, "field 'ctCompleteInfoIncome'", ConstraintLayout.class);
        target.ctCompleteInfoName = Utils.findRequiredViewAsType(source, R.id.ct_complete_info_name, "field 'ctCompleteInfoName'", ConstraintLayout.class);
        // Cast to Button, unlike the TextView cast for the change link; swapping the widget type
        // in the layout breaks this cast.
        view = Utils.findRequiredView(source, R.id.tv_complete_info_btn_name, "field 'tvCompleteInfoBtnName' and method 'onViewClicked'");
        target.tvCompleteInfoBtnName = Utils.castView(view, R.id.tv_complete_info_btn_name, "field 'tvCompleteInfoBtnName'", Button.class);
        btnNameClickView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.etCompleteInfoName = Utils.findRequiredViewAsType(source, R.id.et_complete_info_name, "field 'etCompleteInfoName'", ClearEditText.class);
        // Bound to tv_complete_info_btn_jump as a plain field with no listener. The similarly
        // named tv_complete_info_btn_jump_code below is a different id and does forward clicks.
        target.tvCompleteInfoJump = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_btn_jump, "field 'tvCompleteInfoJump'", TextView.class);
        target.ctCompleteInfoCode = Utils.findRequiredViewAsType(source, R.id.ct_complete_info_code, "field 'ctCompleteInfoCode'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_complete_info_btn_code, "field 'tvCompleteInfoBtnCode' and method 'onViewClicked'");
        target.tvCompleteInfoBtnCode = Utils.castView(view, R.id.tv_complete_info_btn_code, "field 'tvCompleteInfoBtnCode'", Button.class);
        btnCodeClickView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.etCompleteInfoCode = Utils.findRequiredViewAsType(source, R.id.et_complete_info_code, "field 'etCompleteInfoCode'", ClearEditText.class);
        // Clicks on this view also reach onViewClicked, so the activity's handler must cover its
        // id along with the code button's.
        view = Utils.findRequiredView(source, R.id.tv_complete_info_btn_jump_code, "field 'tvCompleteInfoJumpCode' and method 'onViewClicked'");
        target.tvCompleteInfoJumpCode = Utils.castView(view, R.id.tv_complete_info_btn_jump_code, "field 'tvCompleteInfoJumpCode'", TextView.class);
        jumpCodeClickView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Each remaining group pairs a title TextView with a Button that forwards clicks, for sex,
        // birthday, height and weight in that order.
        target.tvCompleteInfoTitleSex = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_title_sex, "field 'tvCompleteInfoTitleSex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_complete_info_btn_sex, "field 'tvCompleteInfoBtnSex' and method 'onViewClicked'");
        target.tvCompleteInfoBtnSex = Utils.castView(view, R.id.tv_complete_info_btn_sex, "field 'tvCompleteInfoBtnSex'", Button.class);
        btnSexClickView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvCompleteInfoTitleBirthday = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_title_birthday, "field 'tvCompleteInfoTitleBirthday'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_complete_info_btn_birthday, "field 'tvCompleteInfoBtnBirthday' and method 'onViewClicked'");
        target.tvCompleteInfoBtnBirthday = Utils.castView(view, R.id.tv_complete_info_btn_birthday, "field 'tvCompleteInfoBtnBirthday'", Button.class);
        btnBirthdayClickView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvCompleteInfoTitleHeight = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_title_height, "field 'tvCompleteInfoTitleHeight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_complete_info_btn_height, "field 'tvCompleteInfoBtnHeight' and method 'onViewClicked'");
        target.tvCompleteInfoBtnHeight = Utils.castView(view, R.id.tv_complete_info_btn_height, "field 'tvCompleteInfoBtnHeight'", Button.class);
        btnHeightClickView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvCompleteInfoTitleWeight = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_title_weight, "field 'tvCompleteInfoTitleWeight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_complete_info_btn_weight, "field 'tvCompleteInfoBtnWeight' and method 'onViewClicked'");
        target.tvCompleteInfoBtnWeight = Utils.castView(view, R.id.tv_complete_info_btn_weight, "field 'tvCompleteInfoBtnWeight'", Button.class);
        btnWeightClickView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Found with findRequiredView and no type, so the field is a plain View and no cast check
        // runs.
        target.viewCompleteInfoBackground = Utils.findRequiredView(source, R.id.view_complete_info_background, "field 'viewCompleteInfoBackground'");
        target.tvCompleteInfoTitleIncome = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_title_income, "field 'tvCompleteInfoTitleIncome'", TextView.class);
    }

    /**
     * Runs once per instance; afterwards neither the activity's fields nor the listeners still
     * refer to views bound here.
     */
    @Override
    public void unbind() {
        CompleteInfoActivity target = this.target;
        // A null target can only mean unbind already ran, because both constructors set it.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before anything else, so this object no longer refers to the activity even if a
        // later step throws.
        this.target = null;

        // The target fields assigned in the constructor are reset to null so that the activity
        // does not keep the old view tree reachable through them.
        target.icCompleteInfoHead = null;
        target.tvCompleteInfoName = null;
        target.tvCompleteInfoConstellation = null;
        target.tvCompleteInfoHeight = null;
        target.tvCompleteInfoWeight = null;
        target.tvCompleteInfoIncome = null;
        target.ctCompleteInfoTopinfo = null;
        target.tvCompleteInfoChange = null;
        target.ivCompleteInfoMale = null;
        target.rlCompleteInfoMale = null;
        target.ivCompleteInfoFemale = null;
        target.rlCompleteInfoFemale = null;
        target.ctCompleteInfoSex = null;
        target.pickerLoginBirthdayLeft = null;
        target.ctCompleteInfoBirthday = null;
        target.tvCompleteInfoHintHeight = null;
        target.tvCompleteInfoHeightBottom = null;
        target.ruleView = null;
        target.ctCompleteInfoHeight = null;
        target.tvCompleteInfoHintWeight = null;
        target.tvCompleteInfoHint = null;
        target.tvCompleteInfoWeightBottom = null;
        target.ruleViewWeight = null;
        target.ctCompleteInfoWeight = null;
        target.rvIncome = null;
        target.ctCompleteInfoIncome = null;
        target.ctCompleteInfoName = null;
        target.tvCompleteInfoBtnName = null;
        target.etCompleteInfoName = null;
        target.tvCompleteInfoJump = null;
        target.ctCompleteInfoCode = null;
        target.tvCompleteInfoBtnCode = null;
        target.etCompleteInfoCode = null;
        target.tvCompleteInfoJumpCode = null;
        target.tvCompleteInfoTitleSex = null;
        target.tvCompleteInfoBtnSex = null;
        target.tvCompleteInfoTitleBirthday = null;
        target.tvCompleteInfoBtnBirthday = null;
        target.tvCompleteInfoTitleHeight = null;
        target.tvCompleteInfoBtnHeight = null;
        target.tvCompleteInfoTitleWeight = null;
        target.tvCompleteInfoBtnWeight = null;
        target.viewCompleteInfoBackground = null;
        target.tvCompleteInfoTitleIncome = null;

        // Listeners are detached through the saved references, each before its reference is
        // dropped. All ten are non-null at this point because construction assigns every one
        // before it returns.
        changeClickView.setOnClickListener(null);
        changeClickView = null;
        maleClickView.setOnClickListener(null);
        maleClickView = null;
        femaleClickView.setOnClickListener(null);
        femaleClickView = null;
        btnNameClickView.setOnClickListener(null);
        btnNameClickView = null;
        btnCodeClickView.setOnClickListener(null);
        btnCodeClickView = null;
        jumpCodeClickView.setOnClickListener(null);
        jumpCodeClickView = null;
        btnSexClickView.setOnClickListener(null);
        btnSexClickView = null;
        btnBirthdayClickView.setOnClickListener(null);
        btnBirthdayClickView = null;
        btnHeightClickView.setOnClickListener(null);
        btnHeightClickView = null;
        btnWeightClickView.setOnClickListener(null);
        btnWeightClickView = null;
    }
}
