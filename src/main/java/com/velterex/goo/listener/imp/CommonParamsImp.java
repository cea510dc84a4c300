package com.velterex.goo.listener.imp;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.widget.library.http.LibraryListenerProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求的公共参数：版本，以及已登录时的 accountId、sessionId
 */
public class CommonParamsImp implements LibraryListenerProvider.OnParamsListener {

    @Override
    public Map<String, String> getCommentParams() {
        // Version is always sent. accountId and sessionId are added only when stored and
        // non-empty, so a logged-out request carries version alone. The preference keys must match
        // the ones written at login.
        Map<String, String> params = new HashMap<>();
        params.put("version", AppUtils.getAppVersionName());
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        return params;
    }
}
