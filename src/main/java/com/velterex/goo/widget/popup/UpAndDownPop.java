/*
 * Shows a blocking confirm dialog with a title, body text and two buttons whose clicks go to a
 * LeftOrRightLisenter. Each setter writes its text and then reruns buildView. buildView looks the
 * views up again, hides the title, content block or left button when its text is empty, and
 * reattaches both click handlers. Touching outside or pressing back never closes the popup, so it
 * stays open until other code dismisses it.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velterex.goo.R;

import razerdp.basepopup.BasePopupWindow;

public class UpAndDownPop extends BasePopupWindow  {

        private TextView tv_popup_left_right_title;//标题
        private TextView tv_popup_left_right_content;//内容
        private TextView tv_popup_left_right_consent;//确认按钮
        private TextView tv_popup_left_right_cancel;//取消按钮
        private LinearLayout ll_left_right_content;


        /**
         * Setting an empty string hides the left (cancel) button on the rebuild.
         */
        public void setLeftButton(String s){
                tv_popup_left_right_cancel.setText(s);
                buildView();
        }
        public void setRightButton(String s){
                tv_popup_left_right_consent.setText(s);
                buildView();
        }
       public void setTitle(String string){
                tv_popup_left_right_title.setText(string);
                buildView();
        }
        public  void setOnLeftOrRightLisenter(LeftOrRightLisenter leftOrRightLisenter){
                this.leftOrRightLisenter=leftOrRightLisenter;
        }

        /**
         * buildView runs right after super(context), so it relies on the content view already
         * being in place for findViewById to find the layout's views.
         */
        public UpAndDownPop(Context context) {
                super(context);
                buildView();
                setOutSideDismiss(false);
                setOutSideTouchable(false);
                setBackPressEnable(false);
        }

        private void buildView(){
                tv_popup_left_right_title=findViewById(R.id.tv_popup_left_right_title);
                tv_popup_left_right_content=findViewById(R.id.tv_popup_left_right_content);
                tv_popup_left_right_consent=findViewById(R.id.tv_popup_left_right_consent);
                tv_popup_left_right_cancel=findViewById(R.id.tv_popup_left_right_cancel);
                ll_left_right_content=findViewById(R.id.ll_left_right_content);
                // For example, a popup given a title and content but no left button text shows
                // only the title, the content and the right button. The right button is the one
                // view whose visibility is never changed here.
                if (TextUtils.isEmpty(tv_popup_left_right_title.getText())){
                        tv_popup_left_right_title.setVisibility(View.GONE);
                }else {
                        tv_popup_left_right_title.setVisibility(View.VISIBLE);
                }
                // Content visibility is decided by text here, and setContent reruns this as well.
                if (TextUtils.isEmpty(tv_popup_left_right_content.getText())){
                        ll_left_right_content.setVisibility(View.GONE);
                }else {
                        ll_left_right_content.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(tv_popup_left_right_cancel.getText())){
                        tv_popup_left_right_cancel.setVisibility(View.GONE);
                }else {
                        tv_popup_left_right_cancel.setVisibility(View.VISIBLE);
                }
                // The lambdas read the listener field at click time, so a listener set after the
                // last buildView still receives the clicks.
                tv_popup_left_right_cancel.setOnClickListener(view -> leftOrRightLisenter.left());
                tv_popup_left_right_consent.setOnClickListener(view -> leftOrRightLisenter.right());


        }

        public void  setContent(String string){
                tv_popup_left_right_content.setText(string);
                buildView();
        }


        @Override
        public View onCreateContentView() {
                return createPopupById(R.layout.pop_left_right_layout);
        }


        private LeftOrRightLisenter leftOrRightLisenter;

        public interface LeftOrRightLisenter {
                 void left();
                 void right();
         }
}
