/*
 * Fills one row of the nearby-users list for each NearbyListBean, through the convert callback of
 * a quick adapter. Which badges and the photo strip are shown depends on the row's data and on
 * whether the signed-in user is male or female, as reported by MyApplication. Every bind also
 * records the item's account id once and the row's layout position, and both are exposed through
 * getters. The say-hi icon opens a one-to-one chat with that row's account.
 */
package com.velterex.goo.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.NearByDateBean;
import com.velterex.goo.nimkit.NimP2pIntentBuilder;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class NearByAdapter extends MyBaseQuickAdapter<NearByDateBean.NearbyListBean, BaseViewHolder> {

    /**
     * Holds the layout position of the row bound most recently; each convert call overwrites it,
     * so it follows bind order, not a tapped or selected row.
     */
    private int position;
    /**
     * Account ids of every item bound so far, in the order first bound and without duplicates;
     * nothing in this class ever clears it.
     */
    private List<String> accountIds;


    /**
     * The row layout is item_near_by; the id list is created here so the first convert call can
     * add to it.
     */
    public NearByAdapter(List<NearByDateBean.NearbyListBean> data) {
        super(R.layout.item_near_by, data);
        accountIds = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, NearByDateBean.NearbyListBean item) {
        CircleImageView ivIcon = helper.getView(R.id.iv_item_nearby_head);
        ImageView ivReal = helper.getView(R.id.iv_item_nearby_real);
        TextView tvName = helper.getView(R.id.tv_item_nearby_name);
        ImageView ivGoddess = helper.getView(R.id.iv_item_nearby_godness);
        ImageView ivVipState = helper.getView(R.id.iv_item_nearby_vipstate);
        TextView tvAgeDistance = helper.getView(R.id.tv_item_nearby_age);
        TextView tvOnTime = helper.getView(R.id.tv_item_nearby_online);
        TextView tvCabout = helper.getView(R.id.tv_item_nearby_phone);
        LinearLayout llAmbul = helper.getView(R.id.ll_item_nearby_ambul);
        ImageView ivImg1 = helper.getView(R.id.iv_item_nearby_img1);
        ImageView ivImg2 = helper.getView(R.id.iv_item_nearby_img2);
        ImageView ivImg3 = helper.getView(R.id.iv_item_nearby_img3);
        ImageView ivSayHi = helper.getView(R.id.iv_item_nearby_chat);
        helper.setVisible(R.id.tv_item_nearby_hasvx, item.isHasVx());

        position = helper.getLayoutPosition();
        // The contains check keeps an id from being stored twice when its row scrolls back into
        // view and is bound again.
        if (!accountIds.contains(item.getAccountId())) {
            accountIds.add(item.getAccountId());
        }

        // The listener is replaced on every bind, so a recycled row opens chat with the item it
        // shows now, not one it showed earlier.
        ivSayHi.setOnClickListener(v -> {
            NimP2pIntentBuilder builder = new NimP2pIntentBuilder(mContext, item.getAccountId());
            builder.startActivity();
        });
        //活跃时间含"在线"时显示在线标识,否则隐藏
        if (!TextUtils.isEmpty(item.getActiveTime())) {
            if (item.getActiveTime().contains("在线")) {
                tvOnTime.setVisibility(View.VISIBLE);
            } else {
                tvOnTime.setVisibility(View.GONE);
            }
        }else {
            tvOnTime.setVisibility(View.GONE);
        }
        //年龄距离
        String age = item.getAge() + "岁";
        String distance = item.getDistance();
        boolean b = item.isHasVx();
        StringBuilder sbAgeDistance = new StringBuilder();
        sbAgeDistance.append(age);
        if (!TextUtils.isEmpty(distance)) {
            sbAgeDistance.append(" | ");
            sbAgeDistance.append(distance);
            sbAgeDistance.append("km");
        } else {
            sbAgeDistance.append("");
        }
        if (b) {
            sbAgeDistance.append(" |");
        } else {
            sbAgeDistance.append("");
        }
        tvAgeDistance.setText(sbAgeDistance);
        tvName.setText(item.getNickName());
        //说说
        String desc = item.getDesc();
        // A null or empty desc hides the line entirely instead of leaving a blank view.
        if (TextUtils.isEmpty(desc)) {
            tvCabout.setVisibility(View.GONE);
        } else {
            tvCabout.setVisibility(View.VISIBLE);
            tvCabout.setText(desc);
        }
        // The avatar is loaded from the GIF URL with all disk caching on, and dontAnimate skips
        // Glide's transition when a row is rebound.
        Glide.with(mContext).load(item.getAvatarGif()).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(ivIcon);

        // TextUtils.equals accepts null, so a missing auth value simply hides the real-person
        // badge; only the exact string "PASS" shows it.
        if (TextUtils.equals(item.getRealPersonAuth(), "PASS")) {
            ivReal.setVisibility(View.VISIBLE);
        } else {
            ivReal.setVisibility(View.GONE);
        }
        //女神图标 只有男生显示,女生不显示
        if (MyApplication.isUserMale() && item.isGoddessFlag()) {
            ivGoddess.setVisibility(View.VISIBLE);
        } else {
            ivGoddess.setVisibility(View.GONE);
        }
        //VIP处理
        if (MyApplication.isUserFemale() && item.isVipStatus()) {
            ivVipState.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getVipLevel())){
                switch (item.getVipLevel()){
                    case "lv1":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_1).into(ivVipState);
                        break;
                    case "lv2":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_2).into(ivVipState);
                        break;
                    case "lv3":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_3).into(ivVipState);
                        break;
                    case "lv4":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_4).into(ivVipState);
                        break;
                    case "lv5":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_5).into(ivVipState);
                        break;
                    case "lv6":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_6).into(ivVipState);
                        break;
                }
            }else {
                ivVipState.setVisibility(View.GONE);
            }
        } else {
            ivVipState.setVisibility(View.GONE);
        }
        //动态陪伴
        List<NearByDateBean.NearbyListBean.TopicsBean> topics = item.getTopics();
        // A null list and an empty list are both treated as having no topics.
        boolean noTopics = topics == null || topics.size() == 0;
        // The photo strip is shown only to male viewers and only when the item has topics; every
        // other case hides the whole strip.
        if (MyApplication.isUserMale() && !noTopics) {
            llAmbul.setVisibility(View.VISIBLE);
            int size = topics.size();
            // One topic shows the first slot, two show the first two, three fill all three slots.
            if (size == 1) {
                ivImg1.setVisibility(View.VISIBLE);
                ivImg2.setVisibility(View.GONE);
                ivImg3.setVisibility(View.GONE);
                Glide.with(mContext).load(topics.get(0).getImageUrl()).into(ivImg1);
            } else if (size == 2) {
                ivImg1.setVisibility(View.VISIBLE);
                ivImg2.setVisibility(View.VISIBLE);
                ivImg3.setVisibility(View.GONE);
                Glide.with(mContext).load(topics.get(0).getImageUrl()).into(ivImg1);
                Glide.with(mContext).load(topics.get(1).getImageUrl()).into(ivImg2);
            } else if (size == 3) {
                ivImg1.setVisibility(View.VISIBLE);
                ivImg2.setVisibility(View.VISIBLE);
                ivImg3.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(topics.get(0).getImageUrl()).into(ivImg1);
                Glide.with(mContext).load(topics.get(1).getImageUrl()).into(ivImg2);
                Glide.with(mContext).load(topics.get(2).getImageUrl()).into(ivImg3);
            } else if (size == 4) {
                ivImg1.setVisibility(View.VISIBLE);
                ivImg2.setVisibility(View.VISIBLE);
                ivImg3.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(topics.get(0).getImageUrl()).into(ivImg1);
                Glide.with(mContext).load(topics.get(1).getImageUrl()).into(ivImg2);
                Glide.with(mContext).load(topics.get(2).getImageUrl()).into(ivImg3);
            }

        } else {
            llAmbul.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the adapter's own list, so callers see ids added by later binds, and any change a
     * caller makes alters this adapter's list.
     */
    public List<String> getAccountIds(){
        return accountIds;
    }

    /**
     * Gives the position recorded by the latest convert call.
     */
    public int getPosition() {
        return position;
    }
}
