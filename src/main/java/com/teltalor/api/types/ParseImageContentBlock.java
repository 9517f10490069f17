/*
 * Wraps a single required image block as an immutable value that Jackson reads through its staged
 * Builder and writes through the annotated getters. The builder's stage interfaces force the image
 * to be supplied before build can be reached. JSON keys other than "image" are collected into an
 * extra-property map and written back out as top-level fields. Equality and hashing look only at
 * the image, so two blocks that differ only in extra properties compare equal.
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
    builder = ParseImageContentBlock.Builder.class
)
public final class ParseImageContentBlock {
  private final ParseImageBlock image;

  private final Map<String, Object> additionalProperties;

  private ParseImageContentBlock(ParseImageBlock image, Map<String, Object> additionalProperties) {
    this.image = image;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("image")
  public ParseImageBlock getImage() {
    return image;
  }

  @java.lang.Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof ParseImageContentBlock && equalTo((ParseImageContentBlock) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  private boolean equalTo(ParseImageContentBlock other) {
    return image.equals(other.image);
  }

  @java.lang.Override
  public int hashCode() {
    return Objects.hash(this.image);
  }

  @java.lang.Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * Returns the builder typed as its first stage, so only image or from can be called; build
   * appears only on the _FinalStage that image returns.
   */
  public static ParseImageContentBlock.ImageStage builder() {
    return new ParseImageContentBlock.Builder();
  }

  @JsonIgnoreProperties(
      ignoreUnknown = true
  )
  public static final class Builder implements ParseImageContentBlock.ImageStage, ParseImageContentBlock._FinalStage {
    private ParseImageBlock image;

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    @java.lang.Override
    public Builder from(ParseImageContentBlock other) {
      // Copies only the image; the source's extra properties are not carried over unless they are
      // passed to additionalProperties.
      image(other.getImage());
      return this;
    }

    @java.lang.Override
    @JsonSetter("image")
    public ParseImageContentBlock._FinalStage image(@NotNull ParseImageBlock image) {
      // Null is rejected here with NullPointerException, which keeps equalTo from dereferencing a
      // null image.
      this.image = Objects.requireNonNull(image, "image must not be null");
      return this;
    }

    @java.lang.Override
    public ParseImageContentBlock build() {
      return new ParseImageContentBlock(image, additionalProperties);
    }

    @java.lang.Override
    public Builder additionalProperty(String key, Object value) {
      this.additionalProperties.put(key, value);
      return this;
    }

    @java.lang.Override
    public Builder additionalProperties(Map<String, Object> additionalProperties) {
      // Merges into the existing map, so a later key overwrites an earlier one of the same name; a
      // null map throws from putAll.
      this.additionalProperties.putAll(additionalProperties);
      return this;
    }
  }

  public interface ImageStage {
    _FinalStage image(@NotNull ParseImageBlock image);

    Builder from(ParseImageContentBlock other);
  }

  public interface _FinalStage {
    ParseImageContentBlock build();

    _FinalStage additionalProperty(String key, Object value);

    _FinalStage additionalProperties(Map<String, Object> additionalProperties);
  }
}
