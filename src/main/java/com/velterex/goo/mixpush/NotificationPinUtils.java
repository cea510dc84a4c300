package com.velterex.goo.mixpush;

import android.app.Activity;
import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.generator.NotificationBean;
import com.velterex.goo.greendaogen.DaoSession;
import com.velterex.goo.greendaogen.NotificationBeanDao;
import com.velterex.goo.model.GuideChatObjBean;
import com.velterex.goo.model.GuideMsgBean;
import com.velterex.goo.model.NotifyFreeCoinBean;
import com.velterex.goo.model.PushContentBean;
import com.velterex.goo.model.VisitedMsgBean;
import com.velterex.goo.model.VisitedObjBean;
import com.velterex.goo.ui.vip.popup.ClubPopupWindowNew;
import com.velterex.goo.widget.library.utils.GsonUtils;
import com.velterex.goo.widget.popup.ChatGuideDPopup;
import com.velterex.goo.widget.popup.ChatGuideEPopup;
import com.velterex.goo.widget.popup.ChatGuideHPopup;
import com.velterex.goo.widget.popup.ChatGuideJPopup;
import com.velterex.goo.widget.popup.ChatGuideKPopup;
import com.velterex.goo.widget.popup.ChatGuideLPopup;
import com.velterex.goo.widget.popup.FreeCoinGetPopup;
import com.velterex.goo.widget.popup.GreetPopup;
import com.velterex.goo.widget.popup.VisitedEPopup;
import com.velterex.goo.widget.popup.VisitedFPopup;
import com.velterex.goo.widget.popup.VisitedPopup;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 系统通知：自定义通知转存到本地数据库（NotificationBean），按类别查询、标记已读、统计未读；
 * 以及引导类、访客类通知的弹窗。
 * 类别按 SystemNotifyTypeEnum：下标 1、2、30 是“最近访客”类，其余为系统通知类。
 */
public class NotificationPinUtils {

    // 最近一次查询的系统通知类列表，按位置标记已读时使用
    private static List<NotificationBean> lastQueried = new ArrayList<>();
    // 最近一次查询的最近访客类列表
    private static List<NotificationBean> lastVisited = new ArrayList<>();

    /**
     * 自定义通知转成待保存的通知记录（未读，属于当前登录账号）
     */
    public static NotificationBean turnCustomNotificationToPin(CustomNotification notification) {
        NotificationBean bean = new NotificationBean();
        bean.setContent(notification.getContent());
        bean.setFromAccount(notification.getFromAccount());
        bean.setUserAccount(MyApplication.getUserAccountId());
        bean.setTime(notification.getTime() > 0 ? notification.getTime() : System.currentTimeMillis());
        bean.setMarkRead(false);
        return bean;
    }

