/*
 * Shows one registration detail picker at a time inside a bottom-anchored, half-screen window. A
 * caller starts it with launcherThis and a numeric code. initView sizes the window first, and
 * parseIntentData then turns the code into the first fragment on the back stack. Fragments can
 * push another picker through startFragment, which hides the current one. Back presses go through
 * popFragmentBack, which pops that stack or finishes. Listeners is a static list kept outside any
 * activity instance, and RegisterInfoHolder's state is saved and restored together with the
 * activity state.
 */
package com.velterex.goo.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velterex.goo.R;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.listener.OnInfoDataSelectListener;
import com.velterex.goo.model.RegisterInfoHolder;
import com.velterex.goo.ui.account.fg.BirthdayFragment;
import com.velterex.goo.ui.account.fg.HeightFragment;
import com.velterex.goo.ui.account.fg.IncomeFragment;
import com.velterex.goo.ui.account.fg.NickFragment;
import com.velterex.goo.ui.account.fg.PlayGoalFragment;
import com.velterex.goo.ui.account.fg.SexFragment;
import com.velterex.goo.ui.account.fg.WeightFragment;
import com.velterex.goo.widget.library.base.mvp.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册单选资料界面处理
 * 此Activity以底部半屏窗口显示。
 * {@link NickFragment}       昵称填写
 * {@link SexFragment}        性别选择
 * {@link BirthdayFragment}   出生年月选择
 * {@link HeightFragment}     身高选择
 * {@link WeightFragment}     体重选择
 * {@link IncomeFragment}     收入选择
 * {@link PlayGoalFragment}   游玩目的选择
 */
public class SelectInfoActivity extends BaseCustomActivity {
    /**
     * Intent extra key that carries the picker code from launcherThis to parseIntentData.
     */
    private static final String TAG_CODE = "select_info_act_tag_code";
    /**
     * Static and public, so entries stay here after this activity is destroyed, until unRegister
     * removes them; anyone can read or change the list directly.
     */
    public static List<OnInfoDataSelectListener> Listeners = new ArrayList<>();

    /**
     * 注册选择数据监听
     *
     * @param listener
     */
    public static void register(OnInfoDataSelectListener listener) {
        // contains uses equals, so registering the same listener twice still leaves a single
        // entry.
        if (!Listeners.contains(listener))
            Listeners.add(listener);
    }

    /**
     * 取消监听
     */
    public static void unRegister(OnInfoDataSelectListener listener) {
        // Removes one matching entry; if the listener was never registered, nothing changes.
        Listeners.remove(listener);
    }

    /**
     * 传递需要完成的注册动作
     *
     * @param activity
     * @param tagCode
     */
    public static void launcherThis(Activity activity, int tagCode) {
        // With a null activity nothing is launched and no result will arrive.
        if (activity == null) return;
        Intent intent = new Intent(activity, SelectInfoActivity.class);
        intent.putExtra(TAG_CODE, tagCode);
        // The caller receives its result in onActivityResult with request code 112.
        activity.startActivityForResult(intent, 112);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_select_info;
    }

