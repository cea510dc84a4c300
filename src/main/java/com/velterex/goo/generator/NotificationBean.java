package com.velterex.goo.generator;

import com.velterex.goo.model.PushContentBean;
import com.velterex.goo.widget.library.utils.GsonUtils;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * A system notification kept on the device: its push content (PushContentBean as json), the
 * account it was received for, its sender and time, and whether it was read.
 */
@Entity
public class NotificationBean {

    @Id(autoincrement = true)
    private Long id;
    private String userAccount;
    private String fromAccount;
    private String content;
    private long time;
    private boolean markRead;

    /**
     * Not stored in the table; it only caches the parsed content.
     */
    @Transient
    private PushContentBean pushContentBean;

    public NotificationBean(Long id, String userAccount, String fromAccount, String content, long time,
            boolean markRead) {
        this.id = id;
        this.userAccount = userAccount;
        this.fromAccount = fromAccount;
        this.content = content;
        this.time = time;
        this.markRead = markRead;
    }

    public NotificationBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserAccount() {
        return this.userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getFromAccount() {
        return this.fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
        // Clears the parsed cache so getPushContentBean reads the new content. This also happens
        // when the DAO refreshes an entity.
        this.pushContentBean = null;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * The DAO reads markRead through this getter; isMarkRead returns the same flag.
     */
    public boolean getMarkRead() {
        return this.markRead;
    }

    public boolean isMarkRead() {
        return this.markRead;
    }

    public void setMarkRead(boolean markRead) {
        this.markRead = markRead;
    }

    /**
     * The content parsed as a PushContentBean (null when it is not one), read once per content.
     */
    public PushContentBean getPushContentBean() {
        // A null result is not kept, so content that does not parse is parsed again on every call.
        if (pushContentBean == null) {
            pushContentBean = GsonUtils.getInstance().getClassBean(content, PushContentBean.class);
        }
        return pushContentBean;
    }
}
