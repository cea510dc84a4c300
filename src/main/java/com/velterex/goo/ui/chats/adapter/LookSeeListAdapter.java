/*
 * Binds each ChatsBean row of a visitor list: nickname, formatted time, visit count, a label line,
 * a verification icon, the avatar and a medal line. convert reads every view from the holder,
 * fills the simple fields itself, then hands off to updateExtension, setHeaderPhoto and stepMedal;
 * updateExtension in turn uses getLabelStr, setIncome and setPersonalAuthStatus. lookSeeType is
 * adapter-wide state, set through setLookSeeType before rows are bound, and it picks which
 * visit-count string every row uses. Several lookups match string-array resources by position:
 * entry 0 of SexEnum, entry 2 of VideoVerifyStatus, and IncomeEnum paired index by index with
 * IncomeStr.
 */
package com.velterex.goo.ui.chats.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.velterex.goo.R;
import com.velterex.goo.model.ChatsBean;
import com.velterex.goo.model.MedalBean;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;
import com.velterex.goo.widget.library.utils.NumberUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Every row inflates item_chats_look_see_layout, and the same adapter instance serves both list
 * directions through lookSeeType.
 */
public class LookSeeListAdapter extends BaseQuickAdapter<ChatsBean, BaseViewHolder> {

    private String vipStatus;
    /**
     * convert tests only for the value 2 (see_me_x_times); any other value falls to
     * look_at_her_x_times.
     */
    private int lookSeeType = 2; // 默认是谁看了我

    public LookSeeListAdapter(List<ChatsBean> data) {
        super(R.layout.item_chats_look_see_layout, data);
    }

