/*
 * Wraps one block of a blocks page, holding either an image content block or a table block in a
 * private Object field. The two of() factories are the only way to build one, and they refuse
 * null, so the held value is always one of the two kinds. Callers branch with visit(). Jackson
 * writes the held block unchanged through getValue() and reads through the nested Deserializer,
 * which picks the kind from the JSON keys.
 */
package com.teltalor.api.types;

import com.teltalor.api.core.ObjectMappers;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.util.Objects;

/**
 * One block of a blocks page: a ParseImageContentBlock or a ParseTableBlock. Written as the held
 * block itself; read as an image block when the object has an "image" property, else as a table.
 */
@JsonDeserialize(
    using = ParseBlock.Deserializer.class
)
public final class ParseBlock {
  private final Object value;

  private ParseBlock(Object value) {
    this.value = value;
  }

  public static ParseBlock of(ParseImageContentBlock value) {
    return new ParseBlock(Objects.requireNonNull(value, "value must not be null"));
  }

  public static ParseBlock of(ParseTableBlock value) {
    return new ParseBlock(Objects.requireNonNull(value, "value must not be null"));
  }

  @JsonValue
  private Object getValue() {
    return value;
  }

  /**
   * Anything that is not an image content block is cast to a table; the factories admit only the
   * two kinds, so the cast never fails.
   */
  public <T> T visit(ParseBlock.Visitor<T> visitor) {
    if (value instanceof ParseImageContentBlock) {
      return visitor.visitImage((ParseImageContentBlock) value);
    }
    return visitor.visitTable((ParseTableBlock) value);
  }

  @java.lang.Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // Equality and hash come from the held block, so two wrappers are equal only when their blocks
    // are equal.
    return other instanceof ParseBlock && value.equals(((ParseBlock) other).value);
  }

  @java.lang.Override
  public int hashCode() {
    return value.hashCode();
  }

  @java.lang.Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  public interface Visitor<T> {
    T visitImage(ParseImageContentBlock image);

    T visitTable(ParseTableBlock table);
  }

  static final class Deserializer extends StdDeserializer<ParseBlock> {
    Deserializer() {
      super(ParseBlock.class);
    }

    @java.lang.Override
    public ParseBlock deserialize(JsonParser p, DeserializationContext context) throws IOException {
      // Only the presence of the key matters: {"image":...,"type":"table"} is still read as an
      // image, {"image":null} goes the image way and fails there, and an "images" key does not
      // count.
      JsonNode node = p.readValueAsTree();
      if (node.has("image")) {
        return of(context.readTreeAsValue(node, ParseImageContentBlock.class));
      }
      return of(context.readTreeAsValue(node, ParseTableBlock.class));
    }
  }
}
