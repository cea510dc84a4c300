// Stand-in for NetEase NIM SDK: the IM service itself, run in-process. It answers AuthService,
// AuthServiceObserver, MsgService, MsgServiceObserve, UserService and MixPushService. Messages are
// kept in memory per logged-in account; callbacks and observers are called on the main looper.
// A test or run plays the other side with the static receive... methods (see receiveText).
package com.netease.nimlib.sdk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.RevokeType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageImpl;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RecentContactImpl;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocalIMService implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve,
        UserService, MixPushService {

    public static final int CODE_UNLOGIN = 401;
    private static final String NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";

    private static LocalIMService instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private StatusBarNotificationConfig notificationConfig;
    private boolean notificationOn = true;

    private String account;
    private StatusCode status = StatusCode.UNLOGIN;
    private String chattingAccount;
    private MsgAttachmentParser parser;

    // account -> messages of that account, in the order stored
    private final Map<String, List<IMMessage>> messages = new HashMap<>();
    // account -> (contactId -> recent contact)
    private final Map<String, Map<String, RecentContactImpl>> recents = new HashMap<>();
    private final Map<String, NimUserInfo> users = new HashMap<>();

    private final List<Observer<StatusCode>> onlineStatusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<IMMessage>> statusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<RecentContact>> recentDeletedObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<MessageReceipt>>> receiptObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<RevokeMsgNotification>> revokeObservers = new CopyOnWriteArrayList<>();

    public static synchronized LocalIMService get() {
        if (instance == null) {
            instance = new LocalIMService();
        }
        return instance;
    }

    /** Forgets everything (accounts, messages, observers), for a fresh run. */
    public static synchronized void reset() {
        instance = null;
    }

    void init(Context context, LoginInfo info, SDKOptions options) {
        this.context = context.getApplicationContext();
        if (options != null) {
            notificationConfig = options.statusBarNotificationConfig;
        }
        // A stored login signs in again at once, as the real SDK's auto-login does.
        if (info != null && info.getAccount() != null && info.getAccount().length() > 0) {
            account = info.getAccount();
            setStatus(StatusCode.LOGINED);
        }
    }

    void toggleNotification(boolean on) {
        notificationOn = on;
    }

    void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }



    // ---- the other side, for tests and runs ----

    /** The account `fromAccount` sends `text` to the logged-in account. Returns the message delivered. */
    public static IMMessage receiveText(String fromAccount, String text) {
        MessageImpl message = new MessageImpl(fromAccount, SessionTypeEnum.P2P, MsgTypeEnum.text);
        message.setContent(text);
        return receiveMessage(fromAccount, message);
    }

    /** The account `fromAccount` sends a custom message with this attachment to the logged-in account. */
    public static IMMessage receiveCustom(String fromAccount, MsgAttachment attachment) {
        MessageImpl message = new MessageImpl(fromAccount, SessionTypeEnum.P2P, MsgTypeEnum.custom);
        message.setAttachment(attachment);
        return receiveMessage(fromAccount, message);
    }

    /** As receiveCustom, the attachment given as the JSON the app's registered parser reads. */
    public static IMMessage receiveCustomJson(String fromAccount, String attachmentJson) {
        LocalIMService service = get();
        MsgAttachment attachment = service.parser == null ? null : service.parser.parse(attachmentJson);
        return receiveCustom(fromAccount, attachment);
    }

    /**
     * Delivers a message from another account to the logged-in one: it is stored (unread unless
     * that conversation is open), its recent contact updated, and observeReceiveMessage and
     * observeRecentContact observers are told. Nothing is delivered while logged out.
     */
    public static IMMessage receiveMessage(String fromAccount, MessageImpl message) {
        return get().deliverIncoming(fromAccount, message);
    }

    /**
     * The backend sends a custom message from `fromAccount` to `toAccount` (a gift it announces), the
     * attachment given as JSON: the logged-in account gets it as received when it is the receiver, or
     * among its own sent messages, synced to this device, when it is the sender. Returns the message
     * delivered, or null when the logged-in account is neither.
     */
    public static IMMessage sendCustomJson(String fromAccount, String toAccount, String attachmentJson) {
        LocalIMService service = get();
        MsgAttachment attachment = service.parser == null ? null : service.parser.parse(attachmentJson);
        if (toAccount.equals(service.account)) {
            return receiveCustom(fromAccount, attachment);
        }
        if (!fromAccount.equals(service.account)) {
            return null;
        }
        MessageImpl message = new MessageImpl(toAccount, SessionTypeEnum.P2P, MsgTypeEnum.custom);
        message.setAttachment(attachment);
        message.setFromAccount(fromAccount);
        message.setDirect(MsgDirectionEnum.Out);
        message.setStatus(MsgStatusEnum.success);
        service.myMessages().add(message);
        RecentContactImpl recent = service.updateRecent(message, false);
        List<IMMessage> list = new ArrayList<>();
        list.add(message);
        service.post(service.receiveObservers, list);
        service.notifyRecent(recent);
        return message;
    }

    /** The account `fromAccount` sends a custom notification (a command, not stored) with this content. */
    public static CustomNotification receiveCustomNotification(String fromAccount, String content) {
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(fromAccount);
        notification.setFromAccount(fromAccount);
        notification.setSessionType(SessionTypeEnum.P2P);
        notification.setContent(content);
        notification.setTime(System.currentTimeMillis());
        notification.setConfig(new com.netease.nimlib.sdk.msg.model.CustomNotificationConfig());
        LocalIMService service = get();
        service.post(service.notificationObservers, notification);
        return notification;
    }

    /** The account `fromAccount` has read this conversation: our sent messages turn read. */
    public static void receiveReceipt(String fromAccount) {
        LocalIMService service = get();
        long now = System.currentTimeMillis();
        for (IMMessage m : service.myMessages()) {
            if (fromAccount.equals(m.getSessionId()) && m.getDirect() == MsgDirectionEnum.Out
                    && m.getStatus() == MsgStatusEnum.success) {
                m.setStatus(MsgStatusEnum.read);
            }
        }
        List<MessageReceipt> receipts = new ArrayList<>();
        receipts.add(new MessageReceipt(fromAccount, now));
        service.post(service.receiptObservers, receipts);
    }

    /** The other side withdraws the message with this uuid: it leaves the store and revoke observers are told. */
    public static void revokeMessage(String uuid) {
        LocalIMService service = get();
        IMMessage found = service.find(uuid);
        if (found == null) {
            return;
        }
        service.myMessages().remove(found);
        service.post(service.revokeObservers, new RevokeMsgNotification(found, RevokeType.P2P_DELETE_MSG, found.getFromAccount()));
    }

    /** Sets the user information UserService gives for an account (birthday as "yyyy-MM-dd"). */
    public static void putUserInfo(final String account, final String name, final String avatar,
                                   final GenderEnum gender, final String birthday, final String extension) {
        get().users.put(account, new NimUserInfo() {
            @Override
            public String getAccount() {
                return account;
            }

            @Override
            public String getName() {
                return name;
            }

            @Override
            public String getAvatar() {
                return avatar;
            }

            @Override
            public GenderEnum getGenderEnum() {
                return gender;
            }

            @Override
            public String getExtension() {
                return extension;
            }

            @Override
            public String getBirthday() {
                return birthday;
            }
        });
    }

    // ---- AuthService ----

    @Override
    public InvocationFuture<LoginInfo> login(final LoginInfo info) {
        final Future<LoginInfo> future = new Future<>();
        if (info == null || info.getAccount() == null || info.getAccount().length() == 0
                || info.getToken() == null || info.getToken().length() == 0) {
            future.fail(302);
            return future;
        }
        // Any non-empty account and token are accepted, and the login succeeds at once. The real
        // SDK checks the token with its server, so a login there can fail.
        setStatus(StatusCode.LOGINING);
        account = info.getAccount();
        setStatus(StatusCode.LOGINED);
        future.succeed(info);
        return future;
    }

    @Override
    public void logout() {
        account = null;
        chattingAccount = null;
        setStatus(StatusCode.UNLOGIN);
    }

    private void setStatus(StatusCode code) {
        status = code;
        post(onlineStatusObservers, code);
    }

    // ---- AuthServiceObserver / MsgServiceObserve ----

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        register(onlineStatusObservers, observer, register);
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        register(receiveObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        register(statusObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        register(recentObservers, observer, register);
    }

    @Override
    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        register(recentDeletedObservers, observer, register);
    }

    @Override
    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        register(receiptObservers, observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        register(notificationObservers, observer, register);
    }

    @Override
    public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
        register(revokeObservers, observer, register);
    }

    private static <T> void register(List<Observer<T>> list, Observer<T> observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!list.contains(observer)) {
                list.add(observer);
            }
        } else {
            list.remove(observer);
        }
    }

    private <T> void post(final List<Observer<T>> list, final T event) {
        mainHandler.post(() -> {
            for (Observer<T> observer : list) {
                observer.onEvent(event);
            }
        });
    }

    // ---- MsgService ----

    @Override
    public InvocationFuture<Void> sendMessage(final IMMessage message, boolean resend) {
        final Future<Void> future = new Future<>();
        if (account == null) {
            message.setStatus(MsgStatusEnum.fail);
            post(statusObservers, message);
            future.fail(CODE_UNLOGIN);
            return future;
        }
        if (message instanceof MessageImpl) {
            ((MessageImpl) message).setFromAccount(account);
            ((MessageImpl) message).setDirect(MsgDirectionEnum.Out);
        }
        message.setStatus(MsgStatusEnum.sending);
        if (find(message.getUuid()) == null) {
            myMessages().add(message);
        }
        final RecentContactImpl recent = updateRecent(message, false);
        post(statusObservers, message);
        // While logged in, a send always succeeds on the next main-looper turn. The real SDK waits
        // for its server, and a send can end with a fail status.
        mainHandler.post(() -> {
            message.setStatus(MsgStatusEnum.success);
            recent.setMsgStatus(MsgStatusEnum.success);
            for (Observer<IMMessage> observer : statusObservers) {
                observer.onEvent(message);
            }
            notifyRecent(recent);
            future.succeed(null);
        });
        return future;
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        Future<Void> future = new Future<>();
        if (account == null) {
            future.fail(CODE_UNLOGIN);
            return future;
        }
        if (message instanceof MessageImpl && message.getFromAccount() == null) {
            ((MessageImpl) message).setFromAccount(account);
        }
        if (find(message.getUuid()) == null) {
            myMessages().add(message);
        }
        RecentContactImpl recent = updateRecent(message, false);
        if (notify) {
            List<IMMessage> list = new ArrayList<>();
            list.add(message);
            post(receiveObservers, list);
            notifyRecent(recent);
        }
        future.succeed(null);
        return future;
    }

    @Override
    public void updateIMMessageStatus(IMMessage message) {
        IMMessage stored = find(message.getUuid());
        if (stored != null && stored != message) {
            stored.setStatus(message.getStatus());
        }
        RecentContactImpl recent = recentsOf().get(message.getSessionId());
        if (recent != null && recent.getMessage() != null && recent.getMessage().isTheSame(message)) {
            recent.setMsgStatus(message.getStatus());
        }
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListExTime(IMMessage anchor, long toTime,
                                                                    QueryDirectionEnum direction, int limit) {
        Future<List<IMMessage>> future = new Future<>();
        long anchorTime = anchor.getTime();
        if (direction == QueryDirectionEnum.QUERY_OLD && anchorTime == 0) {
            anchorTime = Long.MAX_VALUE;
        }
        long lo = Math.min(anchorTime, toTime);
        long hi = Math.max(anchorTime, toTime);
        List<IMMessage> window = new ArrayList<>();
        for (IMMessage m : sortedMessages()) {
            if (m.getSessionId() != null && m.getSessionId().equals(anchor.getSessionId())
                    && m.getSessionType() == anchor.getSessionType() && !m.isTheSame(anchor)
                    && m.getTime() >= lo && m.getTime() <= hi) {
                window.add(m);
            }
        }
        if (window.size() > limit && limit > 0) {
            window = direction == QueryDirectionEnum.QUERY_OLD
                    ? new ArrayList<>(window.subList(window.size() - limit, window.size()))
                    : new ArrayList<>(window.subList(0, limit));
        }
        future.succeed(window);
        return future;
    }

    /** All messages of a conversation, oldest first (the message list loads its history with it). */
    public List<IMMessage> queryHistory(String sessionId, SessionTypeEnum sessionType) {
        List<IMMessage> list = new ArrayList<>();
        for (IMMessage m : sortedMessages()) {
            if (sessionId.equals(m.getSessionId()) && m.getSessionType() == sessionType) {
                list.add(m);
            }
        }
        return list;
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        Future<List<RecentContact>> future = new Future<>();
        List<RecentContact> list = new ArrayList<>(recentsOf().values());
        Collections.sort(list, (o1, o2) -> Long.compare(o2.getTime(), o1.getTime()));
        future.succeed(list);
        return future;
    }

    @Override
    public void deleteRecentContact(RecentContact recent) {
        if (recent == null) {
            return;
        }
        RecentContact removed = recentsOf().remove(recent.getContactId());
        if (removed != null) {
            post(recentDeletedObservers, removed);
        }
    }

    @Override
    public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        // the list is copy-on-write: its iterators can't remove
        myMessages().removeIf(m -> account.equals(m.getSessionId()) && m.getSessionType() == sessionType);
    }

    @Override
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        RecentContactImpl recent = recentsOf().get(account);
        for (IMMessage m : myMessages()) {
            if (account.equals(m.getSessionId()) && m.getDirect() == MsgDirectionEnum.In
                    && m.getStatus() == MsgStatusEnum.unread) {
                m.setStatus(MsgStatusEnum.read);
            }
        }
        if (recent != null && recent.getUnreadCount() > 0) {
            recent.setUnreadCount(0);
            notifyRecent(recent);
        }
    }


    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chattingAccount = account;
        if (account != null && !MSG_CHATTING_ACCOUNT_ALL.equals(account)) {
            clearUnreadCount(account, sessionType);
        }
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    // ---- UserService ----

    @Override
    public NimUserInfo getUserInfo(String account) {
        return users.get(account);
    }

    // ---- MixPushService ----

    /** A push reaches the launcher as an intent whose extras carry the IM session (sessionID, sessionType). */
    @Override
    public boolean isFCMIntent(Intent intent) {
        return intent != null && intent.hasExtra("sessionID") && intent.hasExtra("sessionType");
    }

    @Override
    public String parseFCMPayload(Intent intent) {
        JSONObject object = new JSONObject();
        try {
            for (String key : intent.getExtras().keySet()) {
                Object value = intent.getExtras().get(key);
                object.put(key, value == null ? null : String.valueOf(value));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    // ---- the store ----

    private List<IMMessage> myMessages() {
        String key = account == null ? "" : account;
        List<IMMessage> list = messages.get(key);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            messages.put(key, list);
        }
        return list;
    }

    private List<IMMessage> sortedMessages() {
        List<IMMessage> list = new ArrayList<>(myMessages());
        Collections.sort(list, (o1, o2) -> Long.compare(o1.getTime(), o2.getTime()));
        return list;
    }

    private Map<String, RecentContactImpl> recentsOf() {
        String key = account == null ? "" : account;
        Map<String, RecentContactImpl> map = recents.get(key);
        if (map == null) {
            map = new LinkedHashMap<>();
            recents.put(key, map);
        }
        return map;
    }

    private IMMessage find(String uuid) {
        for (IMMessage m : myMessages()) {
            if (m.getUuid().equals(uuid)) {
                return m;
            }
        }
        return null;
    }

    private RecentContactImpl updateRecent(IMMessage message, boolean countUnread) {
        RecentContactImpl recent = recentsOf().get(message.getSessionId());
        if (recent == null) {
            recent = new RecentContactImpl(message.getSessionId(), message.getSessionType());
            recentsOf().put(message.getSessionId(), recent);
        }
        if (recent.getMessage() == null || recent.getMessage().getTime() <= message.getTime()) {
            recent.setMessage(message);
        }
        if (countUnread) {
            recent.setUnreadCount(recent.getUnreadCount() + 1);
        }
        return recent;
    }

    private void notifyRecent(RecentContact recent) {
        List<RecentContact> list = new ArrayList<>();
        list.add(recent);
        post(recentObservers, list);
    }

    private IMMessage deliverIncoming(String fromAccount, MessageImpl message) {
        if (account == null) {
            return null;
        }
        message.setFromAccount(fromAccount);
        NimUserInfo user = users.get(fromAccount);
        message.setFromNick(user == null ? fromAccount : user.getName());
        message.setDirect(MsgDirectionEnum.In);
        boolean open = fromAccount.equals(chattingAccount) || MSG_CHATTING_ACCOUNT_ALL.equals(chattingAccount);
        message.setStatus(open ? MsgStatusEnum.read : MsgStatusEnum.unread);
        myMessages().add(message);
        boolean count = !open && (message.getConfig() == null || message.getConfig().enableUnreadCount);
        RecentContactImpl recent = updateRecent(message, count);
        List<IMMessage> list = new ArrayList<>();
        list.add(message);
        post(receiveObservers, list);
        notifyRecent(recent);
        if (!open) {
            showNotification(message);
        }
        return message;
    }

    /** A status bar notification opening the configured entrance with the message, as the real SDK does. */
    private void showNotification(IMMessage message) {
        if (!notificationOn || notificationConfig == null || notificationConfig.notificationEntrance == null
                || context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        String channelId = "nim_message_channel";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channelId, "IM", NotificationManager.IMPORTANCE_DEFAULT));
        }
        ArrayList<IMMessage> content = new ArrayList<>();
        content.add(message);
        Intent intent = new Intent(context, notificationConfig.notificationEntrance);
        intent.putExtra(NOTIFY_CONTENT, content);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pending = PendingIntent.getActivity(context, message.getSessionId().hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String text = notificationConfig.hideContent || message.getMsgType() != MsgTypeEnum.text
                ? "[new message]" : message.getContent();
        android.app.Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new android.app.Notification.Builder(context, channelId)
                : new android.app.Notification.Builder(context);
        builder.setSmallIcon(notificationConfig.notificationSmallIconId != 0
                        ? notificationConfig.notificationSmallIconId : android.R.drawable.stat_notify_chat)
                .setContentTitle(message.getFromNick())
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pending);
        manager.notify(message.getSessionId().hashCode(), builder.build());
    }

    /** An InvocationFuture whose result is handed to its callback on the main looper. */
    private final class Future<T> implements InvocationFuture<T> {
        private RequestCallback<T> callback;
        private boolean done;
        private boolean success;
        private T result;
        private int code;

        void succeed(T value) {
            done = true;
            success = true;
            result = value;
            deliver();
        }

        void fail(int failCode) {
            done = true;
            success = false;
            code = failCode;
            deliver();
        }

        @Override
        public void setCallback(RequestCallback<T> callback) {
            this.callback = callback;
            deliver();
        }

        private void deliver() {
            if (!done || callback == null) {
                return;
            }
            final RequestCallback<T> cb = callback;
            callback = null;
            mainHandler.post(() -> {
                if (success) {
                    cb.onSuccess(result);
                } else {
                    cb.onFailed(code);
                }
            });
        }
    }
}
