/*
 * Chat screen base that reads the contact account and an optional session customization from the
 * launching intent, asks the subclass for the chat fragment, and adds the customization's buttons
 * to the action bar. Back presses and activity results go to that fragment first, then to the
 * default handling or to the customization. Subclasses also get helpers to show or hide the soft
 * keyboard and to replace a container's fragment.
 */
package com.velterex.goo.nimkit.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.netease.nim.uikit.common.util.sys.ReflectionUtil;
import com.netease.nim.uikit.session.SessionCustomization;
import com.velterex.goo.R;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.nimkit.fragment.NimMessageFragment;
import com.velterex.goo.widget.library.base.mvp.BaseFragment;

import java.util.List;

/**
 * 聊天Activity基类
 */
public abstract class BaseNimMessageActivity extends BaseCustomActivity {

    /**
     * Read from the "account" extra and null when the intent lacks it; also passed to each custom
     * button's click handler.
     */
    protected String sessionId; // 联系人account

    /**
     * Taken from the "customization" extra; null means no extra buttons and no result forwarding.
     */
    private SessionCustomization customization;

    /**
     * Null until initBundleData runs, or if the subclass returns null; every use here checks for
     * that.
     */
    private NimMessageFragment messageFragment; // 聊天界面

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        super.initBundleData(savedInstanceState);
        // Parsed first so sessionId and customization are already set when the subclass builds its
        // fragment.
        parseIntent();
        messageFragment = setFragment(); // 创建Fragment
    }

    private void parseIntent() {
        sessionId = getIntent().getStringExtra("account");
        customization = (SessionCustomization) getIntent().getSerializableExtra("customization");
        if (customization != null) {
            addRightCustomViewOnActionBar(this, customization.buttons); // 添加自定义按钮
        }
    }

    // 添加自定义按钮
    private void addRightCustomViewOnActionBar(BaseNimMessageActivity self, List<SessionCustomization.OptionsButton> buttons) {
        // A null or empty list adds nothing, and the action bar is left unchanged.
        if (buttons == null || buttons.size() == 0) {
            return;
        }

        ActionBar actionBar = self.getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);

        LinearLayout layout = (LinearLayout) LayoutInflater.from(self).inflate(R.layout.nim_action_bar_custom_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        for (final SessionCustomization.OptionsButton button : buttons) {
            ImageButton btn = new ImageButton(self);
            btn.setImageResource(button.iconId);
            btn.setBackgroundResource(R.drawable.nim_nim_action_bar_button_selector);
            // sessionId is read when the button is clicked, not when the button is created.
            btn.setOnClickListener(v -> button.onClick(BaseNimMessageActivity.this, v, sessionId));
            layout.addView(btn, params);
        }
        // Buttons sit in one row, each as wide as its icon and as tall as the bar, pinned to the
        // right edge and centred vertically.
        ActionBar.LayoutParams layoutParam = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        actionBar.setCustomView(layout, layoutParam);
    }

    /**
     * The chat fragment gets the first chance at Back; the activity only goes back when the
     * fragment is missing or reports that it did not consume the key.
     */
    @Override
    public void onBackPressed() {
        // 底层fragment未处理back键时
        if (messageFragment == null || !messageFragment.onBackPressed()) {
            // 如果没有MessageFragment未初始化，走正常的返回流程
            invokeFragmentManagerNoteStateNotSaved(); // 兼容Fragment状态错误
            super.onBackPressed();
        }
    }

    /**
     * 兼容Fragment状态错误
     */
    private void invokeFragmentManagerNoteStateNotSaved() {
        // Calls noteStateNotSaved on the fragment manager by name through reflection, before the
        // default back handling runs.
        Object obj = getSupportFragmentManager();
        ReflectionUtil.invokeMethod(obj, "noteStateNotSaved", null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 回调聊天Fragment
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the fragment before the customization; each target is skipped when null.
        if (messageFragment != null) {
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }

        // 回调自定义会话配置
        if (customization != null) {
            customization.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    // 聊天Fragment
    protected abstract NimMessageFragment setFragment();

    /**
     * 软键盘管理
     */
    protected void showKeyboard(boolean isShow) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isShow) {
            // With no focused view there is nothing to target, so the input method is toggled with
            // a forced show instead.
            if (getCurrentFocus() == null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0); // 自动弹出键盘
            } else {
                imm.showSoftInput(getCurrentFocus(), 0); // 自动弹出键盘
            }
        } else {
            // Hiding needs the focused view's window token, so nothing happens when no view has
            // focus.
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Replaces the fragment without adding the change to the back stack.
     */
    public BaseFragment switchContent(int containerId, BaseFragment fragment) {
        return switchContent(containerId, fragment, false);
    }

    protected BaseFragment switchContent(int containerId, BaseFragment fragment, boolean flag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment's simple class name becomes its tag, so two instances of one class share a
        // tag.
        fragmentTransaction.replace(containerId, fragment, fragment.getClass().getSimpleName());
        if (flag) {
            // Only with flag set can Back undo this replacement.
            fragmentTransaction.addToBackStack(null);
        }
        try {
            // Commits even after state has been saved; any exception is swallowed and the fragment
            // is still returned.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            // 提交失败时忽略
        }
        return fragment;
    }
}
