/*
 * Holds the one shared Jackson mapper, built with the JDK 8 module so Optional fields bind as
 * their contents, and a toString helper that writes any object as JSON with that mapper.
 */
package com.teltalor.api.core;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;

/**
 * The one mapper every type reads and writes JSON with. The Jdk8Module binds the Optional fields
 * as their value, and NON_ABSENT on the types leaves an empty one out.
 */
public final class ObjectMappers {
  public static final ObjectMapper JSON_MAPPER = JsonMapper.builder()
      .addModule(new Jdk8Module())
      .build();

  private ObjectMappers() {
  }

  /**
   * Used by every type's toString(), so it returns the class name and hash instead of throwing.
   */
  public static String stringify(Object o) {
    try {
      return JSON_MAPPER.writeValueAsString(o);
    } catch (JsonProcessingException e) {
      // Falls back to the class-name-and-hex-hash text that Object.toString gives, so printing
      // never throws.
      return o.getClass().getName() + "@" + Integer.toHexString(o.hashCode());
    }
  }
}
