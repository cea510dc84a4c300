/*
 * Plays a scrolling barrage of red-packet notices across this FrameLayout. A background thread,
 * started by setSentenceList, walks the shared static list mData by nowIndex and posts each notice
 * to the handler as a bundle, pausing 200 ms or 7000 ms between sends. The handler inflates an
 * item layout and fills it from the notice. It places the item on one of two alternating rows and
 * animates it across the view, removing it when the animation ends. The stop flag gates sending,
 * onLayout must run first so width, height and tvParams are set, and detaching from the window
 * interrupts the thread.
 */
package com.velterex.goo.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velterex.goo.R;
import com.velterex.goo.model.SaveBean;
import com.velterex.goo.widget.library.base.glide.GlideApp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BarrageView extends FrameLayout {
    /**
     * Items currently on screen: the handler adds each one and onAnimationEnd removes it, while
     * setStop reads the last two entries.
     */
    private List<RelativeLayout> list = new ArrayList<>();
    /**
     * Written by the playing thread and reset by setSentenceList from the caller's thread, hence
     * volatile.
     */
    private volatile int nowIndex = 0;
    //中间变量，标识现在是在啥时候
    private long startTime;
    private Thread thread;
    private float scale;
    private OnClickItemListener onClickItemListener;
    private FrameLayout.LayoutParams tvParams;
    private FrameLayout frameLayout = this;
    private int width, height;
    /**
     * Static, so every BarrageView instance shares one notice list; setSentenceList replaces the
     * reference rather than editing the list.
     */
    private static List<SaveBean.RedPacketNoticesBean> mData = new ArrayList<>();
    static boolean IS_START = false;
    /**
     * Toggled by getRandomY on each call to alternate between its two rows.
     */
    private boolean tag = true;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    //是否继续播放弹幕
    private volatile boolean stop = true;
    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Captured on every layout pass; the handler uses width for an item's start and end
        // positions, and getRandomY uses height.
        width = this.getWidth();
        height = this.getHeight();
        init();
    }

    private void init() {
        scale = getResources().getDisplayMetrics().density;
        // The height of 50 is raw pixels; getRandomY subtracts half of it, 25, so each item is
        // centred on its row line.
        tvParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 50);

    }

    /**
     * Built with no Looper argument, so it runs on the thread that constructs the view, and all
     * view changes below happen there rather than on the playing thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            SaveBean.RedPacketNoticesBean s = (SaveBean.RedPacketNoticesBean) msg.getData().getSerializable("barrage");
            final RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.barrage_itme, null);
            relativeLayout.setLayoutParams(tvParams);
            relativeLayout.setY(getRandomY());
            // The new item has not been measured, so getWidth() is 0 here and the item starts at
            // the right edge of this view.
            relativeLayout.setX(width + relativeLayout.getWidth());
            TextView textView = relativeLayout.findViewById(R.id.barrage_item_tv);
            TextView tvName = relativeLayout.findViewById(R.id.tv_name);
            TextView tvType = relativeLayout.findViewById(R.id.tv_type);
            TextView tvMoney = relativeLayout.findViewById(R.id.tv_money);
            TextView tvSubmit = relativeLayout.findViewById(R.id.tv_submit);
            tvName.setText(s.getNickName() + "");

            // When this test passes, the type gets its own view and the main text holds only the
            // description; otherwise the type is hidden and joined to the description.
            if ("抢到".endsWith(s.getBusType())) {
                tvType.setVisibility(VISIBLE);
                tvType.setText(s.getBusType() + "");
                textView.setText(s.getBusDes() + "");
                tvMoney.setText(s.getMoney() + "");
            } else {
                tvType.setVisibility(GONE);
                textView.setText(s.getBusType() + s.getBusDes() + "");
                tvMoney.setText(s.getMoney() + "");

            }
            // The context must be an Activity or the cast below throws; the avatar is not loaded
            // once isDestroy reports the Activity finishing or destroyed.
            CircleImageView imageView = relativeLayout.findViewById(R.id.barrage_item_img);
            //加载头像
            if (!isDestroy((Activity) getContext()))
                GlideApp.with(getContext()).load(s.getAvatarGif()).into(imageView);
            // The whole item and its submit view both pass the clicked view to the same listener,
            // so a caller tells them apart by view id.
            relativeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onClickItemListener!=null){
                        onClickItemListener.onClick(view);
                    }

                }
            });
            tvSubmit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onClickItemListener!=null){
                        onClickItemListener.onClick(view);
                    }
                }
            });
            // frameLayout is this view itself, so the items are added to the barrage.
            frameLayout.addView(relativeLayout);
            list.add(relativeLayout);
            // With one value, the animator starts from the current translationX, which setX placed
            // at about width; on a 1080 px wide view the item moves from 1080 to -1080 over 10 s.
            final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(relativeLayout, "translationX", -width);
            objectAnimator.setDuration(10000);
            objectAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Removing the item here keeps list limited to items still moving.
                    objectAnimator.cancel();
                    relativeLayout.clearAnimation();
                    frameLayout.removeView(relativeLayout);
                    list.remove(relativeLayout);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationStart(Animator animation) {

                }
            });
            objectAnimator.start();
        }
    };



    public void startBarrageView() {
      // A new Thread is made on each call; the field holds the one that onDetachedFromWindow
      // interrupts.
      thread=new Thread() {
            @Override
            public void run() {

                // Loops until the view leaves its window and interrupts it. When stop is false or
                // mData is empty, the condition fails and the thread spins without sleeping.
                while (!isInterrupted()) {
                    // One list per step, so a list set meanwhile can't change between the check
                    // and the read. An empty list gives size - 1 = -1, so nothing is sent.
                    List<SaveBean.RedPacketNoticesBean> data = mData;
                    if (stop && (nowIndex <= data.size()-1)) {
                        try {

                            // Each message carries one notice under the key "barrage", which the
                            // handler reads back.
                            Message message = new Message();
                            Bundle bundle = new Bundle();
                            //弹幕数据,和上一次的节点，可以用json,java序列化...
                            bundle.putSerializable("barrage", (Serializable) data.get(nowIndex));
                            nowIndex++;
                            message.setData(bundle);
                            handler.sendMessage(message);

                            // Sends come in pairs: 200 ms after an odd count and 7000 ms after an
                            // even one, so items 0 and 1 appear 200 ms apart, then item 2 follows
                            // 7 s later.
                            if (nowIndex % 2 == 1) {
                                //奇数条只等200毫秒
                                Thread.sleep(200);
                            } else {
                                //顺便阻止下线程
                                Thread.sleep(7000);

                            }
                            // Checked after the increment, so the last item plays before the index
                            // wraps. With 4 items: indexes 0 to 3 are sent; after the fourth send
                            // the index is 4, which equals size, so it resets to 0.
                            if (nowIndex == data.size()) {
                                // This balances the pause at the end of the list: with 3 items,
                                // the third send leaves nowIndex at 3 and sleeps 200 ms, then
                                // waits 7000 ms more before restarting at 0.
                                if (nowIndex % 2 == 1) {
                                    Thread.sleep(7000);
                                } else {
                                    Thread.sleep(200);
                                }
                                nowIndex = 0;
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            // Catching the exception clears the interrupt flag, so this call sets
                            // it again and the while condition ends the loop.
                            interrupt();
                        }
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * A new list plays from its first item. Only the first call starts the playing thread; later
     * calls hand it the new list.
     */
    public void setSentenceList(List<SaveBean.RedPacketNoticesBean> data) {
        mData = data;
        nowIndex = 0;
        IS_START = true;
        // IS_START is left false after every call.
        if (IS_START) {
            if (thread == null) {
                startBarrageView();
            }
            IS_START = false;
        }


    }

    /**
     * When playback stops, only the two most recently added items are removed from the view. An
     * item leaves the list when its animation ends.
     */
    public void setStop(boolean stop) {
        this.stop = stop;
        // false pauses sending; the two newest items are also taken off the screen.
        if (!stop) {

            if (list.size() > 0) {
                frameLayout.removeView(list.get(list.size() - 1));
            }
            if (list.size() > 1) {
                frameLayout.removeView(list.get(list.size() - 2));
            }
        }

    }

    /**
     * Rows alternate: the first call returns height/4 - 25 and the next height/2 - 25, with
     * integer division; with a height of 400 this gives 75, then 175.
     */
    private float getRandomY() {
        int mod = 0;
        if (tag) {
            tag = false;
            mod = 0;
        } else {
            tag = true;
            mod = 1;
        }
        switch (mod) {
            case 0:
                return height / 4 - 25;

            case 1:
                return height / 2 - 25;

            default:
                return 0;


        }
    }
    public void setOnClickItemListener(OnClickItemListener onClickItemListener){
        this.onClickItemListener=onClickItemListener;
    }

    /**
     * Static, so the value is shared by every instance and by setSentenceList.
     */
    public static void setIsStart(boolean isStart) {
        IS_START = isStart;
    }

    public static boolean getIsStart() {
        return IS_START;
    }

    //接口
    public interface OnClickItemListener {
        void onClick(View view);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The view is gone, so its thread ends; a later setSentenceList starts a new one.
        if (thread != null) {
            thread.interrupt();
            // Clearing the field lets the next setSentenceList start a fresh thread.
            thread = null;
        }
    }

    //设置一个消毁的方法
    public void destroy(boolean tag){
        // Only the send flag changes: true resumes sending and false pauses it, while the thread
        // keeps looping.
        stop=tag;

    }
    public boolean isDestroy(Activity activity) {
        // 1. 被销毁了
        if (activity == null) {
            return true;
        }
        // 2. 正在被销毁
        if (activity.isFinishing()) {
            return true;
        }
        // isDestroyed exists only from API 17, so on older devices only the null and finishing
        // checks apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // 3. 已经被销毁了
            if (activity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }
}
