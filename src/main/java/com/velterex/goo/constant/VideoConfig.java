/*
 * Process-wide holder of one VideoDisplayConfigBean that callers set and read. Its getters turn
 * the bean's string fields into an int, an int array and a boolean, falling back to -1 or false
 * when no bean has been set, with -1 and false also passed as the NumberUtils fallbacks.
 */
package com.velterex.goo.constant;

import com.velterex.goo.model.VideoDisplayConfigBean;
import com.velterex.goo.widget.library.utils.NumberUtils;

import java.util.List;

public class VideoConfig {
    private static VideoConfig instance;


    private VideoDisplayConfigBean displayConfigBean;

    private VideoConfig() {
    }

    /**
     * Double-checked locking creates the single instance on first call.
     */
    public static VideoConfig getInstance() {
        if (instance == null) {
            synchronized (VideoConfig.class) {
                if (instance == null) {
                    instance = new VideoConfig();
                }
            }
        }
        return instance;
    }

    public VideoDisplayConfigBean getConfigBean() {
        return displayConfigBean;
    }

    /**
     * Replaces the bean wholesale; passing null puts every getter back on its fallback.
     */
    public void setVideoConfigBean(VideoDisplayConfigBean displayConfigBean) {
        this.displayConfigBean = displayConfigBean;
    }

    /**
     * 获取视频产品指定的播放秒数
     *
     * @return 播放秒数
     */
    public int getVideoPlayBreakSecond() {
        // Gives -1 when no bean is set, and passes -1 as the parse fallback.
        if (displayConfigBean != null) {
            return NumberUtils.parseInt(displayConfigBean.getAfterPlaySecond(), -1);
        }
        return -1;
    }

    /**
     * 获取视频产品指定的首页弹窗
     *
     * @return 弹窗
     */
    public int[] getVideoPopIndexes() {
        // No bean, a null list or an empty list all give a one-element array {-1}, never an empty
        // array.
        if (displayConfigBean == null || displayConfigBean.getHomePopNos() == null || displayConfigBean.getHomePopNos().isEmpty()) {
            return new int[]{-1};
        }
        List<String> articleList = displayConfigBean.getHomePopNos();
        int[] articles = new int[articleList.size()];
        for (int i = 0; i < articleList.size(); i++) {
            // Each entry is parsed on its own, so ["2","x"] gives [2, -1] when "x" falls back to
            // -1.
            articles[i] = NumberUtils.parseInt(articleList.get(i), -1);
        }
        return articles;
    }

    /**
     * 获取视频开关状态
     *
     * @return 开关状态
     */
    public boolean getVideoSwitchStatus() {
        // Gives false without a bean and passes false as the parse fallback for the switch string.
        if (displayConfigBean != null) {
            return NumberUtils.parseBoolean(displayConfigBean.getVideoSwitch(), false);
        }
        return false;
    }
}
