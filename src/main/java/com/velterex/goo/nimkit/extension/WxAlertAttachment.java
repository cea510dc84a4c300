/*
 * Holds a custom chat attachment that passes type 10 to CustomAttachment. Its payload describes a
 * sender side and a receiver side, each with an account id, icon, title, text, link, alert flag
 * and custom alert string, plus one background flag. parseData fills the fields from an incoming
 * JSONObject, and convertToJsonObject writes them back under the same keys, so parsing and then
 * converting keeps every key. The setters build one up for conversion, and the getters expose a
 * parsed one.
 */
package com.velterex.goo.nimkit.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 微信自定义消息体
 */
public class WxAlertAttachment extends CustomAttachment {
    /**
     * These are the JSON key names, and both parseData and convertToJsonObject read them, so
     * renaming one changes the format in both directions.
     */
    private final String SHOWBACKGROUND = "showBackGround";
    private final String FROM_ACCOUNT_ID = "fromAccountId";
    private final String TO_ACCOUNT_ID = "toAccountId";
    private final String FROM_ICON = "fromIcon";
    private final String FROM_TITLE = "fromTitle";
    private final String FROM_TXT = "fromText";
    private final String FROM_GO_TO_URL = "fromGotoUrl";
    private final String FROM_ALERT = "fromAlert";

    private final String TO_ICON = "toIcon";
    private final String TO_TITLE = "toTitle";
    private final String TO_TEXT = "toText";
    private final String TO_GO_TO_URL = "toGotoUrl";
    private final String TO_ALERT = "toAlert";

    private final String FROM_CUSTOM_ALERT = "fromCustomAlert";
    private final String TO_CUSTOM_ALERT = "toCustomAlert";
    /**
     * These are the payload fields: the strings stay null when their key is absent, and the
     * booleans default to false.
     */
    private String fromAccountId;
    private String toAccountId;
    private String fromIcon;
    private String fromTitle;
    private String fromText;
    private String fromGotoUrl;
    private boolean fromAlert;
    private boolean showBackGround;
    private String toIcon;
    private String toTitle;
    private String toText;
    private String toGotoUrl;
    private boolean toAlert;
    private String fromCustomAlert;
    private String toCustomAlert;

    /**
     * Passes the fixed type 10 to CustomAttachment for every instance.
     */
    public WxAlertAttachment() {
        super(10);
    }

    /**
     * A missing string key leaves its field null, while getBooleanValue turns a missing or null
     * flag into false, so fromAlert and toAlert never fail on an absent key.
     */
    @Override
    protected void parseData(JSONObject data) {
        fromAccountId = data.getString(FROM_ACCOUNT_ID);
        toAccountId = data.getString(TO_ACCOUNT_ID);
        fromIcon = data.getString(FROM_ICON);
        fromText = data.getString(FROM_TXT);
        fromTitle = data.getString(FROM_TITLE);
        fromGotoUrl = data.getString(FROM_GO_TO_URL);
        fromAlert = data.getBooleanValue(FROM_ALERT);

        toIcon = data.getString(TO_ICON);
        toTitle = data.getString(TO_TITLE);
        toText = data.getString(TO_TEXT);

        fromCustomAlert = data.getString(FROM_CUSTOM_ALERT);
        toCustomAlert = data.getString(TO_CUSTOM_ALERT);
        
        toGotoUrl = data.getString(TO_GO_TO_URL);
        toAlert = data.getBooleanValue(TO_ALERT);
        // The boxed Boolean is checked first because assigning a null Boolean to the primitive
        // field would throw a NullPointerException on unboxing, so a null or missing value becomes
        // false.
        if (data.getBoolean(SHOWBACKGROUND)==null) {
            showBackGround = false;
        }else {
            showBackGround = data.getBoolean(SHOWBACKGROUND);
        }
    }

    /**
     * Builds a new JSONObject on each call and puts all fifteen fields into it, so later changes
     * to this object do not alter a map already returned.
     */
    @Override
    protected JSONObject convertToJsonObject() {
        JSONObject data = new JSONObject();
        data.put(FROM_ACCOUNT_ID, fromAccountId);
        data.put(TO_ACCOUNT_ID, toAccountId);

        data.put(FROM_ICON, fromIcon);
        data.put(FROM_TXT, fromText);
        data.put(FROM_TITLE, fromTitle);
        data.put(FROM_GO_TO_URL, fromGotoUrl);
        data.put(FROM_ALERT, fromAlert);

        data.put(TO_ICON, toIcon);
        data.put(TO_TITLE, toTitle);
        data.put(TO_TEXT, toText);
        data.put(TO_ALERT, toAlert);
        data.put(TO_GO_TO_URL, toGotoUrl);

        data.put(FROM_CUSTOM_ALERT, fromCustomAlert);
        data.put(TO_CUSTOM_ALERT, toCustomAlert);

        // The flag is written as a plain boolean, so a parsed attachment that had no
        // showBackGround key converts back with an explicit false.
        data.put(SHOWBACKGROUND, showBackGround);
        return data;
    }

    /**
     * This is null unless it was set or was present under fromCustomAlert in the parsed data.
     */
    public String getFromCustomAlert() {
        return fromCustomAlert;
    }

    public void setFromCustomAlert(String fromCustomAlert) {
        this.fromCustomAlert = fromCustomAlert;
    }

    public String getToCustomAlert() {
        return toCustomAlert;
    }

    public void setToCustomAlert(String toCustomAlert) {
        this.toCustomAlert = toCustomAlert;
    }

    public String getToText() {
        return toText;
    }

    public void setToText(String toText) {
        this.toText = toText;
    }

    public String getToGotoUrl() {
        return toGotoUrl;
    }

    public void setToGotoUrl(String toGotoUrl) {
        this.toGotoUrl = toGotoUrl;
    }

    public boolean isToAlert() {
        return toAlert;
    }

    public void setToAlert(boolean toAlert) {
        this.toAlert = toAlert;
    }

    public String getToTitle() {
        return toTitle;
    }

    public void setToTitle(String toTitle) {
        this.toTitle = toTitle;
    }

    public String getToIcon() {
        return toIcon;
    }

    public void setToIcon(String toIcon) {
        this.toIcon = toIcon;
    }

    /**
     * This is false when the parsed data had no fromAlert key.
     */
    public boolean isFromAlert() {
        return fromAlert;
    }

    public void setFromAlert(boolean fromAlert) {
        this.fromAlert = fromAlert;
    }

    public String getFromGotoUrl() {
        return fromGotoUrl;
    }

    public void setFromGotoUrl(String fromGotoUrl) {
        this.fromGotoUrl = fromGotoUrl;
    }

    public String getFromIcon() {
        return fromIcon;
    }

    public void setFromIcon(String fromIcon) {
        this.fromIcon = fromIcon;
    }

    public String getToAccountId() {
        return toAccountId;
    }

    public void setToAccountId(String toAccountId) {
        this.toAccountId = toAccountId;
    }

    public String getFromAccountId() {
        return fromAccountId;
    }

    public void setFromAccountId(String fromAccountId) {
        this.fromAccountId = fromAccountId;
    }

    public String getFromTitle() {
        return fromTitle;
    }

    public void setFromTitle(String fromTitle) {
        this.fromTitle = fromTitle;
    }

    /**
     * Always returns true or false, because the null case was folded into false during parsing.
     */
    public boolean isShowBackGround() {
        return showBackGround;
    }

    public void setShowBackGround(boolean showBackGround) {
        this.showBackGround = showBackGround;
    }

    public String getFromText() {
        return fromText;
    }

    public void setFromText(String fromText) {
        this.fromText = fromText;
    }
}
