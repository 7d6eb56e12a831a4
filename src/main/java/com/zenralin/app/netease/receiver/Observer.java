package com.zenralin.app.netease.receiver;

import java.io.Serializable;

/**
 *  事件机制，对外的观察者
 */

public interface Observer<T> extends Serializable{
    /**
     * 处理相应事件
     */

    void onEvent(T t);
}
