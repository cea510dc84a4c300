/*
 * Binds each HomeBean profile to a swipeable home card built from item_fg_home_card. convert runs
 * once per bind and fills the header, head image, recommendation styling, VIP, goddess and video
 * badges, and the chat button. It then picks one of eight layouts from whether tags, medals and an
 * introduction are present, and rewires the card's constraints through ConstraintSet. Running
 * animators are kept on the views themselves so a rebind does not stack new loops. The attach,
 * detach and recycle callbacks restart the wave and keep at most one spacing decoration on the
 * nested medal list.
 */
package com.velterex.goo.ui.home.adapter;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.velterex.goo.R;
import com.velterex.goo.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import com.velterex.goo.model.HomeBean;
import com.velterex.goo.model.MedalBean;
import com.velterex.goo.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.velterex.goo.ui.medal.adapter.MedalBeanAdapter;
import com.velterex.goo.ui.mine.adapter.FlowTagAdapter;
import com.velterex.goo.widget.CustomTagFlowLayout;
import com.velterex.goo.widget.NestRecyclerView;
import com.velterex.goo.widget.RoundAngleImageView;
import com.velterex.goo.widget.WaveView;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;
import com.velterex.goo.widget.library.utils.NumberUtils;
import com.velterex.goo.widget.library.utils.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Card adapter on BaseQuickAdapter; mContext, mData and the child-click listener come from that
 * base class and are shared by every bind.
 */
public class CardStackAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {

    /**
     * Five fixed colours, each parsed from a hex string once per adapter instance.
     */
    private int[] colors = new int[]{Color.parseColor("#E7377E"), Color.parseColor("#3A76CD"), Color.parseColor("#AF45C6"), Color.parseColor("#32B3B3"), Color.parseColor("#EB572D")};
    /**
     * Held for callers through the getter and setter below; convert reads the VIP state from each
     * HomeBean instead of from this field.
     */
    private String vipStatus;

