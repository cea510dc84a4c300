package com.velterex.goo.model;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * Process-wide store of what the sign-up steps have collected so far (nick name, sex, birthday,
 * height, weight, income, play goal, avatar). The screens also mirror it as JSON, so its fields
 * are plain values; the Bundle methods keep it across a process restart.
 */
public class RegisterInfoHolder {

    /**
     * volatile so the double-checked lock in getInstance hands other threads a fully built holder.
     */
    private static volatile RegisterInfoHolder registerInfoHolder;

    private String mobile;
    private String password;
    private String nickName;
    private String sex;
    private String birthday;
    private String height;
    private String weight;
    private String income;
    private String playedGoal;
    private String imgUrl;
    private String showLayer;
    private LayerBean layerBean;

    public static RegisterInfoHolder getInstance() {
        return getInstance(false);
    }

    /**
     * @param reset true starts a new, empty holder (a new sign-up).
     */
    public static RegisterInfoHolder getInstance(boolean reset) {
        // With reset true both checks pass, so every such call builds a new holder. References
        // taken earlier keep pointing at the old one.
        if (registerInfoHolder == null || reset) {
            synchronized (RegisterInfoHolder.class) {
                // The second check under the lock stops two threads that both saw null from each
                // creating a holder.
                if (registerInfoHolder == null || reset) {
                    registerInfoHolder = new RegisterInfoHolder();
                }
            }
        }
        return registerInfoHolder;
    }

    public boolean isMale() {
        // Only the exact upper-case text matches. With any other value or null, both isMale and
        // isFemale are false.
        return TextUtils.equals(sex, "MALE");
    }

    public boolean isFemale() {
        return TextUtils.equals(sex, "FEMALE");
    }

    /**
     * True once nick name, sex, birthday, height and income are all set.
     */
    public boolean isAllMessageFillIn() {
        // Weight, play goal and avatar are not required. An empty string counts as unset, just
        // like null.
        return !TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(sex) && !TextUtils.isEmpty(birthday)
                && !TextUtils.isEmpty(height) && !TextUtils.isEmpty(income);
    }

    public void saveMemberState(Bundle outState) {
        if (outState == null) {
            return;
        }
        // Keys must match restoreMemberState one for one; a key renamed on only one side restores
        // as null.
        outState.putString("register_mobile", mobile);
        outState.putString("register_password", password);
        outState.putString("register_nickName", nickName);
        outState.putString("register_sex", sex);
        outState.putString("register_birthday", birthday);
        outState.putString("register_height", height);
        outState.putString("register_weight", weight);
        outState.putString("register_income", income);
        outState.putString("register_playedGoal", playedGoal);
        outState.putString("register_imgUrl", imgUrl);
        outState.putString("register_showLayer", showLayer);
        // LayerBean has to stay Serializable for putSerializable to accept it.
        outState.putSerializable("register_layerBean", layerBean);
    }

    public void restoreMemberState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // Replaces every field, so values set before this call are lost, with null wherever the
        // Bundle lacks the key.
        mobile = savedInstanceState.getString("register_mobile");
        password = savedInstanceState.getString("register_password");
        nickName = savedInstanceState.getString("register_nickName");
        sex = savedInstanceState.getString("register_sex");
        birthday = savedInstanceState.getString("register_birthday");
        height = savedInstanceState.getString("register_height");
        weight = savedInstanceState.getString("register_weight");
        income = savedInstanceState.getString("register_income");
        playedGoal = savedInstanceState.getString("register_playedGoal");
        imgUrl = savedInstanceState.getString("register_imgUrl");
        showLayer = savedInstanceState.getString("register_showLayer");
        // A ClassCastException is thrown if something other than a LayerBean was stored under this
        // key.
        layerBean = (LayerBean) savedInstanceState.getSerializable("register_layerBean");
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * There is no setter, so password only gets a value through restoreMemberState.
     */
    public String getPassword() {
        return password;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getPlayedGoal() {
        return playedGoal;
    }

    public void setPlayedGoal(String playedGoal) {
        this.playedGoal = playedGoal;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getShowLayer() {
        return showLayer;
    }

    public void setShowLayer(String showLayer) {
        this.showLayer = showLayer;
    }

    public LayerBean getLayerBean() {
        return layerBean;
    }

    public void setLayerBean(LayerBean layerBean) {
        this.layerBean = layerBean;
    }
}
