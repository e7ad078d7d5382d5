package com.obderia.nbbank.model;

/**
 * 通用基础类
 */
public class BaseBean {
}
