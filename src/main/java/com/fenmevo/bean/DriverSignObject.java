package com.fenmevo.bean;

import java.io.Serializable;

/**
 * 外设签章对象，随外设签章请求交给阅读器。
 */
public class DriverSignObject implements Serializable {
}
