/*
 * Describes one image region: an id, a text description, a ParseImageCategory, and its position
 * given both as a ParseBoundingBox and as a ParseBoundingBoxNormalized, plus any extra JSON keys.
 * The staged Builder requires the five fields in the order id, description, category, boundingBox,
 * boundingBoxNormalized. It rejects null for each before build and the extra-property methods are
 * offered. Jackson deserializes through those same setters by JSON key. Equality covers the five
 * fields but not the extra properties.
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
@JsonDeserialize(builder = ParseImageBlock.Builder.class)
public final class ParseImageBlock {
    private final String id;

    private final String description;

    private final ParseImageCategory category;

    /**
     * Both boxes are held side by side; nothing here checks that they describe the same region.
     */
    private final ParseBoundingBox boundingBox;

    private final ParseBoundingBoxNormalized boundingBoxNormalized;

    private final Map<String, Object> additionalProperties;

    private ParseImageBlock(
            String id,
            String description,
            ParseImageCategory category,
            ParseBoundingBox boundingBox,
            ParseBoundingBoxNormalized boundingBoxNormalized,
            Map<String, Object> additionalProperties) {
        this.id = id;
        this.description = description;
        this.category = category;
        this.boundingBox = boundingBox;
        this.boundingBoxNormalized = boundingBoxNormalized;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("category")
    public ParseImageCategory getCategory() {
        return category;
    }

    @JsonProperty("bounding_box")
    public ParseBoundingBox getBoundingBox() {
        return boundingBox;
    }

    @JsonProperty("bounding_box_normalized")
    public ParseBoundingBoxNormalized getBoundingBoxNormalized() {
        return boundingBoxNormalized;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ParseImageBlock && equalTo((ParseImageBlock) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Delegates to each field's equals, so the nested boxes compare only their coordinates. For
     * example, two blocks that differ only in an extra key on their bounding box are still equal.
     */
    private boolean equalTo(ParseImageBlock other) {
        return id.equals(other.id)
                && description.equals(other.description)
                && category.equals(other.category)
                && boundingBox.equals(other.boundingBox)
                && boundingBoxNormalized.equals(other.boundingBoxNormalized);
    }

    @Override
    public int hashCode() {
        // Combines the same five fields that equalTo compares, keeping hashCode consistent with
        // equals.
        return Objects.hash(this.id, this.description, this.category, this.boundingBox, this.boundingBoxNormalized);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static IdStage builder() {
        return new Builder();
    }

    /**
     * Entry stage; from skips all five stages by copying the fields from an existing block.
     */
    public interface IdStage {
        DescriptionStage id(@NotNull String id);

        Builder from(ParseImageBlock other);
    }

    public interface DescriptionStage {
        CategoryStage description(@NotNull String description);
    }

    public interface CategoryStage {
        BoundingBoxStage category(@NotNull ParseImageCategory category);
    }

    public interface BoundingBoxStage {
        BoundingBoxNormalizedStage boundingBox(@NotNull ParseBoundingBox boundingBox);
    }

    public interface BoundingBoxNormalizedStage {
        _FinalStage boundingBoxNormalized(@NotNull ParseBoundingBoxNormalized boundingBoxNormalized);
    }

    public interface _FinalStage {
        ParseImageBlock build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements IdStage, DescriptionStage, CategoryStage, BoundingBoxStage, BoundingBoxNormalizedStage, _FinalStage {
        /**
         * Builder fields start null; the stage setters are the only code here that assigns them,
         * and each refuses null.
         */
        private String id;

        private String description;

        private ParseImageCategory category;

        private ParseBoundingBox boundingBox;

        private ParseBoundingBoxNormalized boundingBoxNormalized;

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        private Builder() {
        }

        @java.lang.Override
        public Builder from(ParseImageBlock other) {
            // Goes through the checking setters, so a source with any null field makes from throw
            // NullPointerException. Extra properties are not copied.
            id(other.getId());
            description(other.getDescription());
            category(other.getCategory());
            boundingBox(other.getBoundingBox());
            boundingBoxNormalized(other.getBoundingBoxNormalized());
            return this;
        }

        /**
         * <p>Id of the block</p>
         */
        @java.lang.Override
        @JsonSetter("id")
        public DescriptionStage id(@NotNull String id) {
            // A null id, passed directly or as a JSON null, throws NullPointerException naming the
            // field, which makes deserialization fail.
            this.id = Objects.requireNonNull(id, "id must not be null");
            return this;
        }

        /**
         * <p>Description of the image</p>
         */
        @java.lang.Override
        @JsonSetter("description")
        public CategoryStage description(@NotNull String description) {
            this.description = Objects.requireNonNull(description, "description must not be null");
            return this;
        }

        /**
         * <p>Category of the image</p>
         */
        @java.lang.Override
        @JsonSetter("category")
        public BoundingBoxStage category(@NotNull ParseImageCategory category) {
            this.category = Objects.requireNonNull(category, "category must not be null");
            return this;
        }

        /**
         * <p>Bounding box of the image block</p>
         */
        @java.lang.Override
        @JsonSetter("bounding_box")
        public BoundingBoxNormalizedStage boundingBox(@NotNull ParseBoundingBox boundingBox) {
            // The nested box arrives already built by its own Builder, so any coordinate missing
            // from its JSON is already 0 by the time this null check runs.
            this.boundingBox = Objects.requireNonNull(boundingBox, "boundingBox must not be null");
            return this;
        }

        /**
         * <p>Normalized bounding box of the image block</p>
         */
        @java.lang.Override
        @JsonSetter("bounding_box_normalized")
        public _FinalStage boundingBoxNormalized(@NotNull ParseBoundingBoxNormalized boundingBoxNormalized) {
            // Last required stage; only its return type exposes build and the extra-property
            // methods.
            this.boundingBoxNormalized = Objects.requireNonNull(boundingBoxNormalized, "boundingBoxNormalized must not be null");
            return this;
        }

        @java.lang.Override
        public ParseImageBlock build() {
            // Fields whose keys are missing from a JSON body were never set and reach the
            // constructor as null, since only the setters check. The extra-property map is passed
            // without copying.
            return new ParseImageBlock(id, description, category, boundingBox, boundingBoxNormalized, additionalProperties);
        }

        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            // A later put for the same key overwrites the earlier value.
            this.additionalProperties.put(key, value);
            return this;
        }

        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // Merges into existing entries; a null argument makes putAll throw
            // NullPointerException.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
