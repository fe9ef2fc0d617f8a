/*
 * Event-bus message with an int event code and an optional value; Lombok adds accessors.
 */
package com.galrimex.zdh.data.event;

import lombok.Data;

@Data
public class MessageEvent {
  int event;
  Object value;

  public MessageEvent(int event) {
    setEvent(event);
  }

  public MessageEvent(int event, Object value) {
    this(event);
    setValue(value);
  }
}
