/*
 * Holds one page of markdown output: required content text and an optional list of image blocks,
 * built through a staged Builder that Jackson also uses for reading. The content stage comes first
 * and must be passed before build or the images setters can be reached. Images may then be set any
 * number of times, and the last call wins. Absent images are held as Optional.empty, which
 * NON_ABSENT inclusion leaves out of the written JSON, while extra JSON keys are kept in a side
 * map and echoed back as top-level fields. Equality covers content and images but not the extra
 * properties.
 */
package com.teltalor.api.types;

import com.teltalor.api.core.ObjectMappers;
import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

@JsonInclude(
    value = JsonInclude.Include.NON_ABSENT
)
@JsonDeserialize(
    builder = ParseMarkdownPage.Builder.class
)
public final class ParseMarkdownPage {
  private final String content;

  /**
   * Empty when images were never set or were set from a null list; a present value wraps the list
   * as given, not a copy.
   */
  private final Optional<List<ParseImageBlock>> images;

  private final Map<String, Object> additionalProperties;

  private ParseMarkdownPage(String content, Optional<List<ParseImageBlock>> images, Map<String, Object> additionalProperties) {
    this.content = content;
    this.images = images;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("content")
  public String getContent() {
    return content;
  }

  @JsonProperty("images")
  public Optional<List<ParseImageBlock>> getImages() {
    return images;
  }

  @java.lang.Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof ParseMarkdownPage && equalTo((ParseMarkdownPage) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  private boolean equalTo(ParseMarkdownPage other) {
    // Compares the Optionals directly, so an absent images field and a present empty list count as
    // different pages.
    return content.equals(other.content) && images.equals(other.images);
  }

  @java.lang.Override
  public int hashCode() {
    return Objects.hash(this.content, this.images);
  }

  @java.lang.Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  public static ParseMarkdownPage.ContentStage builder() {
    return new ParseMarkdownPage.Builder();
  }

  @JsonIgnoreProperties(
      ignoreUnknown = true
  )
  public static final class Builder implements ParseMarkdownPage.ContentStage, ParseMarkdownPage._FinalStage {
    private String content;

    /**
     * Starts empty, so a page built or read without images still yields Optional.empty rather than
     * null.
     */
    private Optional<List<ParseImageBlock>> images = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    @java.lang.Override
    public Builder from(ParseMarkdownPage other) {
      content(other.getContent());
      // Passes the Optional itself, so the copy keeps absent versus present exactly as in the
      // source; extra properties are not copied.
      images(other.getImages());
      return this;
    }

    @java.lang.Override
    @JsonSetter("content")
    public ParseMarkdownPage._FinalStage content(@NotNull String content) {
      this.content = Objects.requireNonNull(content, "content must not be null");
      return this;
    }

    @java.lang.Override
    public ParseMarkdownPage._FinalStage images(List<ParseImageBlock> images) {
      // A null list becomes Optional.empty, the same as never calling this.
      this.images = Optional.ofNullable(images);
      return this;
    }

    /**
     * With Nulls.SKIP, a JSON null for images leaves the field at its empty default instead of
     * storing null.
     */
    @java.lang.Override
    @JsonSetter(
        value = "images",
        nulls = Nulls.SKIP
    )
    public ParseMarkdownPage._FinalStage images(Optional<List<ParseImageBlock>> images) {
      this.images = images;
      return this;
    }

    @java.lang.Override
    public ParseMarkdownPage build() {
      return new ParseMarkdownPage(content, images, additionalProperties);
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

  public interface ContentStage {
    _FinalStage content(@NotNull String content);

    Builder from(ParseMarkdownPage other);
  }

  public interface _FinalStage {
    ParseMarkdownPage build();

    _FinalStage additionalProperty(String key, Object value);

    _FinalStage additionalProperties(Map<String, Object> additionalProperties);

    _FinalStage images(Optional<List<ParseImageBlock>> images);

    _FinalStage images(List<ParseImageBlock> images);
  }
}
