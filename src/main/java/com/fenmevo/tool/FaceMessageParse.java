/*
 * Passes a non-blank message through unchanged; a null or blank message becomes a generic text
 * that includes the code.
 */
package com.fenmevo.tool;

/**
 * 刷脸失败时给用户看的原因。
 */
public class FaceMessageParse {

    /** 活体检测或比对的失败原因；没有原因时带上错误码。 */
    public static String getFaceMessage(String message, int code) {
        if (NormalUtils.checkIsEmpty(message)) {
            return "刷脸认证失败（" + code + "）";
        }
        return message;
    }
}
