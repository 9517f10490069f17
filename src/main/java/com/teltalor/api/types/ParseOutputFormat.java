/*
 * Models the parse output format as an open set. "blocks" and "markdown" map to shared constants,
 * and any other string passed to valueOf becomes a new UNKNOWN instance that keeps that text.
 * Jackson uses valueOf to read and toString to write, so unknown formats are passed back out
 * unchanged, and equality compares only the string.
 */
package com.teltalor.api.types;

public final class ParseOutputFormat {
  public static final ParseOutputFormat BLOCKS = new ParseOutputFormat(ParseOutputFormat.Value.BLOCKS, "blocks");

  public static final ParseOutputFormat MARKDOWN = new ParseOutputFormat(ParseOutputFormat.Value.MARKDOWN, "markdown");

  private final ParseOutputFormat.Value value;

  private final String string;

  ParseOutputFormat(ParseOutputFormat.Value value, String string) {
    this.value = value;
    this.string = string;
  }

  public ParseOutputFormat.Value getEnumValue() {
    return value;
  }

  @java.lang.Override
  @com.fasterxml.jackson.annotation.JsonValue
  public String toString() {
    return this.string;
  }

  @java.lang.Override
  public boolean equals(Object other) {
    return this == other || (other instanceof ParseOutputFormat && this.string.equals(((ParseOutputFormat) other).string));
  }

  @java.lang.Override
  public int hashCode() {
    return this.string.hashCode();
  }

  public <T> T visit(ParseOutputFormat.Visitor<T> visitor) {
    // Dispatches on the enum tag, so every UNKNOWN instance goes to visitUnknown with its raw
    // string.
    switch (value) {
      case BLOCKS:
        return visitor.visitBlocks();
      case MARKDOWN:
        return visitor.visitMarkdown();
      default:
        return visitor.visitUnknown(string);
    }
  }

  @com.fasterxml.jackson.annotation.JsonCreator(
      mode = com.fasterxml.jackson.annotation.JsonCreator.Mode.DELEGATING
  )
  public static ParseOutputFormat valueOf(String value) {
    // Matching is exact and case-sensitive, so "Markdown" yields UNKNOWN; a null argument throws
    // NullPointerException from the switch.
    switch (value) {
      case "blocks":
        return BLOCKS;
      case "markdown":
        return MARKDOWN;
      default:
        return new ParseOutputFormat(ParseOutputFormat.Value.UNKNOWN, value);
    }
  }

  public enum Value {
    BLOCKS,

    MARKDOWN,

    UNKNOWN
  }

  public interface Visitor<T> {
    T visitBlocks();

    T visitMarkdown();

    T visitUnknown(String unknownType);
  }
}
