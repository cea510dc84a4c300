/*
 * Holds a from pair and a to pair of icon and text for a type-13 tips message. parseData accepts
 * the payload flat or nested under "data", while convertToJsonObject always writes the flat form
 * with the same four keys.
 */
package com.velterex.goo.nimkit.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 提示消息
 */
public class TipsAttachment extends CustomAttachment {
    private String fromIcon;
    private String fromText;
    private String toText;
    private String toIcon;

    public TipsAttachment() {
        super(13);
    }

    @Override
    protected void parseData(JSONObject data) {
        if (data.containsKey("data")) {
            data = data.getJSONObject("data");
        }
        // If "data" holds null, the unwrapped object is null and the first read throws. The catch
        // then leaves all four fields null.
        try {
            fromIcon = data.getString(KEY_ICON_FROM);
            fromText = data.getString(KEY_TEXT_FROM);
            toText = data.getString(KEY_TEXT_TO);
            toIcon = data.getString(KEY_ICON_TO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected JSONObject convertToJsonObject() {
        JSONObject object = new JSONObject();
        object.put(KEY_ICON_FROM, fromIcon);
        object.put(KEY_TEXT_FROM, fromText);
        object.put(KEY_TEXT_TO, toText);
        object.put(KEY_ICON_TO, toIcon);
        return object;
    }

    /**
     * These key constants are instance fields set once the constructor finishes. The parser only
     * calls fromJson on a new instance after that, so parseData sees them filled.
     */
    private final String KEY_ICON_FROM = "fromIcon";
    private final String KEY_ICON_TO = "toIcon";
    private final String KEY_TEXT_FROM = "fromText";
    private final String KEY_TEXT_TO = "toText";

    public String getFromIcon() {
        return fromIcon;
    }

    public void setFromIcon(String fromIcon) {
        this.fromIcon = fromIcon;
    }

    public String getFromText() {
        return fromText;
    }

    public void setFromText(String fromText) {
        this.fromText = fromText;
    }

    public String getToIcon() {
        return toIcon;
    }

    public void setToIcon(String toIcon) {
        this.toIcon = toIcon;
    }

    public String getToText() {
        return toText;
    }

    public void setToText(String toText) {
        this.toText = toText;
    }
}
