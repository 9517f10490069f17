/*
 * Holds one page of parse output: a page index, an ordered list of ParseBlock values, and any
 * extra JSON keys. Jackson reads it through the nested Builder, whose setters are bound to the
 * JSON names. It writes it through the getters plus the any-getter map, leaving out null values.
 * Callers building by hand must start at builder(), which first demands index and only then
 * exposes the optional block methods, the extra-property methods and build.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = ParseBlocksPageVariant.Builder.class)
public final class ParseBlocksPageVariant {
    private final int index;

    private final List<ParseBlock> blocks;

    /**
     * Keys not bound to index or blocks, filled by the builder's any-setter and written flat
     * beside the named fields by the any-getter.
     */
    private final Map<String, Object> additionalProperties;

    private ParseBlocksPageVariant(int index, List<ParseBlock> blocks, Map<String, Object> additionalProperties) {
        this.index = index;
        this.blocks = blocks;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("index")
    public int getIndex() {
        return index;
    }

    @JsonProperty("blocks")
    public List<ParseBlock> getBlocks() {
        return blocks;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ParseBlocksPageVariant && equalTo((ParseBlocksPageVariant) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Equality uses index and the list's element-wise equals only, so two pages that differ only
     * in extra properties compare equal. hashCode hashes the same two fields to stay consistent.
     */
    private boolean equalTo(ParseBlocksPageVariant other) {
        return index == other.index && blocks.equals(other.blocks);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.index, this.blocks);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static IndexStage builder() {
        return new Builder();
    }

    /**
     * First stage: index must be supplied, or copied with from, before any block method or build
     * becomes reachable.
     */
    public interface IndexStage {
        _FinalStage index(int index);

        Builder from(ParseBlocksPageVariant other);
    }

    public interface _FinalStage {
        ParseBlocksPageVariant build();

        _FinalStage addAllBlocks(List<ParseBlock> blocks);

        _FinalStage addBlocks(ParseBlock blocks);

        _FinalStage blocks(List<ParseBlock> blocks);

        _FinalStage additionalProperty(String key, Object value);

        _FinalStage additionalProperties(Map<String, Object> additionalProperties);
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements IndexStage, _FinalStage {
        /**
         * Stays 0 when Jackson finds no index key, because deserialization calls setters by name
         * and does not walk the stages.
         */
        private int index;

        /**
         * Starts empty, so a page built without blocks, or read from JSON with blocks missing or
         * null, holds an empty list rather than null.
         */
        private List<ParseBlock> blocks = new ArrayList<>();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        private Builder() {
        }

        /**
         * Copies index and blocks only; the source's extra properties are not carried over.
         */
        @java.lang.Override
        public Builder from(ParseBlocksPageVariant other) {
            index(other.getIndex());
            blocks(other.getBlocks());
            return this;
        }

        @java.lang.Override
        @JsonSetter("index")
        public _FinalStage index(int index) {
            this.index = index;
            return this;
        }

        @java.lang.Override
        public _FinalStage addAllBlocks(List<ParseBlock> blocks) {
            // A null list is ignored; entries are appended after any blocks already present.
            if (blocks != null) {
                this.blocks.addAll(blocks);
            }
            return this;
        }

        @java.lang.Override
        public _FinalStage addBlocks(ParseBlock blocks) {
            this.blocks.add(blocks);
            return this;
        }

        @java.lang.Override
        @JsonSetter(
                value = "blocks",
                nulls = Nulls.SKIP
        )
        public _FinalStage blocks(List<ParseBlock> blocks) {
            // Replaces rather than appends. For example, blocks [a, b] followed by blocks([c])
            // leaves [c], and blocks(null) leaves an empty list. Nulls.SKIP means a JSON null
            // never reaches this method.
            this.blocks.clear();
            if (blocks != null) {
                this.blocks.addAll(blocks);
            }
            return this;
        }

        @java.lang.Override
        public ParseBlocksPageVariant build() {
            // The builder's own list and map are passed without copying, so builder calls made
            // after build also change the built page.
            return new ParseBlocksPageVariant(index, blocks, additionalProperties);
        }

        @java.lang.Override
        public Builder additionalProperty(String key, Object value) {
            this.additionalProperties.put(key, value);
            return this;
        }

        @java.lang.Override
        public Builder additionalProperties(Map<String, Object> additionalProperties) {
            // Overwrites entries with equal keys; a null map makes putAll throw
            // NullPointerException.
            this.additionalProperties.putAll(additionalProperties);
            return this;
        }
    }
}
