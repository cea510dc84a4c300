/*
 * Keeps a file reference (path, md5, url, size) in the SDK's FileAttachment fields and writes it
 * out as type-5 custom JSON. NimCustomAttachParser builds it from the "data" object through the
 * JSON constructor, and toJson wraps the fields back through packData, so both directions use the
 * same four keys.
 */
package com.velterex.goo.nimkit.extension;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

public class SnapChatAttachment extends FileAttachment {

    private static final String KEY_PATH = "path";
    private static final String KEY_SIZE = "size";
    private static final String KEY_MD5 = "md5";
    private static final String KEY_URL = "url";

    public SnapChatAttachment() {
    }

    public SnapChatAttachment(JSONObject json) {
        load(json);
    }

    @Override
    public String toJson(boolean send) {
        JSONObject object = new JSONObject();
        try {
            // The local path goes only into non-send JSON, so an outgoing copy carries url, md5
            // and size but not the device path.
            if (!send && !TextUtils.isEmpty(this.path)) {
                object.put(KEY_PATH, this.path);
            }
            // An empty md5 is left out, while url and size are always written; url may be written
            // as null.
            if (!TextUtils.isEmpty(this.md5)) {
                object.put(KEY_MD5, this.md5);
            }
            object.put(KEY_URL, this.url);
            object.put(KEY_SIZE, this.size);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return NimCustomAttachParser.packData(5, object);
    }

    private void load(JSONObject json) {
        this.path = json.getString(KEY_PATH);
        this.md5 = json.getString(KEY_MD5);
        this.url = json.getString(KEY_URL);
        // An absent size defaults to 0, so no null Long is unboxed into the long field.
        this.size = json.containsKey(KEY_SIZE) ? json.getLong(KEY_SIZE) : 0L;
    }
}
