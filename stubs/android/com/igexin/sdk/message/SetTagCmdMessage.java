package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK's SetTagCmdMessage: the result of a set-tag command (action
 * 10009), with the command's serial number and its result code.
 */
public class SetTagCmdMessage extends GTCmdMessage {
    private final String sn;
    private final String code;

    public SetTagCmdMessage(String sn, String code) {
        super(10009);
        this.sn = sn;
        this.code = code;
    }

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
