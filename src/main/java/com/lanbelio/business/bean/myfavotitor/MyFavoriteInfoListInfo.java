/*
 * Holds a list of NewsContentVO records alongside the fields inherited from PageInfo.
 */
package com.lanbelio.business.bean.myfavotitor;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.modelVO.newsManage.NewsContentVO;

import java.util.List;

/**
 * @描述 MyFavoriteInfoListInfo
 */
public class MyFavoriteInfoListInfo extends PageInfo {

    private List<NewsContentVO> list;

    public List<NewsContentVO> getList() {
        return list;
    }

    /**
     * Keeps the given list reference without copying it.
     */
    public void setList(List<NewsContentVO> list) {
        this.list = list;
    }
}
