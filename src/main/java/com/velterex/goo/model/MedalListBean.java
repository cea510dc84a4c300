/*
 * Holds two lists of MedalBean, one for all obtainable medals and one for recommended ones. Each
 * list is stored and returned by reference and is null until set.
 */
package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

public class MedalListBean implements Serializable {


    /**
     *全部可获得勋章
     */
    private List<MedalBean> allMedalDtoList;

    /**
     *推荐可获得勋章
     */
    private List<MedalBean> recommendMedalDtoList;

    public List<MedalBean> getAllMedalDtoList() {
        return allMedalDtoList;
    }

    public void setAllMedalDtoList(List<MedalBean> allMedalDtoList) {
        this.allMedalDtoList = allMedalDtoList;
    }

    /**
     * Nothing here keeps the recommended list a subset of the full list.
     */
    public List<MedalBean> getRecommendMedalDtoList() {
        return recommendMedalDtoList;
    }

    public void setRecommendMedalDtoList(List<MedalBean> recommendMedalDtoList) {
        this.recommendMedalDtoList = recommendMedalDtoList;
    }
}
