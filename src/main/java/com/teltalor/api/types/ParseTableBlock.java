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
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

/**
 * Table block on a page.
 */
@JsonInclude(
    value = JsonInclude.Include.NON_ABSENT
)
@JsonDeserialize(
    builder = ParseTableBlock.Builder.class
)
public final class ParseTableBlock {
  /**
   * A plain String that is never checked against any fixed set of block types.
   */
  private final String type;

  private final String html;

  private final Optional<String> title;

  private final Optional<String> description;

  private final ParseBoundingBox boundingBox;

  private final ParseBoundingBoxNormalized boundingBoxNormalized;

  private final Map<String, Object> additionalProperties;

  /**
   * title and description arrive as Optionals; additionalProperties is the builder's map, shared,
   * not copied.
   */
  private ParseTableBlock(String type, String html, Optional<String> title,
      Optional<String> description, ParseBoundingBox boundingBox,
      ParseBoundingBoxNormalized boundingBoxNormalized, Map<String, Object> additionalProperties) {
    this.type = type;
    this.html = html;
    this.title = title;
    this.description = description;
    this.boundingBox = boundingBox;
    this.boundingBoxNormalized = boundingBoxNormalized;
    this.additionalProperties = additionalProperties;
  }

  /**
   * @return Block type identifier.
   */
  @JsonProperty("type")
  public String getType() {
    return type;
  }

  /**
   * @return HTML representation of the table.
   */
  @JsonProperty("html")
  public String getHtml() {
    return html;
  }

  /**
   * @return Title of the table.
   */
  @JsonProperty("title")
  public Optional<String> getTitle() {
    return title;
  }

  /**
   * @return Description of the table.
   */
  @JsonProperty("description")
  public Optional<String> getDescription() {
    return description;
  }

  /**
   * @return Bounding box of the table.
   */
  @JsonProperty("bounding_box")
  public ParseBoundingBox getBoundingBox() {
    return boundingBox;
  }

  /**
   * @return Normalized bounding box of the table.
   */
  @JsonProperty("bounding_box_normalized")
  public ParseBoundingBoxNormalized getBoundingBoxNormalized() {
    return boundingBoxNormalized;
  }

