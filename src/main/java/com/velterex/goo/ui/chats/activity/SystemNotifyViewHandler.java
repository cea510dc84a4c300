/*
 * Runs a dropdown filter in the notification screen's header: tapping the centre title opens or
 * closes a panel of four notification types, and an arrow icon rotates to match. The labels sit in
 * totolList, which is filled before any view lookup. Each label's position is the index shared by
 * the title text, the option's listener and the call into the activity's onItemClick. Picking an
 * option closes the panel, shows its label, reports its index and highlights only that option.
 */
package com.velterex.goo.ui.chats.activity;

import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velterex.goo.R;

import java.util.ArrayList;
import java.util.List;

public class SystemNotifyViewHandler {

    private SystemNotifyActivity context;
    /**
     * Holds four labels, in the same order as the option views wired in init.
     */
    public List<String> totolList;
    private ImageView iv_right_head;
    private TextView tv_headerview_center_txt;
    private RelativeLayout home_play_item_layout;

    private TextView tv_all_notify;
    private TextView tv_sys_notify;
    private TextView tv_activity_notify;
    private TextView tv_hd_notify;

    private View vu;

    public SystemNotifyViewHandler(SystemNotifyActivity context, View vu) {
        this.context = context;
        this.vu = vu;
        init();
    }

    private void init() {
        // Must run first, because the title text is set from totolList further down.
        initPlayType();
        iv_right_head = vu.findViewById(R.id.iv_right_head);
        home_play_item_layout = vu.findViewById(R.id.rl_system_notify);
        tv_headerview_center_txt = vu.findViewById(R.id.tv_headerview_center_txt);
        iv_right_head.setVisibility(View.VISIBLE);
        tv_headerview_center_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTypeClick(v);
            }
        });
        // The title starts as the first label, the same label option 0 sets.
        tv_headerview_center_txt.setText(totolList.get(0));

        //自定义遮罩层上方半透明区域 为可点击关闭区域
        vu.findViewById(R.id.home_play_item_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                home_play_item_layout.setVisibility(View.GONE);
                rotateArrow(iv_right_head, false);
            }
        });

        tv_all_notify = vu.findViewById(R.id.tv_all_notify);
        tv_all_notify.setOnClickListener(new SystemNotifyViewHandler.PlayOnClickListener(0));

        tv_sys_notify = vu.findViewById(R.id.tv_sys_notify);
        tv_sys_notify.setOnClickListener(new SystemNotifyViewHandler.PlayOnClickListener(1));

        tv_activity_notify = vu.findViewById(R.id.tv_activity_notify);
        tv_activity_notify.setOnClickListener(new SystemNotifyViewHandler.PlayOnClickListener(2));

        tv_hd_notify = vu.findViewById(R.id.tv_hd_notify);
        tv_hd_notify.setOnClickListener(new SystemNotifyViewHandler.PlayOnClickListener(3));

    }

    /**
     * Chooses the next state from the panel's current visibility, so repeated taps alternate open
     * and closed, and the arrow turns with each one.
     */
    public void onTypeClick(View v) {
        if (home_play_item_layout.getVisibility() == View.VISIBLE) {
            home_play_item_layout.setVisibility(View.GONE);
            rotateArrow(iv_right_head, false);
        } else {
            home_play_item_layout.setVisibility(View.VISIBLE);
            rotateArrow(iv_right_head, true);
        }
    }

    class PlayOnClickListener implements View.OnClickListener {
        /**
         * Picks the label from totolList and is passed to the activity as the position; values 0
         * to 3 match the four option views.
         */
        private int index = 0;

        public PlayOnClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {

            home_play_item_layout.setVisibility(View.GONE);
            rotateArrow(iv_right_head, false);
            tv_headerview_center_txt.setText(totolList.get(index));
            // The activity gets a null parent and an id of 0, so only the clicked view and the
            // index carry information.
            context.onItemClick(null, v, index, 0);

            // Exactly one option gets the maintext colour and the other three get black20, so the
            // highlight follows the last choice.
            tv_all_notify.setTextColor(index == 0 ? context.getResources().getColor(R.color.maintext) : context.getResources().getColor(R.color.black20));
            tv_sys_notify.setTextColor(index == 1 ? context.getResources().getColor(R.color.maintext) : context.getResources().getColor(R.color.black20));
            tv_activity_notify.setTextColor(index == 2 ? context.getResources().getColor(R.color.maintext) : context.getResources().getColor(R.color.black20));
            tv_hd_notify.setTextColor(index == 3 ? context.getResources().getColor(R.color.maintext) : context.getResources().getColor(R.color.black20));
        }
    }

    /**
     * Opening turns the arrow from 0 to 180 degrees and closing from 180 to 360, so both turns go
     * the same way and it ends where it began. The pivot is the image centre, read at call time.
     */
    public static void rotateArrow(ImageView iv_right_head, boolean isShow) {
        float pivotX = iv_right_head.getWidth() / 2f;
        float pivotY = iv_right_head.getHeight() / 2f;
        //加载旋转动画
        // 0-->180 顺时针 当前图片旋转的角度从0°，变化到180°
        float f_10 = isShow ? 0f : 180f;
        float f_11 = isShow ? 180f : 360f;

        RotateAnimation rotateAnim = new RotateAnimation(f_10, f_11, pivotX, pivotY);
        //当某个 view 或动画完成后 是否保持动画表现状态 ,false不保存。
        rotateAnim.setFillAfter(true);
        //设置 动画的过渡时间，单位 毫秒
        rotateAnim.setDuration(200);
        // Fill-after keeps the final angle on screen, since the animation does not change the
        // view's own rotation property.
        iv_right_head.startAnimation(rotateAnim);
    }

    private void initPlayType() {
        // Replaces any earlier list with four fresh labels in option order.
        totolList = new ArrayList<>();
        totolList.add("所有通知");
        totolList.add("系统通知");
        totolList.add("活动通知");
        totolList.add("互动通知");
    }

}
