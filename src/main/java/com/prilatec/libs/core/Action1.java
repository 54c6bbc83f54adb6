/*
 * One-argument callback, used for fail messages and server replies.
 */
package com.prilatec.libs.core;

/**
 * 一个参数的回调
 */
public interface Action1<T> {
    void invoke(T t);
}
