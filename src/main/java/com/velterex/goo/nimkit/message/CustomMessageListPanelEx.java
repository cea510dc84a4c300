package com.velterex.goo.nimkit.message;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nim.uikit.session.module.Container;
import com.velterex.goo.R;
import com.velterex.goo.nimkit.adapter.NimMsgAdapter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息列表：顶部是对方资料头部，下面是会话的消息（由注册的 ViewHolder 显示）。
 * 打开时读取本地历史，发出和收到的消息加到末尾，消息状态变化时刷新对应条目。
 */
public class CustomMessageListPanelEx {

    private static final int HISTORY_LIMIT = 100;

    private Container container;
    private final View rootView;
    private final View headerView;
    private final TextView tvWeChatCount;

    private RecyclerView messageListView;
    private final List<IMMessage> items = new ArrayList<>();
    private NimMsgAdapter adapter;

    // 早于该时间的消息不显示
    private long limitTime;

    public CustomMessageListPanelEx(Container container, View rootView, boolean recordOnly, boolean remote,
                                    View headerView, TextView tvWeChatCount) {
        this.container = container;
        this.rootView = rootView;
        this.headerView = headerView;
        this.tvWeChatCount = tvWeChatCount;
        init();
    }

    /**
     * This runs once per instance. The status observer registered here must be removed in
     * onDestroy.
     */
    private void init() {
        messageListView = rootView.findViewById(R.id.messageListView);
        messageListView.setLayoutManager(new LinearLayoutManager(container.activity));
        messageListView.setHasFixedSize(false);
        adapter = new NimMsgAdapter(messageListView, items, container);
        // With a header, ConcatAdapter puts it at row 0, so a message's row is its index + 1.
        if (headerView != null) {
            messageListView.setAdapter(new ConcatAdapter(new HeaderAdapter(headerView), adapter));
        } else {
            messageListView.setAdapter(adapter);
        }
        // Any touch collapses the input panel. Returning false lets the list still scroll.
        messageListView.setOnTouchListener((v, event) -> {
            container.proxy.shouldCollapseInputPanel();
            return false;
        });
        // This registration is paired with the unregister in onDestroy; without that, the SDK
        // keeps calling into this panel.
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageStatusObserver, true);
        loadHistory();
    }

    public void reload(Container container, IMMessage anchor) {
        this.container = container;
        // The list is cleared before the query so messages of the previous session don't remain.
        items.clear();
        adapter.notifyDataSetChanged();
        loadHistory();
    }

    private void loadHistory() {
        // The anchor is an empty message of this session with time 0. The query asks for up to
        // HISTORY_LIMIT (100) messages in the older direction.
        IMMessage anchor = MessageBuilder.createEmptyMessage(container.account, container.sessionType, 0);
        NIMClient.getService(MsgService.class).queryMessageListExTime(anchor, 0, QueryDirectionEnum.QUERY_OLD, HISTORY_LIMIT)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        // On a null result the list stays as it is; the result code is not
                        // checked.
                        if (result == null) {
                            return;
                        }
                        for (IMMessage message : result) {
                            // Messages sent or received while the query ran may already be listed,
                            // hence the duplicate check and the sort.
                            if (message.getTime() >= limitTime && !contains(message)) {
                                items.add(message);
                            }
                        }
                        sortItems();
                        adapter.notifyDataSetChanged();
                        scrollToBottom();
                    }
                });
    }

    private void sortItems() {
        // Sorts oldest first. Collections.sort is stable, so messages with equal times keep their
        // order.
        java.util.Collections.sort(items, (o1, o2) -> Long.compare(o1.getTime(), o2.getTime()));
    }

    /**
     * This is a linear scan by isTheSame, one pass over the list per message checked.
     */
    private boolean contains(IMMessage message) {
        for (IMMessage item : items) {
            if (item.isTheSame(message)) {
                return true;
            }
        }
        return false;
    }

    public List<IMMessage> getItems() {
        return items;
    }

    public boolean isMyMessage(IMMessage message) {
        return message.getSessionType() == container.sessionType
                && TextUtils.equals(message.getSessionId(), container.account);
    }

    /**
     * The message is appended without sorting, so a sent message is taken as the newest.
     */
    public void onMsgSend(IMMessage message) {
        if (!isMyMessage(message) || contains(message)) {
            return;
        }
        items.add(message);
        adapter.notifyDataSetChanged();
        scrollToBottom();
    }

    /**
     * The batch is sorted in because it may hold messages older than the last listed one. Nothing
     * refreshes when no message is new.
     */
    public void onIncomingMessage(List<IMMessage> messages) {
        boolean added = false;
        for (IMMessage message : messages) {
            if (isMyMessage(message) && !contains(message)) {
                items.add(message);
                added = true;
            }
        }
        if (added) {
            sortItems();
            adapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    /**
     * 已读回执：会话打开时收到的消息都算已读，清掉该会话的未读数
     */
    public void sendReceipt() {
        NIMClient.getService(MsgService.class).clearUnreadCount(container.account, container.sessionType);
    }

    public void receiveReceipt() {
        adapter.notifyDataSetChanged();
    }

    public void receiveReceipt(boolean refresh) {
        if (refresh) {
            adapter.notifyDataSetChanged();
        }
    }

    public void refreshMessageList() {
        adapter.notifyDataSetChanged();
    }

    public void scrollToBottom() {
        // The count includes the header row when there is one, so count - 1 is the last message
        // either way.
        int count = messageListView.getAdapter() == null ? 0 : messageListView.getAdapter().getItemCount();
        if (count > 0) {
            messageListView.scrollToPosition(count - 1);
        }
    }

    /**
     * Already-listed messages older than the limit are dropped, and later loads skip them too. The
     * default 0 hides nothing with a non-negative time.
     */
    public void setLimitTime(long limitTime) {
        this.limitTime = limitTime;
        // Removals are collected first so the list isn't changed while it is iterated.
        List<IMMessage> remove = new ArrayList<>();
        for (IMMessage item : items) {
            if (item.getTime() < limitTime) {
                remove.add(item);
            }
        }
        if (!remove.isEmpty()) {
            items.removeAll(remove);
            adapter.notifyDataSetChanged();
        }
    }

    public void setViewVxState(boolean isCanViewVx) {
        adapter.setViewVxState(isCanViewVx);
    }

    /**
     * isSelf 为 true 时是自己的 VIP 状态，否则是对方的
     */
    public void setVipStatus(boolean isVip, boolean isSelf) {
        if (isSelf) {
            adapter.setUserVip(isVip);
        } else {
            adapter.setSessionUserVip(isVip);
        }
    }

    public void setChattingBackground(String uriString, int color) {
        // An image URI is tried first; if opening or decoding throws, the colour is used instead.
        // A colour of 0 leaves the background as it is.
        if (!TextUtils.isEmpty(uriString)) {
            try (InputStream in = container.activity.getContentResolver().openInputStream(Uri.parse(uriString))) {
                messageListView.setBackground(Drawable.createFromStream(in, null));
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (color != 0) {
            messageListView.setBackgroundColor(color);
        }
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onResume() {
        adapter.notifyDataSetChanged();
    }

    public void onPause() {
    }

    public void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageStatusObserver, false);
    }

    /**
     * Only the listed copy's status changes. i is a position in NimMsgAdapter, and ConcatAdapter
     * shifts it past the header. Messages not in the list are ignored.
     */
    private final Observer<IMMessage> messageStatusObserver = message -> {
        if (!isMyMessage(message)) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isTheSame(message)) {
                items.get(i).setStatus(message.getStatus());
                adapter.notifyItemChanged(i);
                return;
            }
        }
    };

    /**
     * 列表头部（对方资料）
     */
    private static class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final View header;

        HeaderAdapter(View header) {
            this.header = header;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A view can have only one parent, so the header is detached from any previous one
            // before it is given to the list.
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            return new RecyclerView.ViewHolder(header) {
            };
        }

        /**
         * There is nothing to bind; the header view is shown as it was passed in.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return Integer.MIN_VALUE;
        }
    }
}