    public String getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }

    public int getLookSeeType() {
        return lookSeeType;
    }

    /**
     * 设置列表的风格
     *
     * @param lookSeeType
     */
    public void setLookSeeType(int lookSeeType) {
        this.lookSeeType = lookSeeType;
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatsBean item) {
        CircleImageView chatsIcon = holder.getView(R.id.biv_chats_look_head);
        TextView chatsName = holder.getView(R.id.tv_chats_look_name);
        TextView chatsDate = holder.getView(R.id.tv_chats_look_date);
        TextView chatsDesc = holder.getView(R.id.tv_chats_look_desc);
        ImageView chatsIsReal = holder.getView(R.id.iv_chats_look_authen);
        TextView chatsMedalNames = holder.getView(R.id.tv_chats_look_medal_names);
        // 查看次数
        TextView chatsLookSeeTimes = holder.getView(R.id.tv_chats_look_visit_count);

        chatsName.setText(item.getNickName());
        // msgTimeMillis is a millisecond timestamp kept as a string, and Long.parseLong throws
        // NumberFormatException if it is null or not numeric, so every bound item needs a numeric
        // value here.
        final String time = TimeUtil.getTimeShowString(Long.parseLong(item.getMsgTimeMillis()), true);
        chatsDate.setText(time);

        // A count of zero or less hides the counter view; for example "3" shows the view with 3
        // formatted into the chosen string resource.
        int visitCount = NumberUtils.parseInt(item.getVisitCount(), 0);
        if (visitCount <= 0) {
            chatsLookSeeTimes.setVisibility(View.GONE);
        } else {
            chatsLookSeeTimes.setVisibility(View.VISIBLE);
            if (lookSeeType == 2) {
                // The count is passed as the format argument of the string resource, so the
                // resource must contain one integer placeholder.
                chatsLookSeeTimes.setText(mContext.getString(R.string.see_me_x_times, visitCount));
            } else {
                chatsLookSeeTimes.setText(mContext.getString(R.string.look_at_her_x_times, visitCount));
            }
        }
        // The label and badge are filled before the avatar and medal line; each helper touches
        // only the views passed to it.
        updateExtension(item, chatsDesc, chatsIsReal);
        // 加载头像
        setHeaderPhoto(item, chatsIcon);
        // medal
        stepMedal(item, chatsMedalNames);
    }

    /**
     * 设置头像
     *
     * @param item
     * @param chatsIcon
     */
    private void setHeaderPhoto(final ChatsBean item, final CircleImageView chatsIcon) {

        // Every row takes the same plain load path, with no blur or placeholder applied.
        loadNormalHeader(item.getHeadImg(), chatsIcon);
    }

    private void loadNormalHeader(String url, CircleImageView view) {
        // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on disk, so
        // rebinding a recycled row reloads from cache.
        GlideApp.with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
    }

    /**
     * 设置勋章文案，最多显示3个勋章
     *
     * @param item
     * @param chatsMedalNames
     */
    private void stepMedal(ChatsBean item, TextView chatsMedalNames) {
        // The list may be null; null and empty are treated the same.
        List<MedalBean> list = item.getLightMedalDtoList();
        CPSpannableStrBuilder builder = new CPSpannableStrBuilder();
        if (list == null || list.isEmpty()) {
            // With no medals the line shows a single fixed prompt in the blackd9 colour instead of
            // a heading.
            builder
                    .appendText("\u53bb\u4e86\u89e3\u66f4\u591a\u7684TA~", ContextCompat.getColor(mContext, R.color.blackd9));
        } else {
            // With medals the line starts with a fixed heading, followed by medal names in the
            // medal colour.
            builder.appendText("\u3010TA\u7684\u52cb\u7ae0\u3011", ContextCompat.getColor(mContext, R.color.blackd9));
            for (int i = 0; i < list.size(); i++) {
                // Only indices 0 to 2 add text, so five medals show the first three, each as two
                // spaces then "#name#"; later indices append nothing visible.
                if (i < 3) {
                    String s = "  #" + list.get(i).getMedalName() + "#";
                    builder.appendText(s, ContextCompat.getColor(mContext, R.color.dynamic_detail_medal));
                } else {
                    builder.appendText("");
                }
            }
        }
        chatsMedalNames.setText(builder.build());
    }

    /**
     * 详情描述和真人验证更新
     *
     * @param item
     * @param chatsDesc
     * @param chatsIsReal
     */
    private void updateExtension(final ChatsBean item, TextView chatsDesc, ImageView chatsIsReal) {
        // The label shows income for men and profession for others, followed by city and distance.
        chatsDesc.setText(getLabelStr(item));
        // 获取视频验证状态
        final String videoVerifyState = item.getRealPersonAuthStatus();
        setPersonalAuthStatus(videoVerifyState, chatsIsReal);
    }

    /**
     * 获取标签String：年龄·收入或职业·城市·距离
     *
     * @param data
     * @return
     */
    private String getLabelStr(ChatsBean data) {
        String sex = data.getSex();
        String age = data.getAge();
        String profession = data.getProfession();
        String city = data.getCity();
        String distance = data.getDistance();
        String income = data.getIncome();

        // isMale is true only when sex equals entry 0 of SexEnum; a null sex gives false and takes
        // the profession branch.
        boolean isMale = TextUtils.equals(sex,
                mContext.getResources().getStringArray(R.array.SexEnum)[0]);
        StringBuilder builder = new StringBuilder();
        // The age always comes first, followed by a fixed suffix; each later part is added only
        // when non-empty and is preceded by the middle-dot separator.
        builder.append(age).append("\u5c81");
        if (isMale) {
            // 年龄·收入
            if (!TextUtils.isEmpty(income)) {
                // For example, a male with age "25", an income equal to IncomeEnum[1], city "X"
                // and distance "3.2" gives the age with its suffix, then ·IncomeStr[1]·X·3.2km.
                builder.append("\u00b7").append(setIncome(income));
            } else {
                builder.append("");
            }
        } else {
            // 年龄·职业
            if (!TextUtils.isEmpty(profession)) {
                builder.append("\u00b7").append(profession);
            } else {
                builder.append("");
            }
        }

        if (!TextUtils.isEmpty(city)) {
            // The city is added even when the income or profession part was skipped, so the
            // separators never double up.
            builder.append("\u00b7").append(city);
        } else {
            builder.append("");
        }

        if (!TextUtils.isEmpty(distance)) {
            builder.append("\u00b7").append(distance).append("km");
        } else {
            builder.append("");
        }

        return builder.toString();
    }

    /**
     * 根据收入枚举获取收入描述
     *
     * @param income
     * @return
     */
    private String setIncome(String income) {
        // IncomeStr is indexed by positions from IncomeEnum, so it must have at least as many
        // entries, or a match at a later index throws ArrayIndexOutOfBoundsException.
        String[] incomeList = mContext.getResources().getStringArray(R.array.IncomeEnum);
        String[] incomeNameList = mContext.getResources().getStringArray(R.array.IncomeStr);
        String str = "";
        // The loop keeps scanning after a match, so with duplicate enum values the last match
        // wins; with no match the result is empty and the label shows a separator followed by
        // nothing.
        for (int i = 0; i < incomeList.length; i++) {
            if (StringUtils.equals(income, incomeList[i])) {
                str = incomeNameList[i];
            }
        }
        return str;
    }

    /**
     * 设置视频认证状态
     *
     * @param state
     * @param chatsIsReal
     */
    private void setPersonalAuthStatus(String state, ImageView chatsIsReal) {
        String[] videoStateList = mContext.getResources().getStringArray(R.array.VideoVerifyStatus);
        // The badge shows only when the status equals entry 2 of VideoVerifyStatus, so the array
        // needs at least three entries.
        if (TextUtils.equals(state, videoStateList[2])) {
            // 认证通过才显示
            chatsIsReal.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the name row's layout does not
            // shift between rows.
            chatsIsReal.setVisibility(View.INVISIBLE);
        }
    }
}
