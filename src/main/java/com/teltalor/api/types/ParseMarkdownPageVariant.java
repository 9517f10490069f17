/*
 * Pairs a page index with that page's markdown, as an immutable value that Jackson reads and
 * writes through a staged Builder. The stage interfaces fix the call order: index, then markdown,
 * then build. Extra properties can be added only at the final stage. Unknown JSON keys are
 * gathered into a side map and written back as top-level fields, and equality and hashing use only
 * index and markdown.
 */
package com.teltalor.api.types;

import com.teltalor.api.core.ObjectMappers;
import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

@JsonInclude(
    value = JsonInclude.Include.NON_ABSENT
)
@JsonDeserialize(
    builder = ParseMarkdownPageVariant.Builder.class
)
public final class ParseMarkdownPageVariant {
  /**
   * A primitive, so it can never be absent; a value of 0 cannot be told apart from one that was
   * never supplied.
   */
  private final int index;

  private final ParseMarkdownPage markdown;

  private final Map<String, Object> additionalProperties;

  private ParseMarkdownPageVariant(int index, ParseMarkdownPage markdown,
      Map<String, Object> additionalProperties) {
    this.index = index;
    this.markdown = markdown;
    this.additionalProperties = additionalProperties;
  }

  /**
   * @return Page index.
   */
  @JsonProperty("index")
  public int getIndex() {
    return index;
  }

  @JsonProperty("markdown")
  public ParseMarkdownPage getMarkdown() {
    return markdown;
  }

  @java.lang.Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof ParseMarkdownPageVariant && equalTo((ParseMarkdownPageVariant) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  private boolean equalTo(ParseMarkdownPageVariant other) {
    // Index is compared by value with ==, and markdown by its own equals, which covers content and
    // images.
    return index == other.index && markdown.equals(other.markdown);
  }

  @java.lang.Override
  public int hashCode() {
    // Uses the same two fields as equalTo, so variants that are equal share a hash.
    return Objects.hash(this.index, this.markdown);
  }

  @java.lang.Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  public static ParseMarkdownPageVariant.IndexStage builder() {
    return new ParseMarkdownPageVariant.Builder();
  }

  @JsonIgnoreProperties(
      ignoreUnknown = true
  )
  public static final class Builder implements ParseMarkdownPageVariant.IndexStage, ParseMarkdownPageVariant.MarkdownStage, ParseMarkdownPageVariant._FinalStage {
    /**
     * Defaults to 0. When JSON carries no "index" key the setter is never invoked, and the built
     * variant gets page index 0.
     */
    private int index;

    private ParseMarkdownPage markdown;

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    @java.lang.Override
    public Builder from(ParseMarkdownPageVariant other) {
      // Calls run in stage order; the source's extra properties are not copied.
      index(other.getIndex());
      markdown(other.getMarkdown());
      return this;
    }

    /**
     * <p>Page index.</p>
     * @return Reference to {@code this} so that method calls can be chained together.
     */
    @java.lang.Override
    @JsonSetter("index")
    public ParseMarkdownPageVariant.MarkdownStage index(int index) {
      // No range check is made, so negative indexes are stored as given.
      this.index = index;
      return this;
    }

    @java.lang.Override
    @JsonSetter("markdown")
    public ParseMarkdownPageVariant._FinalStage markdown(@NotNull ParseMarkdownPage markdown) {
      // Null is rejected here, which keeps equalTo from dereferencing a null markdown.
      this.markdown = Objects.requireNonNull(markdown, "markdown must not be null");
      return this;
    }

    @java.lang.Override
    public ParseMarkdownPageVariant build() {
      // Passes the builder's own map to the new object rather than a copy.
      return new ParseMarkdownPageVariant(index, markdown, additionalProperties);
    }

    @java.lang.Override
    public Builder additionalProperty(String key, Object value) {
      this.additionalProperties.put(key, value);
      return this;
    }

    @java.lang.Override
    public Builder additionalProperties(Map<String, Object> additionalProperties) {
      this.additionalProperties.putAll(additionalProperties);
      return this;
    }
  }

  public interface IndexStage {
    /**
     * <p>Page index.</p>
     */
    MarkdownStage index(int index);

    Builder from(ParseMarkdownPageVariant other);
  }

  public interface MarkdownStage {
    _FinalStage markdown(@NotNull ParseMarkdownPage markdown);
  }

  public interface _FinalStage {
    ParseMarkdownPageVariant build();

    _FinalStage additionalProperty(String key, Object value);

    _FinalStage additionalProperties(Map<String, Object> additionalProperties);
  }
}