  @java.lang.Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof ParseTableBlock && equalTo((ParseTableBlock) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Optional fields are compared as Optionals: an absent title differs from a present one.
   * additionalProperties is left out, matching hashCode.
   */
  private boolean equalTo(ParseTableBlock other) {
    return type.equals(other.type)
        && html.equals(other.html)
        && title.equals(other.title)
        && description.equals(other.description)
        && boundingBox.equals(other.boundingBox)
        && boundingBoxNormalized.equals(other.boundingBoxNormalized);
  }

  @java.lang.Override
  public int hashCode() {
    return Objects.hash(this.type, this.html, this.title, this.description, this.boundingBox, this.boundingBoxNormalized);
  }

  @java.lang.Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * The stages force the order type, html, boundingBox, boundingBoxNormalized. After that, title,
   * description and build() may come in any order.
   */
  public static ParseTableBlock.TypeStage builder() {
    return new ParseTableBlock.Builder();
  }

  @JsonIgnoreProperties(
      ignoreUnknown = true
  )
  public static final class Builder implements ParseTableBlock.TypeStage, ParseTableBlock.HtmlStage, ParseTableBlock.BoundingBoxStage, ParseTableBlock.BoundingBoxNormalizedStage, ParseTableBlock._FinalStage {
    private String type;

    private String html;

    private ParseBoundingBox boundingBox;

    private ParseBoundingBoxNormalized boundingBoxNormalized;

    /**
     * title and description default to empty, so a block read without them holds Optional.empty
     * rather than null.
     */
    private Optional<String> description = Optional.empty();

    private Optional<String> title = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    @java.lang.Override
    public Builder from(ParseTableBlock other) {
      // Each call goes through the setters, so required fields are null-checked again. Empty
      // Optionals are copied as they are.
      type(other.getType());
      html(other.getHtml());
      title(other.getTitle());
      description(other.getDescription());
      boundingBox(other.getBoundingBox());
      boundingBoxNormalized(other.getBoundingBoxNormalized());
      return this;
    }

    /**
     * <p>Block type identifier.</p>
     * @return Reference to {@code this} so that method calls can be chained together.
     */
    @java.lang.Override
    @JsonSetter("type")
    public ParseTableBlock.HtmlStage type(@NotNull String type) {
      // Rejects null from Java callers and from a JSON null alike. The same applies to html and
      // both bounding boxes.
      this.type = Objects.requireNonNull(type, "type must not be null");
      return this;
    }

    /**
     * <p>HTML representation of the table.</p>
     * @return Reference to {@code this} so that method calls can be chained together.
     */
    @java.lang.Override
    @JsonSetter("html")
    public ParseTableBlock.BoundingBoxStage html(@NotNull String html) {
      this.html = Objects.requireNonNull(html, "html must not be null");
      return this;
    }

    /**
     * <p>Bounding box of the table.</p>
     * @return Reference to {@code this} so that method calls can be chained together.
     */
    @java.lang.Override
    @JsonSetter("bounding_box")
    public ParseTableBlock.BoundingBoxNormalizedStage boundingBox(
        @NotNull ParseBoundingBox boundingBox) {
      this.boundingBox = Objects.requireNonNull(boundingBox, "boundingBox must not be null");
      return this;
    }

    /**
     * <p>Normalized bounding box of the table.</p>
     * @return Reference to {@code this} so that method calls can be chained together.
     */
    @java.lang.Override
    @JsonSetter("bounding_box_normalized")
    public ParseTableBlock._FinalStage boundingBoxNormalized(
        @NotNull ParseBoundingBoxNormalized boundingBoxNormalized) {
      this.boundingBoxNormalized = Objects.requireNonNull(boundingBoxNormalized, "boundingBoxNormalized must not be null");
      return this;
    }

    /**
     * <p>Description of the table.</p>
     * @return Reference to {@code this} so that method calls can be chained together.
     */
    @java.lang.Override
    @JsonSetter(
        value = "description",
        nulls = Nulls.SKIP
    )
    public ParseTableBlock._FinalStage description(Optional<String> description) {
      this.description = description;
      return this;
    }

    @java.lang.Override
    public ParseTableBlock._FinalStage description(String description) {
      this.description = Optional.ofNullable(description);
      return this;
    }

    /**
     * <p>Title of the table.</p>
     * @return Reference to {@code this} so that method calls can be chained together.
     */
    @java.lang.Override
    @JsonSetter(
        value = "title",
        nulls = Nulls.SKIP
    )
    public ParseTableBlock._FinalStage title(Optional<String> title) {
      this.title = title;
      return this;
    }

    @java.lang.Override
    public ParseTableBlock._FinalStage title(String title) {
      this.title = Optional.ofNullable(title);
      return this;
    }

    @java.lang.Override
    public ParseTableBlock build() {
      return new ParseTableBlock(type, html, title, description, boundingBox, boundingBoxNormalized, additionalProperties);
    }

    @java.lang.Override
    public Builder additionalProperty(String key, Object value) {
      this.additionalProperties.put(key, value);
      return this;
    }

    @java.lang.Override
    public Builder additionalProperties(Map<String, Object> additionalProperties) {
      // Adds to the entries already collected instead of replacing them. A key that is already
      // present is overwritten; a null map throws NullPointerException.
      this.additionalProperties.putAll(additionalProperties);
      return this;
    }
  }

  public interface TypeStage {
    /**
     * <p>Block type identifier.</p>
     */
    HtmlStage type(@NotNull String type);

    Builder from(ParseTableBlock other);
  }

  public interface HtmlStage {
    /**
     * <p>HTML representation of the table.</p>
     */
    BoundingBoxStage html(@NotNull String html);
  }

  public interface BoundingBoxStage {
    /**
     * <p>Bounding box of the table.</p>
     */
    BoundingBoxNormalizedStage boundingBox(@NotNull ParseBoundingBox boundingBox);
  }

  public interface BoundingBoxNormalizedStage {
    /**
     * <p>Normalized bounding box of the table.</p>
     */
    _FinalStage boundingBoxNormalized(@NotNull ParseBoundingBoxNormalized boundingBoxNormalized);
  }

  /**
   * Optional fields each have two setters. The raw-value setter wraps its value with
   * Optional.ofNullable; the Optional setter stores its argument as given.
   */
  public interface _FinalStage {
    ParseTableBlock build();

    _FinalStage additionalProperty(String key, Object value);

    _FinalStage additionalProperties(Map<String, Object> additionalProperties);

    /**
     * <p>Title of the table.</p>
     */
    _FinalStage title(Optional<String> title);

    _FinalStage title(String title);

    /**
     * <p>Description of the table.</p>
     */
    _FinalStage description(Optional<String> description);

    _FinalStage description(String description);
  }
}
