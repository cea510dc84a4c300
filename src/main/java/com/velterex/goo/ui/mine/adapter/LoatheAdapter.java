/*
 * Binds each row of a disliked-items list, where an element may be a user, a topic or another
 * LoatheType, and picks the image and text by runtime type. Users get a circle-cropped avatar
 * loaded with Glide and their nickname. Topics get their first image, or a failure icon, and a
 * styled medal-plus-content line. Any other type gets a default icon and blank text. Tapping the
 * remove button only hands the item to OnUnLoatheListener; the adapter does not change its own
 * data.
 */
package com.velterex.goo.ui.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.model.LoatheType;
import com.velterex.goo.model.LoatheUserBean;
import com.velterex.goo.model.TopicDtoBean;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;

import java.util.List;

/**
 * 不喜欢的页面
 * */
public class LoatheAdapter extends MyBaseQuickAdapter<LoatheType,BaseViewHolder> {
    public LoatheAdapter(List<LoatheType> data) {
        super(R.layout.item_loathe_layout,data);
    }

    /**
     * May be null, in which case taps on the remove button do nothing.
     */
    private OnUnLoatheListener onUnLoatheListener;

    public OnUnLoatheListener getOnUnLoatheListener() {
        return onUnLoatheListener;
    }

    public void setOnUnLoatheListener(OnUnLoatheListener onUnLoatheListener) {
        this.onUnLoatheListener = onUnLoatheListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, LoatheType item) {
        ImageView loatheHeadImg= helper.getView(R.id.iv_item_loathe_head);
        TextView contentTxt=helper.getView(R.id.tv_item_loathe_content);
        TextView removeBtn=helper.getView(R.id.tv_item_loathe_btn);
        if(item instanceof LoatheUserBean){
            LoatheUserBean loatheUserBean=((LoatheUserBean) item);
            String avatarUrl = loatheUserBean.getAvatarGif();
            contentTxt.setText(loatheUserBean.getNickName());
            GlideApp.with(mContext).load(avatarUrl).circleCrop().into(loatheHeadImg);
        }else if(item instanceof TopicDtoBean){
            TopicDtoBean topicDtoBean = ((TopicDtoBean) item);
            List<String> imgListStr=topicDtoBean.getImgList();
            // Falls back to the failure icon when the image list is null or empty, or when its
            // first entry is empty.
            String topicImg=null;
            if(imgListStr!=null&&!imgListStr.isEmpty()){
                topicImg=imgListStr.get(0);
            }
            if(TextUtils.isEmpty(topicImg)){
                loatheHeadImg.setImageResource(R.mipmap.ic_image_failed_default);
            }else{
                GlideApp.with(mContext).load(topicImg).into(loatheHeadImg);
            }
            String medalName = topicDtoBean.getMedalName();
            String content = topicDtoBean.getContent();
            int medalColor = ContextCompat.getColor(mContext,R.color.dynamic_detail_medal);
            int standerColor=ContextCompat.getColor(mContext,R.color.blackText);
            CPSpannableStrBuilder cpSpannableStrBuilder=new CPSpannableStrBuilder();
            // Medal "M" with content "C" renders as "#M#，C". The medal part uses the medal colour
            // and the rest uses the standard text colour.
            cpSpannableStrBuilder.appendText("#"+medalName+"#",medalColor);
            if(!TextUtils.isEmpty(content)){
                cpSpannableStrBuilder.appendText("，",standerColor).appendText(content,standerColor);
            }else{
                cpSpannableStrBuilder.appendText("");
            }
            contentTxt.setText(cpSpannableStrBuilder.build());

        }else{
            // Set explicitly because rows are recycled, so a previous user's or topic's image and
            // text would otherwise remain.
            loatheHeadImg.setImageResource(R.mipmap.icon_madel_head);
            contentTxt.setText("");
        }
        // A new listener is attached on every bind so that the click reports the item of the
        // current binding.
        removeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onUnLoatheListener!=null){
                    onUnLoatheListener.onUnLoatheType(item);
                }
            }
        });

    }

    public interface OnUnLoatheListener{
        void onUnLoatheType(LoatheType loatheType);
    }

}
