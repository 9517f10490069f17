/*
 * Models an image category as an open set of values. The four known categories are shared
 * constants, and any other string read by valueOf becomes a new instance tagged UNKNOWN that keeps
 * the raw text. Jackson reads a JSON string through valueOf and writes the stored string back
 * through toString, so unrecognised categories pass through a round trip unchanged. Callers branch
 * on the category through visit or getEnumValue.
 */
package com.teltalor.api.types;

public final class ParseImageCategory {
  public static final ParseImageCategory OTHER = new ParseImageCategory(ParseImageCategory.Value.OTHER, "other");

  public static final ParseImageCategory LOGO = new ParseImageCategory(ParseImageCategory.Value.LOGO, "logo");

  public static final ParseImageCategory FLOWCHART = new ParseImageCategory(ParseImageCategory.Value.FLOWCHART, "flowchart");

  public static final ParseImageCategory SIGNATURE = new ParseImageCategory(ParseImageCategory.Value.SIGNATURE, "signature");

  private final ParseImageCategory.Value value;

  private final String string;

  ParseImageCategory(ParseImageCategory.Value value, String string) {
    this.value = value;
    this.string = string;
  }

  public ParseImageCategory.Value getEnumValue() {
    return value;
  }

  @java.lang.Override
  @com.fasterxml.jackson.annotation.JsonValue
  public String toString() {
    return this.string;
  }

  @java.lang.Override
  public boolean equals(Object other) {
    // Equality and the hash use only the wire string, so valueOf("chart") called twice gives two
    // distinct UNKNOWN objects that are still equal and hash alike.
    return this == other || (other instanceof ParseImageCategory && this.string.equals(((ParseImageCategory) other).string));
  }

  @java.lang.Override
  public int hashCode() {
    return this.string.hashCode();
  }

  public <T> T visit(ParseImageCategory.Visitor<T> visitor) {
    switch (value) {
      case OTHER:
        return visitor.visitOther();
      case LOGO:
        return visitor.visitLogo();
      case FLOWCHART:
        return visitor.visitFlowchart();
      case SIGNATURE:
        return visitor.visitSignature();
      default:
        // Reached only for UNKNOWN instances, since the four known tags are matched above; the
        // visitor receives the raw string.
        return visitor.visitUnknown(string);
    }
  }

  @com.fasterxml.jackson.annotation.JsonCreator(
      mode = com.fasterxml.jackson.annotation.JsonCreator.Mode.DELEGATING
  )
  public static ParseImageCategory valueOf(String value) {
    // Matching is exact and case-sensitive, so "Logo" falls to the default branch. A null argument
    // makes the switch throw NullPointerException.
    switch (value) {
      case "other":
        return OTHER;
      case "logo":
        return LOGO;
      case "flowchart":
        return FLOWCHART;
      case "signature":
        return SIGNATURE;
      default:
        return new ParseImageCategory(ParseImageCategory.Value.UNKNOWN, value);
    }
  }

  public enum Value {
    OTHER,

    FLOWCHART,

    LOGO,

    SIGNATURE,

    UNKNOWN
  }

  public interface Visitor<T> {
    T visitOther();

    T visitFlowchart();

    T visitLogo();

    T visitSignature();

    T visitUnknown(String unknownType);
  }
}