    public static boolean insertNotificationToSqLite(NotificationBean bean) {
        NotificationBeanDao dao = dao();
        if (dao == null || bean == null) {
            return false;
        }
        try {
            return dao.insert(bean) >= 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 查询当前账号的通知，最新的在前。category：VISITED（最近访客类）、ALL（系统通知类），
     * 其他值（PRODUCT、ACTIVITY、INTERACTION）取类型名含该词的系统通知。
     */
    public static void observerNotificationBeanList(DefaultObserver<List<NotificationBean>> observer, boolean onlyMine, String category) {
        Observable.fromCallable(() -> {
            List<NotificationBean> result = new ArrayList<>();
            for (NotificationBean bean : loadAll(onlyMine)) {
                String type = typeOf(bean);
                boolean seeMe = isSeeMeType(type);
                if ("VISITED".equals(category)) {
                    if (seeMe) {
                        result.add(bean);
                    }
                } else if ("ALL".equals(category)) {
                    if (!seeMe) {
                        result.add(bean);
                    }
                } else if (!seeMe && type != null && type.contains(category)) {
                    result.add(bean);
                }
            }
            if ("VISITED".equals(category)) {
                lastVisited = result;
            } else {
                lastQueried = result;
            }
            return result;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 把最近一次系统通知类查询结果里 position 位置的通知标记为已读
     */
    public static void markSystemNotificationNewRead(DefaultObserver<List<NotificationBean>> observer, int position) {
        Observable.fromCallable(() -> {
            List<NotificationBean> list = lastQueried;
            if (position >= 0 && position < list.size()) {
                NotificationBean bean = list.get(position);
                markRead(bean);
                NotificationBeanDao dao = dao();
                if (dao != null) {
                    dao.update(bean);
                }
            }
            return list;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 把最近一次系统通知类和最近访客类的查询结果全部标记为已读
     */
    public static void markSystemNotificationAllNewRead(DefaultObserver<List<NotificationBean>> observer) {
        Observable.fromCallable(() -> {
            List<NotificationBean> list = new ArrayList<>(lastQueried);
            list.addAll(lastVisited);
            for (NotificationBean bean : list) {
                markRead(bean);
            }
            NotificationBeanDao dao = dao();
            if (dao != null && !list.isEmpty()) {
                dao.updateInTx(list);
            }
            return list;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * kind 0：系统通知类全部已读；kind 1：最近访客类全部已读
     */
    public static void markAllSystemNotificationRead(int kind) {
        NotificationBeanDao dao = dao();
        if (dao == null) {
            return;
        }
        List<NotificationBean> changed = new ArrayList<>();
        for (NotificationBean bean : loadAll(true)) {
            boolean seeMe = isSeeMeType(typeOf(bean));
            if (!bean.isMarkRead() && (kind == 1) == seeMe) {
                markRead(bean);
                changed.add(bean);
            }
        }
        if (!changed.isEmpty()) {
            dao.updateInTx(changed);
        }
    }

    public static void observerMessageTabUnreadCount(DefaultObserver<Integer> observer) {
        countUnread(observer, false);
    }

    public static void observerSeeMeMessageTabUnreadCount(DefaultObserver<Integer> observer) {
        countUnread(observer, true);
    }

    private static void countUnread(DefaultObserver<Integer> observer, boolean seeMe) {
        Observable.fromCallable(() -> {
            int count = 0;
            for (NotificationBean bean : loadAll(true)) {
                if (!bean.isMarkRead() && isSeeMeType(typeOf(bean)) == seeMe) {
                    count++;
                }
            }
            return count;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private static void markRead(NotificationBean bean) {
        bean.setMarkRead(true);
        PushContentBean contentBean = GsonUtils.getInstance().getClassBean(bean.getContent(), PushContentBean.class);
        if (contentBean != null) {
            contentBean.setRead(true);
            bean.setContent(GsonUtils.getInstance().toJson(contentBean));
        }
    }

    private static NotificationBeanDao dao() {
        DaoSession session = MyApplication.getContext() == null ? null : MyApplication.getContext().getDaoSession();
        return session == null ? null : session.getNotificationBeanDao();
    }

    /**
     * 最新的在前；onlyMine 时只取当前登录账号的
     */
    private static List<NotificationBean> loadAll(boolean onlyMine) {
        List<NotificationBean> result = new ArrayList<>();
        NotificationBeanDao dao = dao();
        if (dao == null) {
            return result;
        }
        List<NotificationBean> all = dao.loadAll();
        String account = MyApplication.getUserAccountId();
        for (int i = all.size() - 1; i >= 0; i--) {
            NotificationBean bean = all.get(i);
            if (!onlyMine || TextUtils.equals(bean.getUserAccount(), account)) {
                result.add(bean);
            }
        }
        return result;
    }

    private static String typeOf(NotificationBean bean) {
        PushContentBean contentBean = GsonUtils.getInstance().getClassBean(bean.getContent(), PushContentBean.class);
        return contentBean == null ? null : contentBean.getType();
    }

    private static boolean isSeeMeType(String type) {
        String[] types = MyApplication.getContext().getResources().getStringArray(R.array.SystemNotifyTypeEnum);
        return TextUtils.equals(types[1], type) || TextUtils.equals(types[2], type) || TextUtils.equals(types[30], type);
    }

    /* ************************* 弹窗 ************************* */

    private static Activity top() {
        return MyApplication.getActivity();
    }

    /** The guide's content carries its message under "guideMsg", as for the greet guides. */
    private static GuideMsgBean guideOf(CustomNotification guide) {
        GuideChatObjBean bean = GsonUtils.getInstance().getClassBean(guide.getContent(), GuideChatObjBean.class);
        return bean == null ? null : bean.getGuideMsg();
    }

    /** The visitor guide's content carries its message under "visitedMsg". */
    private static VisitedMsgBean visitedOf(CustomNotification guide) {
        VisitedObjBean bean = GsonUtils.getInstance().getClassBean(guide.getContent(), VisitedObjBean.class);
        return bean == null ? null : bean.getVisitedMsgBean();
    }

    public static void popGreetImmediately(GuideChatObjBean bean) {
        if (top() != null && bean != null) {
            new GreetPopup(top(), bean).showPopupWindow();
        }
    }

    public static void popGuideD(CustomNotification guide) {
        GuideMsgBean bean = guideOf(guide);
        if (top() != null && bean != null) {
            new ChatGuideDPopup(top(), bean).showPopupWindow();
        }
    }

    public static void popGuideE(CustomNotification guide) {
        GuideMsgBean bean = guideOf(guide);
        if (top() != null && bean != null) {
            new ChatGuideEPopup(top(), bean).showPopupWindow();
        }
    }

    public static void popGuideF(CustomNotification guide) {
        // F 类引导与 D 类同样展示私聊引导
        popGuideD(guide);
    }

    public static void popGuideH(CustomNotification guide) {
        GuideMsgBean bean = guideOf(guide);
        if (top() != null && bean != null) {
            new ChatGuideHPopup(top(), bean).showPopupWindow();
        }
    }

    public static void popGuideJ(CustomNotification guide) {
        GuideMsgBean bean = guideOf(guide);
        if (top() != null && bean != null) {
            new ChatGuideJPopup(top(), bean).showPopupWindow();
        }
    }

    public static void popGuideK(CustomNotification guide) {
        GuideMsgBean bean = guideOf(guide);
        if (top() != null && bean != null) {
            new ChatGuideKPopup(top(), bean).showPopupWindow();
        }
    }

    public static void popGuideL(CustomNotification guide) {
        GuideMsgBean bean = guideOf(guide);
        if (top() != null && bean != null) {
            new ChatGuideLPopup(top(), bean).showPopupWindow();
        }
    }

    /**
     * type："b"、"c"、"d" 三种访客弹窗
     */
    public static void popVisited(CustomNotification guide, String type) {
        VisitedMsgBean bean = visitedOf(guide);
        if (top() != null && bean != null) {
            new VisitedPopup(top(), bean, type).showPopupWindow();
        }
    }

    public static void popVisitedA(CustomNotification guide) {
        popVisited(guide, "a");
    }

    public static void popVisitedE(CustomNotification guide) {
        VisitedMsgBean bean = visitedOf(guide);
        if (top() != null && bean != null) {
            new VisitedEPopup(top(), bean).showPopupWindow();
        }
    }

    public static void popVisitedF(CustomNotification guide) {
        VisitedMsgBean bean = visitedOf(guide);
        if (top() != null && bean != null) {
            new VisitedFPopup(top(), bean).showPopupWindow();
        }
    }

    public static void popClubImmediately() {
        if (top() != null) {
            new ClubPopupWindowNew(top()).showPopupWindow();
        }
    }

    public static void popFreeGetCoin(NotifyFreeCoinBean bean) {
        if (top() != null && bean != null) {
            new FreeCoinGetPopup(top(), bean).showPopupWindow();
        }
    }
}
