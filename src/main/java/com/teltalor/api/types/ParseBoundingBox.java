/*
 * Describes a rectangle by the integer coordinates of its top-left and bottom-right corners,
 * keeping any extra JSON keys aside. Instances come only from the nested staged Builder. Its
 * interfaces chain topLeftX, topLeftY, bottomRightX and bottomRightY in that fixed order, and only
 * the last stage offers build and the extra-property methods. Jackson uses the same Builder
 * through the JSON names on its setters, but it calls them as keys appear, so the staged order is
 * not enforced there.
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
@JsonDeserialize(builder = ParseBoundingBox.Builder.class)
public final class ParseBoundingBox {
    private final int topLeftX;

    private final int topLeftY;

    private final int bottomRightX;

    private final int bottomRightY;

    /**
     * Extra JSON keys, written beside the coordinates by the any-getter and left out of equals and
     * hashCode.
     */
    private final Map<String, Object> additionalProperties;

    private ParseBoundingBox(
            int topLeftX,
            int topLeftY,
            int bottomRightX,
            int bottomRightY,
            Map<String, Object> additionalProperties) {
        this.topLeftX = topLeftX;
        this.topLeftY = topLeftY;
        this.bottomRightX = bottomRightX;
        this.bottomRightY = bottomRightY;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("top_left_x")
    public int getTopLeftX() {
        return topLeftX;
    }

    @JsonProperty("top_left_y")
    public int getTopLeftY() {
        return topLeftY;
    }

    @JsonProperty("bottom_right_x")
    public int getBottomRightX() {
        return bottomRightX;
    }

    @JsonProperty("bottom_right_y")
    public int getBottomRightY() {
        return bottomRightY;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ParseBoundingBox && equalTo((ParseBoundingBox) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares the four coordinates only, so boxes with the same corners but different extra
     * properties are equal.
     */
    private boolean equalTo(ParseBoundingBox other) {
        return topLeftX == other.topLeftX
                && topLeftY == other.topLeftY
                && bottomRightX == other.bottomRightX
                && bottomRightY == other.bottomRightY;
    }

    @Override
    public int hashCode() {
        // Boxes the four ints and combines them, using the same fields that equalTo compares.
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
     * Entry stage; from is offered here as a shortcut that fills all four coordinates at once and
     * returns the full Builder.
     */
    public interface TopLeftXStage {
        TopLeftYStage topLeftX(int topLeftX);

        Builder from(ParseBoundingBox other);
    }

    public interface TopLeftYStage {
        BottomRightXStage topLeftY(int topLeftY);
    }

    public interface BottomRightXStage {
        BottomRightYStage bottomRightX(int bottomRightX);
    }

    public interface BottomRightYStage {
        _FinalStage bottomRightY(int bottomRightY);
    }

    public interface _FinalStage {
        ParseBoundingBox build();

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements TopLeftXStage, TopLeftYStage, BottomRightXStage, BottomRightYStage, _FinalStage {
        /**
         * Each coordinate stays 0 when its key is missing from the JSON. For example, input with
         * only top_left_x 10 and top_left_y 20 builds a box whose bottom-right corner is (0, 0).
         */
        private int topLeftX;

        private int topLeftY;

        private int bottomRightX;

        private int bottomRightY;

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        private Builder() {
        }

        /**
         * Copies coordinates through the same stage setters; the source's extra properties are not
         * copied.
         */
        @java.lang.Override
        public Builder from(ParseBoundingBox other) {
            topLeftX(other.getTopLeftX());
            topLeftY(other.getTopLeftY());
            bottomRightX(other.getBottomRightX());
            bottomRightY(other.getBottomRightY());
            return this;
        }

        /**
         * <p>The x coordinate of the top left point of the rectangle.</p>
         */
        @java.lang.Override
        @JsonSetter("top_left_x")
        public TopLeftYStage topLeftX(int topLeftX) {
            this.topLeftX = topLeftX;
            return this;
        }

        /**
         * <p>The y coordinate of the top left point of the rectangle.</p>
         */
        @java.lang.Override
        @JsonSetter("top_left_y")
        public BottomRightXStage topLeftY(int topLeftY) {
            this.topLeftY = topLeftY;
            return this;
        }

        /**
         * <p>The x coordinate of the bottom right point of the rectangle.</p>
         */
        @java.lang.Override
        @JsonSetter("bottom_right_x")
        public BottomRightYStage bottomRightX(int bottomRightX) {
            this.bottomRightX = bottomRightX;
            return this;
        }

        /**
         * <p>The y coordinate of the bottom right point of the rectangle.</p>
         */
        @java.lang.Override
        @JsonSetter("bottom_right_y")
        public _FinalStage bottomRightY(int bottomRightY) {
            this.bottomRightY = bottomRightY;
            return this;
        }

        @java.lang.Override
        public ParseBoundingBox build() {
            // No relation between the corners is checked, so top-left (50, 50) with bottom-right
            // (10, 10) is built unchanged. The map is handed over uncopied, so later
            // additionalProperty calls reach the built box.
            return new ParseBoundingBox(topLeftX, topLeftY, bottomRightX, bottomRightY, additionalProperties);
        }

        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            // A later put for the same key overwrites the earlier value.
            this.additionalProperties.put(key, value);
            return this;
        }

        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // A null argument makes putAll throw NullPointerException.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
