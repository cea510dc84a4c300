package com.velterex.goo.nimkit.extension;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.velterex.goo.R;
import com.velterex.goo.nimkit.fragment.ActionsPanel;

import java.util.List;

/**
 * 聊天输入面板：文字输入框、发送按钮、更多按钮和更多面板（按钮分页）。
 * 发送交给 container.proxy，清空输入框由会话界面在真正发送时完成。
 */
public class CustomInputPanel {

    private Container container;
    private final View view;
    private final List<BaseAction> actions;
    private final Fragment fragment;
    private SessionCustomization customization;

    private EditText messageEditText;
    private View sendMessageButton;
    private View moreFunctionButton;
    private View actionPanelLayout;
    private boolean actionPanelInited;

    public CustomInputPanel(Container container, View view, List<BaseAction> actions, boolean isTextAudioSwitchShow, Fragment fragment) {
        this.container = container;
        this.view = view;
        this.actions = actions;
        this.fragment = fragment;
        init();
    }

    private void init() {
        messageEditText = view.findViewById(R.id.editTextMessage);
        sendMessageButton = view.findViewById(R.id.buttonSendMessage);
        moreFunctionButton = view.findViewById(R.id.buttonMoreFuntionInText);
        View pager = view.findViewById(R.id.viewPager);
        // The panel shown and hidden is the pager's parent, so everything around the pager toggles
        // with it. With no pager there is no panel, and toggling does nothing.
        actionPanelLayout = pager == null ? null : (View) pager.getParent();
        initActions();

        if (messageEditText != null) {
            messageEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    checkSendButtonEnable();
                }
            });
            // Focusing the text box closes the more panel, so the panel and the keyboard never
            // show together.
            messageEditText.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    hideActionPanelLayout();
                    container.proxy.onInputPanelExpand();
                }
            });
        }
        if (sendMessageButton != null) {
            sendMessageButton.setOnClickListener(v -> onTextMessageSendButtonPressed());
        }
        if (moreFunctionButton != null) {
            moreFunctionButton.setOnClickListener(v -> toggleActionPanelLayout());
        }
        // This runs once at the end so the buttons match any text already in the box.
        checkSendButtonEnable();
    }

    /**
     * Each action's index must equal its list position, because onActivityResult uses it to find
     * the action. This runs again whenever the container changes.
     */
    private void initActions() {
        for (int i = 0; i < actions.size(); i++) {
            actions.get(i).setIndex(i);
            actions.get(i).setContainer(container);
        }
    }

    public void reload(Container container, SessionCustomization customization) {
        this.container = container;
        this.customization = customization;
        initActions();
    }

    public void setCustomization(SessionCustomization customization) {
        this.customization = customization;
    }

    private void checkSendButtonEnable() {
        if (messageEditText == null || sendMessageButton == null) {
            return;
        }
        // Whitespace-only text counts as empty. Exactly one of the send and more buttons is
        // visible.
        boolean hasText = !TextUtils.isEmpty(messageEditText.getText().toString().trim());
        sendMessageButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
        if (moreFunctionButton != null) {
            moreFunctionButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
        }
    }

    private void onTextMessageSendButtonPressed() {
        // The text is sent untrimmed; only the empty check uses trim. The box is not cleared here.
        String text = messageEditText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        IMMessage textMessage = MessageBuilder.createTextMessage(container.account, container.sessionType, text);
        container.proxy.sendMessage(textMessage);
    }

    /**
     * 打开或收起更多面板，打开时收起软键盘
     */
    public void toggleActionPanelLayout() {
        if (actionPanelLayout == null) {
            return;
        }
        if (actionPanelLayout.getVisibility() == View.VISIBLE) {
            hideActionPanelLayout();
        } else {
            // This is marked done even when the pager or indicator is missing, so setup is tried
            // only once.
            if (!actionPanelInited) {
                View pager = view.findViewById(R.id.viewPager);
                if (pager instanceof ViewPager && view.findViewById(R.id.actions_page_indicator) != null) {
                    ActionsPanel.init(view, actions);
                }
                actionPanelInited = true;
            }
            // The keyboard goes down before the panel shows.
            hideInputMethod();
            actionPanelLayout.setVisibility(View.VISIBLE);
            container.proxy.onInputPanelExpand();
        }
    }

    private void hideActionPanelLayout() {
        if (actionPanelLayout != null) {
            actionPanelLayout.setVisibility(View.GONE);
        }
    }

    private void hideInputMethod() {
        if (messageEditText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
        }
        messageEditText.clearFocus();
    }

    /**
     * 收起更多面板和软键盘；面板原本打开时返回 true
     */
    public boolean collapse(boolean immediately) {
        boolean respond = actionPanelLayout != null && actionPanelLayout.getVisibility() == View.VISIBLE;
        hideActionPanelLayout();
        // When immediately is set, only the panel is hidden and the keyboard is left as it is.
        if (!immediately) {
            hideInputMethod();
        }
        return respond;
    }

    public boolean isRecording() {
        // This panel does no recording, so this always returns false.
        return false;
    }

    public void onPause() {
        hideInputMethod();
    }

    /**
     * 请求码高位是按钮序号 + 1，低 8 位是按钮自己的请求码
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For example, requestCode 0x0204 gives index 1 and action code 4. Codes below 256 or
        // negative give an index of -1 or less and are dropped, as are indexes past the end of the
        // list.
        int index = (requestCode >> 8) - 1;
        if (index < 0 || index >= actions.size()) {
            return;
        }
        BaseAction action = actions.get(index);
        if (action != null) {
            action.onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }
}