    public String getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }

    /**
     * Every card inflates the same layout resource, and the list is handed straight to the base
     * adapter.
     */
    public CardStackAdapter(List<HomeBean> data) {
        super(R.layout.item_fg_home_card, data);
    }

    /**
     * Looks up every child view first, then fills each of them from the item, so a recycled holder
     * gets every visibility and constraint set again before it shows a new profile.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeBean item) {
        CardView ctlFgHomeCardParent = helper.getView(R.id.card_item_fg_home_parent);
        ConstraintLayout ctlFgHomeCardContainer = helper.getView(R.id.ctl_item_fg_home_container);
        ConstraintLayout clItemFgHomeActivity = helper.getView(R.id.cl_item_fg_home_activity);
        TextView tvItemFgHomeActivity = helper.getView(R.id.tv_item_fg_home_activity);
        TextView tvItemFgHomeCount = helper.getView(R.id.tv_item_fg_home_gallery_count);
        RoundAngleImageView ivItemFgHomeHead = helper.getView(R.id.iv_item_fg_home_head);
        ConstraintLayout quickRecmpLayout = helper.getView(R.id.iv_fg_home_card_quick_rec);
        TextView tvFgHomeCardWords = helper.getView(R.id.tv_fg_home_card_words);
        TextView tvItemFgHomeName = helper.getView(R.id.tv_item_fg_home_name);
        RelativeLayout tvItemFgHomeDesc = helper.getView(R.id.tv_item_fg_home_desc);
        TextView tvItemFgHomeContent = helper.getView(R.id.tv_item_fg_home_desc_content);
        ImageView ivItemHomeIndicator = helper.getView(R.id.iv_item_home_indicator);
        View lineVertical = helper.getView(R.id.view_home_card_line_vertical);

        ImageView ivFgHomeChats = helper.getView(R.id.iv_fg_home_chats);
        ImageView ivFgHomeQuickAnimImg = helper.getView(R.id.iv_fg_home_quick_anim_img);
        ImageView ivItemFgHomeVipAuth = helper.getView(R.id.iv_item_fg_home_vip_auth);
        ImageView ivFgHomeQuickSuperRecommend = helper.getView(R.id.iv_fg_home_quick_super_recommend);
        WaveView waveView = helper.getView(R.id.wave_item_fg_home);

        NestRecyclerView nestRvHomeCard = helper.getView(R.id.rlv_fg_home_card);

        TextView tvItemFgHomeIntrution = helper.getView(R.id.tv_item_fg_home_introduction);
        ImageView ivItemFgHomeIntrution = helper.getView(R.id.iv_item_fg_home_introduction);
        CustomTagFlowLayout flowPersonalLabel = helper.getView(R.id.flow_item_fg_home_personal_label);
        View lineCardDesc = helper.getView(R.id.view_fg_home_card_line);
        View lineHorizontal = helper.getView(R.id.view_home_card_line_horizontal);
        View rlItemFgHomeNameBlack = helper.getView(R.id.rl_item_fg_home_name_black);
        ConstraintLayout rlItemFgHomeName = helper.getView(R.id.rl_item_fg_home_name);
        TextView tvItemFgHomeNameBlack = helper.getView(R.id.tv_item_fg_home_name_black);
        ImageView ivItemFgHomeVideoAuth = helper.getView(R.id.iv_item_fg_home_video_auth);
        ImageView ivItemFgHomeVideoAuthBlack = helper.getView(R.id.iv_item_fg_home_video_auth_black);
        ImageView ivItemFgHomeGoddessBlack = helper.getView(R.id.iv_item_fg_home_godness_black);
        ImageView ivItemFgHomeGoddess = helper.getView(R.id.iv_item_fg_home_godness);

        QMUILinearLayout llFgContainer = helper.getView(R.id.ll_item_fg_home);
        // Corner radius 0, shadow elevation 40 dp and shadow alpha 0.15 on the outer container;
        // this runs on every bind, so it is set again on recycled views.
        llFgContainer.setRadiusAndShadow(0, QMUIDisplayHelper.dp2px(mContext, 40), 0.15f);

        String activeDistrict = item.getActiveDistrict();
        // With no district the whole activity strip is removed from layout; otherwise the text is
        // built as plain prefix, then "#" and the district in the accent colour #FE4567, then the
        // plain suffix.
        if (TextUtils.isEmpty(activeDistrict)) {
            clItemFgHomeActivity.setVisibility(View.GONE);
        } else {
            clItemFgHomeActivity.setVisibility(View.VISIBLE);
            CPSpannableStrBuilder ssb = new CPSpannableStrBuilder();
            ssb.appendText("活跃在");
            ssb.appendText("#", Color.parseColor("#FE4567"));
            ssb.appendText(activeDistrict, Color.parseColor("#FE4567"));
            ssb.appendText("附近");
            tvItemFgHomeActivity.setText(ssb.build());
        }

        // centerCrop fills the rounded head view without letter-boxing, whatever the image's
        // aspect ratio.
        GlideApp.with(mContext).load(item.getHeadImg()).centerCrop().into(ivItemFgHomeHead);
        // The photo count string is parsed with 0 as the second argument; a count of 3 shows the
        // badge reading "3", while 1 or less hides the container, though the text is still
        // written.
        int resourceNum = NumberUtils.parseInt(item.getPhotoNum(), 0);
        if (resourceNum > 1) { //只有一张，不显示图片数量
            helper.setVisible(R.id.ll_item_fg_home_gallery_count_container, true);
        } else {
            helper.setVisible(R.id.ll_item_fg_home_gallery_count_container, false);
        }
        tvItemFgHomeCount.setText(String.valueOf(resourceNum));

        List<String> quickRecReason = item.getRecReasons();
        // A null or empty reason list gives the plain grey-and-white card with the recommendation
        // views INVISIBLE, so they keep their space; any reason switches to the purple gradient
        // card.
        if (quickRecReason == null || quickRecReason.isEmpty()) {
            ctlFgHomeCardParent.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.background_grey));
            ctlFgHomeCardContainer.setPadding(0, 0, 0, 0);
            ctlFgHomeCardContainer.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            quickRecmpLayout.setVisibility(View.INVISIBLE);
            tvFgHomeCardWords.setVisibility(View.INVISIBLE);
        } else { //今日推荐
            ctlFgHomeCardParent.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color_7971fb));
            ctlFgHomeCardContainer.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shape_blue_purple_corner));
            quickRecmpLayout.setVisibility(View.VISIBLE);
            tvFgHomeCardWords.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            // The pattern "\\n" in source is a backslash followed by n, not a newline, so
            // ["a\\nb", "c"] becomes "ab c " before the trim below.
            for (String tag : quickRecReason) {
                sb.append(tag.replace("\\n", "")).append(" ");
            }
            // The list is known to be non-empty here, so at least one trailing space exists to
            // delete; "ab c " ends as "ab c".
            sb.deleteCharAt(sb.length() - 1);
            tvFgHomeCardWords.setText(sb);
            // Starts the rotation only when none is running, so rebinding the same view does not
            // restart it from 0 degrees.
            startQuickRecmAnim(ivFgHomeQuickAnimImg);
            // A preference that defaults to true; the first recommended card bound shows the
            // super-recommend marker and writes false, so later binds leave that view as it
            // already is.
            boolean isFirst = SPUtils.getInstance().getBoolean("key_first_recommend", true);
            if (isFirst) {
                ivFgHomeQuickSuperRecommend.setVisibility(View.VISIBLE);
                SPUtils.getInstance().put("key_first_recommend", false);
            }
        }

        // The white and black name rows get the same "nickname，age" text because the layout branch
        // below decides which one of them is visible.
        tvItemFgHomeName.setText(item.getNickName() + "，" + item.getAge());
        tvItemFgHomeNameBlack.setText(item.getNickName() + "，" + item.getAge());
        // Fills the online-time and distance label and the breathing indicator before the layout
        // branches, which later read that label's line count.
        setSexImageAndLabelDesc(item, tvItemFgHomeDesc, tvItemFgHomeContent, ivItemHomeIndicator);

        // Video verification counts only when the item's status equals the third entry of the
        // VideoVerifyStatus array resource.
        String[] VideoVerifyStatus = mContext.getResources().getStringArray(R.array.VideoVerifyStatus);
        boolean isVideoVerify = TextUtils.equals(item.getRealPersonAuth(), VideoVerifyStatus[2]);
        boolean isVip = NumberUtils.parseBoolean(item.getVipStatus(), false);
        String activeType = item.getActiveType();
        String[] ActiveTypeEnums = mContext.getResources().getStringArray(R.array.ActiveTypeEnum);
        String[] SexEnums = mContext.getResources().getStringArray(R.array.SexEnum);

        String sex = item.getSex();
        // Sex matches either the resource enum entry or the literal Chinese character, so both
        // coded and display values reach the same result.
        boolean isWomen = TextUtils.equals(SexEnums[1], sex) || TextUtils.equals(sex, "女");
        boolean isMan = TextUtils.equals(SexEnums[0], sex) || TextUtils.equals(sex, "男");
        // The VIP badge is hidden for women and for non-VIP users; a VIP man shows it only when a
        // level string is present.
        if (isWomen || !isVip) {
            ivItemFgHomeVipAuth.setVisibility(View.GONE);
        } else {
            ivItemFgHomeVipAuth.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getVipLevel())) {
                // Only the exact strings "lv1" to "lv6" load one of the six level icons; any other
                // non-empty value keeps the badge visible with no new image loaded.
                switch (item.getVipLevel()) {
                    case "lv1":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_1).into(ivItemFgHomeVipAuth);
                        break;
                    case "lv2":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_2).into(ivItemFgHomeVipAuth);
                        break;
                    case "lv3":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_3).into(ivItemFgHomeVipAuth);
                        break;
                    case "lv4":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_4).into(ivItemFgHomeVipAuth);
                        break;
                    case "lv5":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_5).into(ivItemFgHomeVipAuth);
                        break;
                    case "lv6":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_6).into(ivItemFgHomeVipAuth);
                        break;
                }
            } else {
                ivItemFgHomeVipAuth.setVisibility(View.GONE);
            }
        }

        boolean goddessFlag = item.isGoddessFlag();
        // The goddess flag wins over video verification, so at most one of the two badge kinds
        // shows, and it shows in both the white and the black name rows.
        if (goddessFlag) {
            ivItemFgHomeVideoAuth.setVisibility(View.GONE);
            ivItemFgHomeVideoAuthBlack.setVisibility(View.GONE);

            ivItemFgHomeGoddessBlack.setVisibility(View.VISIBLE);
            ivItemFgHomeGoddess.setVisibility(View.VISIBLE);
        } else {
            ivItemFgHomeGoddessBlack.setVisibility(View.GONE);
            ivItemFgHomeGoddess.setVisibility(View.GONE);
            if (isVideoVerify) {
                ivItemFgHomeVideoAuth.setVisibility(View.VISIBLE);
                ivItemFgHomeVideoAuthBlack.setVisibility(View.VISIBLE);
            } else {
                ivItemFgHomeVideoAuth.setVisibility(View.GONE);
                ivItemFgHomeVideoAuthBlack.setVisibility(View.GONE);
            }
        }

        // The chat button and its wave are reset on each bind; startChatButtonAnim cancels the
        // animator stored on the view before starting a new one.
        ivFgHomeChats.setImageResource(R.mipmap.icon_home_hi);
        waveView.setColor(ContextCompat.getColor(mContext, R.color.red_fd));
        waveView.start();
        startChatButtonAnim(ivFgHomeChats, true);

        // The adapter position is read when the click happens, not when the card is bound, so the
        // listener reports the card's current index after insertions or removals.
        ivFgHomeChats.setOnClickListener(v -> {
            if (getOnItemChildClickListener() != null) {
                getOnItemChildClickListener().onItemChildClick(CardStackAdapter.this, v, helper.getAdapterPosition());
            }
        });
        List<String> tags = item.getTags();
        List<String> tagLists = new ArrayList<>();
        tagLists.clear();
        // tagLists is filled only in branches that show the flow layout, while medalListData
        // always holds at most the first four medals.
        List<MedalBean> medals = item.getMedals();
        List<MedalBean> medalListData = new ArrayList<MedalBean>();
        String introduction = item.getIntroduction();
        // The introduction text is written only when non-empty; the branches with an empty
        // introduction hide its views instead of clearing the text.
        if (!TextUtils.isEmpty(introduction)) {
            tvItemFgHomeIntrution.setText(new StringBuilder().append(introduction));
        }
        if (medals != null && !medals.isEmpty()) {
            int medallistSize = medals.size();
            // With six medals only indices 0 to 3 are copied; with three, all three are.
            if (medallistSize > 4) {
                for (int i = 0; i < 4; i++) {
                    medalListData.add(medals.get(i));
                }
            } else {
                medalListData.addAll(medals);
            }
            // Horizontal and not reversed, with auto-measure turned off for the nested list.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            linearLayoutManager.setAutoMeasureEnabled(false);
            MedalBeanAdapter medalBeanAdapter = new MedalBeanAdapter(medalListData);
            // A new adapter has no observers yet, so stable ids can be switched on; RecyclerView
            // refuses that change once an observer is registered.
            if (!medalBeanAdapter.hasObservers()) {
                medalBeanAdapter.setHasStableIds(true);
            }
            nestRvHomeCard.setLayoutManager(linearLayoutManager);
            nestRvHomeCard.setAdapter(medalBeanAdapter);
            // Turning off change animations stops medal rows from cross-fading when their data
            // changes.
            SimpleItemAnimator itemAnimator = (SimpleItemAnimator) nestRvHomeCard.getItemAnimator();
            itemAnimator.setSupportsChangeAnimations(false);
            // Tapping any medal opens the profile page for this card's account, passing 1 as the
            // extra argument, whichever medal was tapped.
            medalBeanAdapter.setOnItemClickListener((adapter, view, position) -> {
                UserHomeOtherSeeyaActivity.startOtherHomeAct(mContext, item.getAccountId(), 1);
        });

        }

        // 关于我+个人标签+勋章 均不为空
        boolean isTagsEmpty = tags == null || tags.size() == 0;
        boolean isMedalsEmpty = medals == null || medals.size() == 0;
        // The three emptiness checks split into all eight true/false combinations, so exactly one
        // of the branches below runs on every bind and sets every view it governs.
        if (!isTagsEmpty && !isMedalsEmpty && !TextUtils.isEmpty(introduction)) {
            flowPersonalLabel.setVisibility(View.INVISIBLE);
            nestRvHomeCard.setVisibility(View.VISIBLE);
            ivItemFgHomeIntrution.setVisibility(View.VISIBLE);
            tvItemFgHomeIntrution.setVisibility(View.VISIBLE);
            rlItemFgHomeName.setVisibility(View.VISIBLE);
            rlItemFgHomeNameBlack.setVisibility(View.GONE);
            // setNameWhite applies its own constraint set first; the set below then clones the
            // container with those changes included, so applying it keeps them instead of
            // overwriting them.
            setNameWhite(ctlFgHomeCardContainer, tvItemFgHomeName, tvItemFgHomeDesc, lineHorizontal, rlItemFgHomeName);
            // clone copies the container's current constraints, so only the edges named by connect
            // change; with all three present the medals sit 16 dp below the description line and
            // the introduction 12 dp below the medals.
            ConstraintSet set = new ConstraintSet();
            set.clone(ctlFgHomeCardContainer);
            set.connect(nestRvHomeCard.getId(), ConstraintSet.TOP, lineCardDesc.getId(), ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 16));
            set.connect(tvItemFgHomeIntrution.getId(), ConstraintSet.END, ctlFgHomeCardContainer.getId(), ConstraintSet.END, DensityUtils.dip2px(mContext, 20));
            set.connect(tvItemFgHomeIntrution.getId(), ConstraintSet.START, lineVertical.getId(), ConstraintSet.END);
            set.connect(tvItemFgHomeIntrution.getId(), ConstraintSet.TOP, nestRvHomeCard.getId(), ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 12));
            set.applyTo(ctlFgHomeCardContainer);
            // 关于我为空
        } else if (!isTagsEmpty && !isMedalsEmpty && TextUtils.isEmpty(introduction)) {
            ivItemFgHomeIntrution.setVisibility(View.INVISIBLE);
            tvItemFgHomeIntrution.setVisibility(View.INVISIBLE);
            nestRvHomeCard.setVisibility(View.VISIBLE);
            // The flow tags start with the constellation, then height and weight only when
            // non-zero, then the user's own tags.
            tagLists.add(item.getConstellation());
            if (item.getHeight() != 0) {
                tagLists.add(item.getHeight() + "cm");
            }
            if (item.getWeight() != 0) {
                tagLists.add(item.getWeight() + "kg");
            }
            tagLists.addAll(tags);
            // Constellation, "170cm" and six tags give 8 entries, which is cut to the first 7.
            if (tagLists.size() > 7) {
                List<String> list = new ArrayList<>();
                // Each pass builds a new flow adapter from the growing list, so after the loop the
                // one left on the layout holds entries 0 to 6.
                for (int i = 0; i < 7; i++) {
                    list.add(tagLists.get(i));
                    FlowTagAdapter flowTagAdapter = new FlowTagAdapter(mContext, list, 4);
                    flowTagAdapter.setClickAble(false);
                    flowPersonalLabel.setAdapter(flowTagAdapter);
                }
            } else {
                FlowTagAdapter flowTagAdapter = new FlowTagAdapter(mContext, tagLists, 4);
                flowTagAdapter.setClickAble(false);
                flowPersonalLabel.setAdapter(flowTagAdapter);
            }
            flowPersonalLabel.setVisibility(View.VISIBLE);
            rlItemFgHomeName.setVisibility(View.VISIBLE);
            rlItemFgHomeNameBlack.setVisibility(View.GONE);
            setNameWhite(ctlFgHomeCardContainer, tvItemFgHomeName, tvItemFgHomeDesc, lineHorizontal, rlItemFgHomeName);
            ConstraintSet set = new ConstraintSet();
            set.clone(ctlFgHomeCardContainer);
            set.connect(nestRvHomeCard.getId(), ConstraintSet.TOP, lineCardDesc.getId(), ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 16));
            set.connect(flowPersonalLabel.getId(), ConstraintSet.TOP, nestRvHomeCard.getId(), ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 12));
            set.applyTo(ctlFgHomeCardContainer);
            //勋章为空
        } else if (!isTagsEmpty && isMedalsEmpty && !TextUtils.isEmpty(introduction)) {
            nestRvHomeCard.setVisibility(View.INVISIBLE);
            ivItemFgHomeIntrution.setVisibility(View.VISIBLE);
            tvItemFgHomeIntrution.setVisibility(View.VISIBLE);
            tagLists.add(item.getConstellation());
            if (item.getHeight() != 0) {
                tagLists.add(item.getHeight() + "cm");
            }
            if (item.getWeight() != 0) {
                tagLists.add(item.getWeight() + "kg");
            }
            tagLists.addAll(tags);
            // This layout allows only 4 tags because the introduction sits above them; 6 entries
            // keep indices 0 to 3.
            if (tagLists.size() > 4) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < 4; i++) {
                    list.add(tagLists.get(i));
                }
                FlowTagAdapter flowTagAdapter = new FlowTagAdapter(mContext, list, 4);
                flowTagAdapter.setClickAble(false);
                flowPersonalLabel.setAdapter(flowTagAdapter);
            } else {
                FlowTagAdapter flowTagAdapter = new FlowTagAdapter(mContext, tagLists, 4);
                flowTagAdapter.setClickAble(false);
                flowPersonalLabel.setAdapter(flowTagAdapter);
            }
            flowPersonalLabel.setVisibility(View.VISIBLE);
            rlItemFgHomeName.setVisibility(View.VISIBLE);
            rlItemFgHomeNameBlack.setVisibility(View.GONE);
            setNameWhite(ctlFgHomeCardContainer, tvItemFgHomeName, tvItemFgHomeDesc, lineHorizontal, rlItemFgHomeName);
            ConstraintSet set = new ConstraintSet();
            set.clone(ctlFgHomeCardContainer);
            // The introduction starts 26 dp below the description line, between the vertical line
            // and the chat button, with the flow tags 14 dp under it.
            set.connect(tvItemFgHomeIntrution.getId(), ConstraintSet.TOP, lineCardDesc.getId(), ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 26));
            set.connect(tvItemFgHomeIntrution.getId(), ConstraintSet.START, lineVertical.getId(), ConstraintSet.END);
            set.connect(tvItemFgHomeIntrution.getId(), ConstraintSet.END, ivFgHomeChats.getId(), ConstraintSet.START);
            set.connect(flowPersonalLabel.getId(), ConstraintSet.TOP, tvItemFgHomeIntrution.getId(), ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 14));
            set.applyTo(ctlFgHomeCardContainer);
            //个人标签为空
        } else if (isTagsEmpty && !isMedalsEmpty && !TextUtils.isEmpty(introduction)) {
            flowPersonalLabel.setVisibility(View.INVISIBLE);
            ivItemFgHomeIntrution.setVisibility(View.VISIBLE);
            tvItemFgHomeIntrution.setVisibility(View.VISIBLE);
            nestRvHomeCard.setVisibility(View.VISIBLE);
            rlItemFgHomeName.setVisibility(View.VISIBLE);
            rlItemFgHomeNameBlack.setVisibility(View.GONE);
            setNameWhite(ctlFgHomeCardContainer, tvItemFgHomeName, tvItemFgHomeDesc, lineHorizontal, rlItemFgHomeName);
            ConstraintSet set = new ConstraintSet();
            set.clone(ctlFgHomeCardContainer);
            set.connect(nestRvHomeCard.getId(), ConstraintSet.TOP, lineCardDesc.getId(), ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 16));
            set.connect(tvItemFgHomeIntrution.getId(), ConstraintSet.END, ctlFgHomeCardContainer.getId(), ConstraintSet.END, DensityUtils.dip2px(mContext, 20));
            set.connect(tvItemFgHomeIntrution.getId(), ConstraintSet.TOP, nestRvHomeCard.getId(), ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 12));
            set.connect(tvItemFgHomeIntrution.getId(), ConstraintSet.START, lineVertical.getId(), ConstraintSet.END);
            set.applyTo(ctlFgHomeCardContainer);
            //个人标签和勋章为空
        } else if (isTagsEmpty && isMedalsEmpty && !TextUtils.isEmpty(introduction)) {
            nestRvHomeCard.setVisibility(View.INVISIBLE);
            flowPersonalLabel.setVisibility(View.INVISIBLE);
            tvItemFgHomeIntrution.setVisibility(View.VISIBLE);
            ivItemFgHomeIntrution.setVisibility(View.VISIBLE);
            rlItemFgHomeName.setVisibility(View.GONE);
            rlItemFgHomeNameBlack.setVisibility(View.VISIBLE);
            ConstraintSet set = new ConstraintSet();
            set.clone(ctlFgHomeCardContainer);
            // A two-line activity label gets a 21 dp top gap instead of 31 dp, so both variants
            // end at about the same height.
            if (tvItemFgHomeContent.getLineCount() > 1) {
                set.connect(tvItemFgHomeIntrution.getId(), ConstraintSet.TOP, rlItemFgHomeNameBlack.getId(), ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 21));
            } else {
                set.connect(tvItemFgHomeIntrution.getId(), ConstraintSet.TOP, rlItemFgHomeNameBlack.getId(), ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 31));
            }
            set.connect(tvItemFgHomeIntrution.getId(), ConstraintSet.END, ctlFgHomeCardContainer.getId(), ConstraintSet.END, DensityUtils.dip2px(mContext, 20));
            set.connect(tvItemFgHomeIntrution.getId(), ConstraintSet.START, lineVertical.getId(), ConstraintSet.END);
            set.connect(tvItemFgHomeDesc.getId(), ConstraintSet.BOTTOM, lineCardDesc.getId(), ConstraintSet.TOP, DensityUtils.dip2px(mContext, 10));
            set.applyTo(ctlFgHomeCardContainer);
            //个人标签和关于我为空
        } else if (isTagsEmpty && !isMedalsEmpty && TextUtils.isEmpty(introduction)) {
            tvItemFgHomeIntrution.setVisibility(View.INVISIBLE);
            ivItemFgHomeIntrution.setVisibility(View.INVISIBLE);
            tagLists.add(item.getConstellation());
            if (item.getHeight() != 0) {
                tagLists.add(item.getHeight() + "cm");
            }
            if (item.getWeight() != 0) {
                tagLists.add(item.getWeight() + "kg");
            }
            FlowTagAdapter flowTagAdapter = new FlowTagAdapter(mContext, tagLists, 4);
            flowTagAdapter.setClickAble(false);
            flowPersonalLabel.setAdapter(flowTagAdapter);
            flowPersonalLabel.setVisibility(View.VISIBLE);
            nestRvHomeCard.setVisibility(View.VISIBLE);
            rlItemFgHomeName.setVisibility(View.VISIBLE);
            rlItemFgHomeNameBlack.setVisibility(View.GONE);
            setNameWhite(ctlFgHomeCardContainer, tvItemFgHomeName, tvItemFgHomeDesc, lineHorizontal, rlItemFgHomeName);
            ConstraintSet set = new ConstraintSet();
            set.clone(ctlFgHomeCardContainer);
            set.connect(nestRvHomeCard.getId(), ConstraintSet.TOP, lineCardDesc.getId(), ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 16));
            set.connect(flowPersonalLabel.getId(), ConstraintSet.TOP, nestRvHomeCard.getId(), ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 12));
            set.applyTo(ctlFgHomeCardContainer);

        } else if (!isTagsEmpty && isMedalsEmpty && TextUtils.isEmpty(introduction)) {
            tvItemFgHomeIntrution.setVisibility(View.INVISIBLE);
            ivItemFgHomeIntrution.setVisibility(View.INVISIBLE);
            nestRvHomeCard.setVisibility(View.INVISIBLE);
            tagLists.add(item.getConstellation());
            if (item.getHeight() != 0) {
                tagLists.add(item.getHeight() + "cm");
            }
            if (item.getWeight() != 0) {
                tagLists.add(item.getWeight() + "kg");
            }
            tagLists.addAll(tags);
            if (tagLists.size() > 7) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    list.add(tagLists.get(i));
                    FlowTagAdapter flowTagAdapter = new FlowTagAdapter(mContext, list, 4);
                    flowTagAdapter.setClickAble(false);
                    flowPersonalLabel.setAdapter(flowTagAdapter);
                }
            } else {
                FlowTagAdapter flowTagAdapter = new FlowTagAdapter(mContext, tagLists, 4);
                flowTagAdapter.setClickAble(false);
                flowPersonalLabel.setAdapter(flowTagAdapter);
            }
            flowPersonalLabel.setVisibility(View.VISIBLE);
            // Every layout with no medals, except the one with both tags and introduction, uses
            // the black name row and skips setNameWhite.
            rlItemFgHomeName.setVisibility(View.GONE);
            rlItemFgHomeNameBlack.setVisibility(View.VISIBLE);
            ConstraintSet set = new ConstraintSet();
            set.clone(ctlFgHomeCardContainer);
            set.connect(tvItemFgHomeDesc.getId(), ConstraintSet.BOTTOM, lineCardDesc.getId(), ConstraintSet.TOP, DensityUtils.dip2px(mContext, 10));
            set.connect(flowPersonalLabel.getId(), ConstraintSet.TOP, rlItemFgHomeNameBlack.getId(), ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 20));
            set.applyTo(ctlFgHomeCardContainer);
            //全为空
        } else if (isTagsEmpty && isMedalsEmpty && TextUtils.isEmpty(introduction)) {
            tvItemFgHomeIntrution.setVisibility(View.INVISIBLE);
            ivItemFgHomeIntrution.setVisibility(View.INVISIBLE);
            nestRvHomeCard.setVisibility(View.INVISIBLE);
            tagLists.add(item.getConstellation());
            if (item.getHeight() != 0) {
                tagLists.add(item.getHeight() + "cm");
            }
            if (item.getWeight() != 0) {
                tagLists.add(item.getWeight() + "kg");
            }
            FlowTagAdapter flowTagAdapter = new FlowTagAdapter(mContext, tagLists, 4);
            flowTagAdapter.setClickAble(false);
            flowPersonalLabel.setAdapter(flowTagAdapter);
            flowPersonalLabel.setVisibility(View.VISIBLE);
            rlItemFgHomeName.setVisibility(View.GONE);
            rlItemFgHomeNameBlack.setVisibility(View.VISIBLE);
            ConstraintSet set = new ConstraintSet();
            set.clone(ctlFgHomeCardContainer);
            set.connect(tvItemFgHomeDesc.getId(), ConstraintSet.BOTTOM, lineCardDesc.getId(), ConstraintSet.TOP, DensityUtils.dip2px(mContext, 10));
            set.connect(flowPersonalLabel.getId(), ConstraintSet.TOP, rlItemFgHomeNameBlack.getId(), ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 20));
            set.applyTo(ctlFgHomeCardContainer);
        }
    }

    /**
     * Stacks the description 10 dp above the white name row, and that row 10 dp above the
     * horizontal line, then paints the name white; callers must apply their own constraint set
     * after this one.
     */
    private void setNameWhite(ConstraintLayout ctlFgHomeCardContainer, TextView tvItemFgHomeName, RelativeLayout tvItemFgHomeDesc, View lineHorizontal, ConstraintLayout rlItemFgHomeName) {
        ConstraintSet set = new ConstraintSet();
        set.clone(ctlFgHomeCardContainer);
        set.connect(rlItemFgHomeName.getId(), ConstraintSet.BOTTOM, lineHorizontal.getId(), ConstraintSet.TOP, DensityUtils.dip2px(mContext, 10));
        set.connect(tvItemFgHomeDesc.getId(), ConstraintSet.BOTTOM, rlItemFgHomeName.getId(), ConstraintSet.TOP, DensityUtils.dip2px(mContext, 10));
        set.applyTo(ctlFgHomeCardContainer);
        tvItemFgHomeName.setTextColor(Color.WHITE);
    }

    /**
     * 首页聊天按钮动画
     */
    private void startChatButtonAnim(ImageView image, boolean start) {
        // The view's id is used as the tag key, which keeps this tag apart from other tags on the
        // view and lets a rebind find the animator it started.
        Object previous = image.getTag(R.id.iv_fg_home_chats);
        if (previous instanceof AnimatorSet) {
            ((AnimatorSet) previous).cancel();
        }
        if (start) {
            // Each axis goes 1 → 0.9 → 1; repeat count -1 means infinite, and the set's 2000 ms
            // duration is given to both children.
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(image, "scaleX", 1, 0.9f, 1);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(image, "scaleY", 1, 0.9f, 1);
            scaleXAnimator.setRepeatCount(-1);
            scaleYAnimator.setRepeatCount(-1);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(2000);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
            // The AnimatorSet is kept on the view so that the previous one is cancelled before a
            // new one starts. clearAnimation only affects view Animations, not property animators.
            animatorSet.start();
            image.setTag(R.id.iv_fg_home_chats, animatorSet);
        } else {
            // Only calls with start false reach this branch; convert always passes true.
            image.clearAnimation();
        }
    }

    /**
     * @Description : 首页快捷推荐标签动画
     */
    private void startQuickRecmAnim(ImageView image) {
        // A new rotation is created only when no view animation is attached or the last one has
        // ended.
        Animation animation = image.getAnimation();
        if (animation == null || animation.hasEnded()) {
            // 0 to 359 degrees around the view's centre over 5000 ms, repeating linearly, so the
            // loop has no visible pause.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(5000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            image.startAnimation(rotateAnimation);
        }
    }

    /**
     * 设置活跃信息
     */
    private void setSexImageAndLabelDesc(HomeBean homeIndexCardsBean, RelativeLayout tvItemFgHomeDesc, TextView tvItemFgHomeContent, ImageView ivItemHomeIndicator) {
        //显示在线状态和距离
        if (!TextUtils.isEmpty(homeIndexCardsBean.getActiveTime()) || !TextUtils.isEmpty(homeIndexCardsBean.getDistance())) {
            // The label is shown when either the active time or the distance is present, and
            // removed from layout when both are empty.
            tvItemFgHomeContent.setVisibility(View.VISIBLE);
            tvItemFgHomeContent.setText(getLabelStr(homeIndexCardsBean, ivItemHomeIndicator));
        } else {
            tvItemFgHomeContent.setVisibility(View.GONE); // 距离和在线时间均无
        }
    }

    /**
     * 显示文字信息——在线时间和周围距离提醒
     */
    private CharSequence getLabelStr(HomeBean item, ImageView imageView) {
        // Builds the label text and, as a side effect, sets the indicator's visibility and
        // animation.
        String activeTime = item.getActiveTime();
        String distance = item.getDistance();
        CPSpannableStrBuilder ssb = new CPSpannableStrBuilder();
        if (!TextUtils.isEmpty(activeTime)) {
            // Only these two exact status strings show the indicator with the looping breath
            // animation; any other active time hides it.
            if (activeTime.equals("在线") || activeTime.equals("刚刚活跃")) {
                imageView.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_breath);
                animation.setRepeatCount(Animation.INFINITE);
                imageView.startAnimation(animation);
            } else {
                imageView.setVisibility(View.GONE);
            }
            // The leading space separates the text from the indicator; a time of "T" with distance
            // "2" gives " T｜" followed by the distance prefix, "2" and "km".
            ssb.appendText(" " + activeTime);
        } else {
            imageView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(distance)) {
            // The full-width bar is added only when both parts are present; distance alone gives
            // just the prefix, the value and "km".
            if (!TextUtils.isEmpty(activeTime)) {
                ssb.appendText("｜");
            }
            ssb.appendText("距离你").appendText(distance).appendText("km");
        }
        return ssb.build();
    }

    /**
     * 左右加号布局勋章大图显示，第一张显示
     *
     * @param medalListData 勋章数据
     * @param position      点击位置
     */
    private void setMedalImagePlusDisplay(List<MedalBean> medalListData, int position) {
        // Out-of-range or null input does nothing; for a list of 3, positions 0 to 2 open the
        // preview and 3 is ignored.
        if (medalListData != null && position >= 0 && position < medalListData.size()) {
            ArrayList<String> medalDatas = new ArrayList<>();
            for (int i = 0; i < medalListData.size(); i++) {
                MedalBean medalBean = medalListData.get(i);
                String userImgUrl = medalBean.getUserImgUrl();
                String imgUrl = medalBean.getImgUrl();
                // Each medal contributes one URL, the user-specific image when it is non-empty and
                // otherwise the default image, so the indices still match the position.
                if (TextUtils.isEmpty(userImgUrl)) {
                    medalDatas.add(imgUrl);
                } else {
                    medalDatas.add(userImgUrl);//有更新的图就更新
                }
            }
            BGAPhotoPreviewActivity.IntentBuilder builder = new BGAPhotoPreviewActivity.IntentBuilder(mContext);
            builder.previewPhotos(medalDatas).currentPosition(position);
            // A save directory is set only while external write permission is granted; otherwise
            // the builder keeps its default.
            if (PermissionUtils.isPermissionGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                builder.saveImgDir(new File(Environment.getExternalStorageDirectory(), "MagnifyDownload"));
            }
            mContext.startActivity(builder.build());
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Dropping the decoration on recycle, as on detach, lets the next attach add exactly one
        // again.
        removeItemDecoration(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        WaveView waveView = holder.getView(R.id.wave_item_fg_home);
        // The wave is restarted only when it has stopped, which avoids a second start while it is
        // running.
        if (!waveView.isRunning()) {
            waveView.setColor(ContextCompat.getColor(mContext, R.color.red_fd));
            waveView.start();
        }
        RecyclerView recyclerView = holder.getView(R.id.rlv_fg_home_card);
        // The count check keeps a single decoration per nested list across repeated attaches,
        // because the detach and recycle paths remove index 0.
        if (recyclerView.getItemDecorationCount() < 1) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                // Read once when the decoration is created, from the dp_8 dimension resource.
                int paddingLeft = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_8);

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // The first medal sits flush left, and every later medal is offset by the 8 dp
                    // gap.
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.left = 0;
                    } else {
                        outRect.left = paddingLeft;
                    }
                }
            });
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        removeItemDecoration(holder);
    }

    private void removeItemDecoration(BaseViewHolder holder) {
        RecyclerView recyclerView = holder.getView(R.id.rlv_fg_home_card);
        // Only index 0 is removed, which matches the at-most-one decoration that
        // onViewAttachedToWindow adds.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
    }
}
