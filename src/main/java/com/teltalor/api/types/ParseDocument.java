/*
 * Wraps the address of an image to parse as a single required string, plus any extra JSON keys.
 * When serialized it emits a fixed type field equal to image_url beside image_url itself. It
 * deserializes through the two-stage Builder, where imageUrl must be set before build is
 * reachable.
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

@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = ParseDocument.Builder.class)
public final class ParseDocument {
  private final String imageUrl;

  private final Map<String, Object> additionalProperties;

  private ParseDocument(String imageUrl, Map<String, Object> additionalProperties) {
    this.imageUrl = imageUrl;
    this.additionalProperties = additionalProperties;
  }

  /**
   * A constant, not backed by a field. The Builder has no setter for type, so this reports
   * image_url whatever type value came in.
   */
  @JsonProperty("type")
  public String getType() {
    return "image_url";
  }

  @JsonProperty("image_url")
  public String getImageUrl() {
    return imageUrl;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof ParseDocument && equalTo((ParseDocument) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Compares only the URL string; extra properties do not affect equality or the hash.
   */
  private boolean equalTo(ParseDocument other) {
    return imageUrl.equals(other.imageUrl);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.imageUrl);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  public static ImageUrlStage builder() {
    return new Builder();
  }

  public interface ImageUrlStage {
    _FinalStage imageUrl(@NotNull String imageUrl);

    Builder from(ParseDocument other);
  }

  public interface _FinalStage {
    ParseDocument build();

    _FinalStage additionalProperty(String key, Object value);

    _FinalStage additionalProperties(Map<String, Object> additionalProperties);
  }

  @JsonIgnoreProperties(
      ignoreUnknown = true
  )
  public static final class Builder implements ImageUrlStage, _FinalStage {
    private String imageUrl;

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    private Builder() {
    }

    @java.lang.Override
    public Builder from(ParseDocument other) {
      // Copies only the URL, not the extra properties.
      imageUrl(other.getImageUrl());
      return this;
    }

    @java.lang.Override
    @JsonSetter("image_url")
    public _FinalStage imageUrl(@NotNull String imageUrl) {
      // An explicit null, from code or from a JSON null, fails here with NullPointerException. A
      // JSON body lacking image_url never calls this setter, so the check does not run in that
      // case.
      this.imageUrl = Objects.requireNonNull(imageUrl, "imageUrl must not be null");
      return this;
    }

    @java.lang.Override
    public ParseDocument build() {
      // The builder's map is handed over uncopied, so later additionalProperty calls also change
      // the built document.
      return new ParseDocument(imageUrl, additionalProperties);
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
}
