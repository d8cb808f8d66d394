/*
 * Pairs a list of AnnouncementVO records with the state inherited from PageInfo.
 */
package com.lanbelio.business.bean.myfavotitor;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.modelVO.humanResources.AnnouncementVO;

import java.util.List;

/**
 * @描述 NoticeInfoListInfo
 */
public class NoticeInfoListInfo extends PageInfo {

  /**
   * Package-private, so code in this package can reach it without the accessors.
   */
  List<AnnouncementVO> list;

    public List<AnnouncementVO> getList() {
        return list;
    }

    public void setList(List<AnnouncementVO> list) {
        this.list = list;
    }
}
