package com.lanbelio.frame.getui;

import java.io.Serializable;

/**
 * 推送透传消息内容：type为消息类型，objId为相关对象（如公告）的id，message为消息文字。
 */
public class PushModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer type;
    private Long objId;
    private String message;

    public Integer getType() {
        return type;
    }

    public Long getObjId() {
        return objId;
    }

    public String getMessage() {
        return message;
    }
}
