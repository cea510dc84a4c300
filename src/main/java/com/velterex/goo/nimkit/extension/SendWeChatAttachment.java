/*
 * Carries the payload of a type-14 message: string fields for accounts, vMsgNum, showType, title
 * and remark, plus an int viewVxStatus. parseData and convertToJsonObject share the same key
 * constants, so an object written out reads back the same. isCanViewWx is held only in memory, set
 * through setChecked and never serialized.
 */
package com.velterex.goo.nimkit.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 发送微信消息
 */
public class SendWeChatAttachment extends CustomAttachment {
    private String fromAccountId;
    private String toAccountId;
    private String vMsgNum;
    private String showType;
    private String title;
    private String remark;
    private int viewVxStatus;
    private boolean isCanViewWx;
    private final String FROMACCOUNTID = "fromAccountId";
    private final String TOACCOUNTID = "toAccountId";
    private final String VMSGNUM = "vMsgNum";
    private final String VMTYPE = "showType";
    private final String TITLE = "title";
    private final String REMARK = "remark";
    private final String VIEWVXSTATUS = "viewVxStatus";

    public int getViewVxStatus() {
        return viewVxStatus;
    }

    public void setViewVxStatus(int viewVxStatus) {
        this.viewVxStatus = viewVxStatus;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public SendWeChatAttachment() {
        super(14);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Accepts a flat payload or one nested a level deeper under "data"; in the nested case the
        // inner object replaces the outer one.
        if (data.containsKey("data")) {
            data = data.getJSONObject("data");
        }
        // Fields are read in order, so a failure stops at that point. A missing viewVxStatus makes
        // getInteger return null and unboxing throw; the catch keeps the strings already read, and
        // viewVxStatus stays at its previous value, which is 0 on a new object.
        try {
            fromAccountId = data.getString(FROMACCOUNTID);
            toAccountId = data.getString(TOACCOUNTID);
            vMsgNum = data.getString((VMSGNUM));
            showType = data.getString(VMTYPE);
            title = data.getString(TITLE);
            remark = data.getString(REMARK);
            viewVxStatus = data.getInteger(VIEWVXSTATUS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected JSONObject convertToJsonObject() {
        // Always writes the flat form, never the nested "data" wrapper that parseData also
        // accepts.
        JSONObject object = new JSONObject();
        object.put(FROMACCOUNTID, fromAccountId);
        object.put(TOACCOUNTID, toAccountId);
        object.put(VMSGNUM, vMsgNum);
        object.put(VMTYPE, showType);
        object.put(TITLE, title);
        object.put(REMARK, remark);
        object.put(VIEWVXSTATUS, viewVxStatus);
        return object;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFromAccountId() {
        return fromAccountId;
    }

    public void setFromAccountId(String fromAccountId) {
        this.fromAccountId = fromAccountId;
    }

    public String getToAccountId() {
        return toAccountId;
    }

    public void setToAccountId(String toAccountId) {
        this.toAccountId = toAccountId;
    }

    public String getvMsgNum() {
        return vMsgNum;
    }

    public void setvMsgNum(String vMsgNum) {
        this.vMsgNum = vMsgNum;
    }

    /**
     * Local flag only; neither parseData nor convertToJsonObject touches it.
     */
    public void setChecked(boolean isChecked) {
        this.isCanViewWx = isChecked;
    }

    public boolean isCanViewWx() {
        return isCanViewWx;
    }
}