    @Override
    public void initView() {
        // Sets the enter animation to slide up from the bottom, and gives the activity underneath
        // no exit animation.
        overridePendingTransition(R.anim.push_bottom_in, 0); // 进入
        // The window is sized before any fragment is added, so the first picker lays out in the
        // half-height window.
        setDisplayInfo();
        parseIntentData();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * 设置窗口宽度铺满，高度为屏幕（去除状态栏）的一半，并贴在底部
     */
    private void setDisplayInfo() {
        final Point point = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(point);
        // Example: a real height of 2400 and a status bar of 80 give 2320, so the window is 1160
        // tall; abs keeps the value non-negative.
        int height = Math.abs(point.y - getStatusBarHeight());
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = height / 2;
        getWindow().setAttributes(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
    }


    /**
     * 解析从其它界面传递过来的数据，确定初始界面
     */
    private void parseIntentData() {
        // A missing extra reads as 0 and matches no branch, so the activity finishes at once; code
        // 7 also finishes, because it is not mapped.
        int intExtra = getIntent().getIntExtra(TAG_CODE, 0);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        BaseFragment fragment = null;
        if (intExtra == 1) {
            fragment = NickFragment.newInstance();
        } else if (intExtra == 2) {
            fragment = SexFragment.newInstance();
        } else if (intExtra == 3) {
            fragment = BirthdayFragment.newInstance();
        } else if (intExtra == 4) {
            fragment = HeightFragment.newInstance();
        } else if (intExtra == 5) {
            fragment = WeightFragment.newInstance();
        } else if (intExtra == 6) {
            fragment = IncomeFragment.newInstance();
        } else if (intExtra == 8) {
            fragment = PlayGoalFragment.newInstance();
        }
        if (fragment == null) {
            finish();
        } else {
            transaction.add(R.id.fg_act_select_info_root, fragment, fragment.getClass().getSimpleName());
            // Adding the first fragment to the back stack makes the count 1, which is the count
            // popFragmentBack uses to finish instead of popping to an empty container.
            transaction.addToBackStack(null);
            // Allowing state loss keeps the commit from throwing if state was already saved, but
            // the transaction can then be lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 如果当前只有一个fragment,则返回时，调用finish方法
     */
    public void popFragmentBack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A count above 1 means a picker pushed by startFragment is on top, and popping it also
        // undoes the hide of the previous one.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
        } else {
            finish();
        }
    }

    /**
     * 显示指定的Fragment。
     *
     * @param showFragment 显示后，隐藏参数。
     * @param showType     要显示的界面编号
     */
    public void startFragment(Fragment showFragment, int showType) {
        // Each case looks for a fragment tagged with its class's simple name and reuses it if
        // found; otherwise it adds a new one under that tag. For example, showType 3 looks up the
        // tag "BirthdayFragment".
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The four animations are, in order: enter, exit, pop enter and pop exit, so going back
        // plays the reverse slide.
        transaction.setCustomAnimations(
                R.anim.activity_in_from_right, R.anim.activity_out_from_left,
                R.anim.activity_in_from_left, R.anim.activity_out_from_right);
        Fragment fragment = null;
        switch (showType) {
            case 1:
                fragment = fragmentManager.findFragmentByTag(NickFragment.class.getSimpleName());
                if (fragment == null) {
                    fragment = NickFragment.newInstance();
                    transaction.add(R.id.fg_act_select_info_root, fragment, NickFragment.class.getSimpleName());
                } else {
                    transaction.show(fragment);
                }
                break;
            case 2:
                fragment = fragmentManager.findFragmentByTag(SexFragment.class.getSimpleName());
                if (fragment == null) {
                    fragment = SexFragment.newInstance();
                    transaction.add(R.id.fg_act_select_info_root, fragment, SexFragment.class.getSimpleName());
                } else {
                    transaction.show(fragment);
                }
                break;
            case 3:
                fragment = fragmentManager.findFragmentByTag(BirthdayFragment.class.getSimpleName());
                if (fragment == null) {
                    fragment = BirthdayFragment.newInstance();
                    transaction.add(R.id.fg_act_select_info_root, fragment, BirthdayFragment.class.getSimpleName());
                } else {
                    transaction.show(fragment);
                }
                break;
            case 4:
                fragment = fragmentManager.findFragmentByTag(HeightFragment.class.getSimpleName());
                if (fragment == null) {
                    fragment = HeightFragment.newInstance();
                    transaction.add(R.id.fg_act_select_info_root, fragment, HeightFragment.class.getSimpleName());
                } else {
                    transaction.show(fragment);
                }
                break;
            case 5:
                fragment = fragmentManager.findFragmentByTag(WeightFragment.class.getSimpleName());
                if (fragment == null) {
                    fragment = WeightFragment.newInstance();
                    transaction.add(R.id.fg_act_select_info_root, fragment, WeightFragment.class.getSimpleName());
                } else {
                    transaction.show(fragment);
                }
                break;
            case 6:
                fragment = fragmentManager.findFragmentByTag(IncomeFragment.class.getSimpleName());
                if (fragment == null) {
                    fragment = IncomeFragment.newInstance();
                    transaction.add(R.id.fg_act_select_info_root, fragment, IncomeFragment.class.getSimpleName());
                } else {
                    transaction.show(fragment);
                }
                break;
            case 8:
                fragment = fragmentManager.findFragmentByTag(PlayGoalFragment.class.getSimpleName());
                if (fragment == null) {
                    fragment = PlayGoalFragment.newInstance();
                    transaction.add(R.id.fg_act_select_info_root, fragment, PlayGoalFragment.class.getSimpleName());
                } else {
                    transaction.show(fragment);
                }
                break;
        }
        // An unmapped showType leaves fragment null, so nothing is committed and the current
        // picker stays.
        if (fragment != null) {
            // Hiding the caller leaves only the new picker visible; when this entry is popped,
            // that hide is reversed.
            if (showFragment != null) transaction.hide(showFragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected boolean isNeedColorStatusBar() {
        return false;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the holder's registration data after the framework has restored its own state.
        RegisterInfoHolder.getInstance().restoreMemberState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the holder's data with the activity state, so values chosen so far survive the
        // process being recreated.
        RegisterInfoHolder.getInstance().saveMemberState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back always goes through popFragmentBack, so the last picker closes the whole window
        // rather than leaving it empty.
        popFragmentBack();
    }

    @Override
    public void finish() {
        super.finish();
        // Clears the dim flag so the screen behind is not darkened while the exit animation runs.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Set after super.finish so the window slides out downward instead of using the default
        // transition.
        overridePendingTransition(0, R.anim.push_bottom_out);
    }
}
