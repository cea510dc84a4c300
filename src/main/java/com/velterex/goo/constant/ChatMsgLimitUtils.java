/*
 * Decides whether the video-chat authentication tip may be shown for a contact, allowing it once
 * per contact per calendar day. All state is one JSON record in SharedPreferences under
 * "key_user_video_auth_tip", holding a year, a day-of-year and the contact ids already seen that
 * day, read with GsonUtils and written back with Gson after each change.
 */
package com.velterex.goo.constant;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.velterex.goo.model.VideoChatTip;
import com.velterex.goo.widget.library.utils.CalenderUtil;
import com.velterex.goo.widget.library.utils.GsonUtils;

import java.util.List;

public class ChatMsgLimitUtils {

    /**
     * Returns true and records the contact when it is not yet in today's list; returns false,
     * without writing, when it already is.
     */
    public static boolean getVideoChatTipAbility(String otherContactId) {
            String authTipCache = SPUtils.getInstance().getString("key_user_video_auth_tip");
            VideoChatTip tipBean = GsonUtils.getInstance().getClassBean(authTipCache, VideoChatTip.class);
            // A missing or unparsable record starts a new one holding only this contact; its year
            // and day fields are left as VideoChatTip constructs them.
            if (tipBean == null) {
                VideoChatTip cacheBean = new VideoChatTip();
                cacheBean.getContactIdList().add(otherContactId);
                String json = new Gson().toJson(cacheBean);
                SPUtils.getInstance().put("key_user_video_auth_tip", json);
                return true;
            }
            //检查缓存是否过期
            int cacheYear = tipBean.getYear();
            int cacheDayOfYear = tipBean.getDayOfYear();
            int year = CalenderUtil.getCurrentYear();
            int dayOfYear = CalenderUtil.getCurrentDayOfYear();
            List<String> contacts = tipBean.getContactIdList();
            //缓存不过期，检查列表，如果已有该联系人则返回false
            if (year == cacheYear && dayOfYear == cacheDayOfYear) {
                if (!contacts.contains(otherContactId)) {
                    contacts.add(otherContactId);
                    String json = new Gson().toJson(tipBean);
                    SPUtils.getInstance().put("key_user_video_auth_tip", json);
                } else {
                    return false;
                }
            } else {
                //缓存过期，置空list并保存
                tipBean.setYear(year);
                tipBean.setDayOfYear(dayOfYear);
                contacts.clear();
                contacts.add(otherContactId);
                String json = new Gson().toJson(tipBean);
                SPUtils.getInstance().put("key_user_video_auth_tip", json);
            }
        return true;
    }


}
