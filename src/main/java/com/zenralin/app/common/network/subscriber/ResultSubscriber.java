package com.zenralin.app.common.network.subscriber;

import com.zenralin.app.common.network.bean.ResponseEntity;

import org.reactivestreams.Subscriber;

/**
 * 返回结果处理
 */
public abstract class ResultSubscriber<T> implements Subscriber<ResponseEntity<T>> {
}
