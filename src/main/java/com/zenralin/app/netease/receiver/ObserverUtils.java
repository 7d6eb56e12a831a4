package com.zenralin.app.netease.receiver;

import java.util.ArrayList;
import java.util.List;

public class ObserverUtils {
    /**
     * 发布事件
     * */
    public static <T> void  notifyObservers(List<Observer<T>> observers, T t){
        if(observers == null || observers.isEmpty()) return;
        //防止并发问题，所以采用 List<Observer<T>>  ArrayList<>(); 来抓取被观察者
        List<Observer<T>> rs = new ArrayList<>(observers.size());
        rs.addAll(observers);
        //这里采用拷贝方式: 因为不会存在 同一对象，所以能完美规避CME
        //这样遍历可以防止  java.util.ConcurrentModificationException
        for(Observer<T> observer : rs){
            observer.onEvent(t);
        }

    }

    /**
     * 注册/或反注册 被观察者视图（View、Activity...）
     * */
    public static <T> void registerObservers(List<Observer<T>> observers,Observer<T> observer , boolean register){
        //defend code
        if(observers==null || observer == null) return;
        //逻辑非常简单，只用于注册/或反注册
        if(register){
            //注册亦可使用：addAll  (parameter:List<? extend type> )
            observers.add(observer);
        }else {
            //反注册亦可使用： removeAll (parameter:Collection extend type )
            observers.remove(observer);
        }

    }
}
