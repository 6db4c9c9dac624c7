/*
 * Holds constant strings: a base server address, a request path suffix, and the SDK version label.
 */
package com.fenmevo;

public class ConstantSDK {


    //内网加载的前面地址
    public static final String LOAD_URL = "http://192.168.1.193:8080/umsp";

    //请求的网址后面部分
    public final static String ADD_URL = "/api/mobile";

    //暴露的SDK版本号
    public static final String VERSION = "v2.5";

}
