/*
 * Event object carrying one int result value, fixed at construction.
 */
package com.zenralin.app.event;

public class WeChatPayResultEvent {

  private int msg;

  public WeChatPayResultEvent(int msg){
    this.msg=msg;
  }

  public int getMsg() {
    return msg;
  }
}
