// Stand-in for NetEase NIM UIKit (session.activity.P2PMessageActivity): a one-to-one chat screen:
// the conversation's messages in a RecyclerView, drawn by the registered holders, and an input with
// a send button. The account comes in the "account" extra.
package com.netease.nim.uikit.session.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nim.uikit.session.module.ModuleProxy;
import com.netease.nim.uikit.session.module.list.MsgAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.List;

public class P2PMessageActivity extends AppCompatActivity implements ModuleProxy {
    public static final String[] AudioPermissions = new String[]{
            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    protected String sessionId;
    protected RecyclerView messageListView;
    protected MsgAdapter adapter;
    protected final List<IMMessage> items = new ArrayList<>();
    private EditText inputText;

    public static void start(Context context, String account) {
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_uikit_p2p_activity);
        sessionId = getIntent().getStringExtra("account");
        messageListView = findViewById(R.id.nim_uikit_message_list);
        messageListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MsgAdapter(messageListView, items, new Container(this, sessionId, SessionTypeEnum.P2P, this, true));
        messageListView.setAdapter(adapter);
        inputText = findViewById(R.id.nim_uikit_input_text);
        findViewById(R.id.nim_uikit_send_button).setOnClickListener(v -> {
            String text = inputText.getText().toString();
            if (text.trim().length() == 0) {
                return;
            }
            if (sendMessage(MessageBuilder.createTextMessage(sessionId, SessionTypeEnum.P2P, text))) {
                inputText.setText("");
            }
        });
        registerObservers(true);
        loadHistory();
    }

    private void loadHistory() {
        IMMessage anchor = MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.P2P, 0);
        NIMClient.getService(MsgService.class).queryMessageListExTime(anchor, 0, QueryDirectionEnum.QUERY_OLD, 100)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (result != null) {
                            items.clear();
                            items.addAll(result);
                            adapter.notifyDataSetChanged();
                            scrollToBottom();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, SessionTypeEnum.P2P);
    }

    @Override
    protected void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    protected void onDestroy() {
        registerObservers(false);
        super.onDestroy();
    }

    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingObserver, register);
        service.observeMsgStatus(statusObserver, register);
    }

    private final Observer<List<IMMessage>> incomingObserver = messages -> {
        for (IMMessage message : messages) {
            if (sessionId.equals(message.getSessionId()) && !contains(message)) {
                items.add(message);
            }
        }
        adapter.notifyDataSetChanged();
        scrollToBottom();
    };

    private final Observer<IMMessage> statusObserver = message -> adapter.notifyMessage(message);

    private boolean contains(IMMessage message) {
        for (IMMessage item : items) {
            if (item.isTheSame(message)) {
                return true;
            }
        }
        return false;
    }

    private void scrollToBottom() {
        if (!items.isEmpty()) {
            messageListView.scrollToPosition(items.size() - 1);
        }
    }

    @Override
    public boolean sendMessage(IMMessage msg) {
        NIMClient.getService(MsgService.class).sendMessage(msg, false);
        if (!contains(msg)) {
            items.add(msg);
        }
        adapter.notifyDataSetChanged();
        scrollToBottom();
        return true;
    }

    @Override
    public void onInputPanelExpand() {
        scrollToBottom();
    }

    @Override
    public void shouldCollapseInputPanel() {
    }

    @Override
    public boolean isLongClickEnabled() {
        return true;
    }

    @Override
    public void onItemFooterClick(IMMessage message) {
    }
}
