package com.obderia.jybank;

/**
 * 占位用空类
 */
public final class EmptyHolder {}
