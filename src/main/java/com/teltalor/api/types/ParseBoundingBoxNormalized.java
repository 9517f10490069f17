/*
 * Describes a rectangle by four double coordinates for its top-left and bottom-right corners,
 * keeping any extra JSON keys aside. Construction goes through the staged Builder, which forces
 * topLeftX, topLeftY, bottomRightX and bottomRightY in that order before build or the
 * extra-property methods are reachable. Jackson deserializes through the same setters, called by
 * JSON key rather than by stage. Equality and hashing consider only the four coordinates.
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

@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = ParseBoundingBoxNormalized.Builder.class)
public final class ParseBoundingBoxNormalized {
    /**
     * No range is enforced on any coordinate; whatever double is supplied, negative or NaN
     * included, is stored as is.
     */
    private final double topLeftX;

    private final double topLeftY;

    private final double bottomRightX;

    private final double bottomRightY;

    private final Map<String, Object> additionalProperties;

    private ParseBoundingBoxNormalized(
            double topLeftX,
            double topLeftY,
            double bottomRightX,
            double bottomRightY,
            Map<String, Object> additionalProperties) {
        this.topLeftX = topLeftX;
        this.topLeftY = topLeftY;
        this.bottomRightX = bottomRightX;
        this.bottomRightY = bottomRightY;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("top_left_x")
    public double getTopLeftX() {
        return topLeftX;
    }

    @JsonProperty("top_left_y")
    public double getTopLeftY() {
        return topLeftY;
    }

    @JsonProperty("bottom_right_x")
    public double getBottomRightX() {
        return bottomRightX;
    }

    @JsonProperty("bottom_right_y")
    public double getBottomRightY() {
        return bottomRightY;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ParseBoundingBoxNormalized && equalTo((ParseBoundingBoxNormalized) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Uses primitive ==, so two distinct boxes holding NaN in the same coordinate are not equal.
     * The identity check in equals still makes a box equal to itself.
     */
    private boolean equalTo(ParseBoundingBoxNormalized other) {
        return topLeftX == other.topLeftX
                && topLeftY == other.topLeftY
                && bottomRightX == other.bottomRightX
                && bottomRightY == other.bottomRightY;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes each double to Double before combining. Extra properties are left
        // out, matching equalTo.
        return Objects.hash(this.topLeftX, this.topLeftY, this.bottomRightX, this.bottomRightY);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static TopLeftXStage builder() {
        return new Builder();
    }

    /**
     * Entry stage; from is offered here to copy all four coordinates and jump straight to the full
     * Builder.
     */
    public interface TopLeftXStage {
        TopLeftYStage topLeftX(double topLeftX);

        Builder from(ParseBoundingBoxNormalized other);
    }

    public interface TopLeftYStage {
        BottomRightXStage topLeftY(double topLeftY);
    }

    public interface BottomRightXStage {
        BottomRightYStage bottomRightX(double bottomRightX);
    }

    public interface BottomRightYStage {
        _FinalStage bottomRightY(double bottomRightY);
    }

    public interface _FinalStage {
        ParseBoundingBoxNormalized build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements TopLeftXStage, TopLeftYStage, BottomRightXStage, BottomRightYStage, _FinalStage {
        /**
         * Defaults to 0.0 when its JSON key is absent, since Jackson calls setters per key and
         * skips the stage order. For example, a payload with only top_left_x 0.25 yields (0.25,
         * 0.0, 0.0, 0.0).
         */
        private double topLeftX;

        private double topLeftY;

        private double bottomRightX;

        private double bottomRightY;

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        private Builder() {
        }

        /**
         * Copies the four coordinates through the stage setters; the source's extra properties are
         * not copied.
         */
        @java.lang.Override
        public Builder from(ParseBoundingBoxNormalized other) {
            topLeftX(other.getTopLeftX());
            topLeftY(other.getTopLeftY());
            bottomRightX(other.getBottomRightX());
            bottomRightY(other.getBottomRightY());
            return this;
        }

        /**
         * <p>The normalized x coordinate of the top left point of the rectangle.</p>
         */
        @java.lang.Override
        @JsonSetter("top_left_x")
        public TopLeftYStage topLeftX(double topLeftX) {
            this.topLeftX = topLeftX;
            return this;
        }

        /**
         * <p>The normalized y coordinate of the top left point of the rectangle.</p>
         */
        @java.lang.Override
        @JsonSetter("top_left_y")
        public BottomRightXStage topLeftY(double topLeftY) {
            this.topLeftY = topLeftY;
            return this;
        }

        /**
         * <p>The normalized x coordinate of the bottom right point of the rectangle.</p>
         */
        @java.lang.Override
        @JsonSetter("bottom_right_x")
        public BottomRightYStage bottomRightX(double bottomRightX) {
            this.bottomRightX = bottomRightX;
            return this;
        }

        /**
         * <p>The normalized y coordinate of the bottom right point of the rectangle.</p>
         */
        @java.lang.Override
        @JsonSetter("bottom_right_y")
        public _FinalStage bottomRightY(double bottomRightY) {
            this.bottomRightY = bottomRightY;
            return this;
        }

        @java.lang.Override
        public ParseBoundingBoxNormalized build() {
            // Passes the builder's map without copying, so extra properties added after build also
            // show up on the built box.
            return new ParseBoundingBoxNormalized(topLeftX, topLeftY, bottomRightX, bottomRightY, additionalProperties);
        }

        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            // A repeated key replaces the earlier value.
            this.additionalProperties.put(key, value);
            return this;
        }

        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // Merges into any existing entries; a null argument makes putAll throw
            // NullPointerException.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
