/*
 * Checks the rules the jobs rest on, each against small edits of the JobsTest constants. Required
 * fields refuse a JSON null with a message that names the Java field. Optional fields keep absent
 * apart from present. The "image" key alone picks the block kind, and from() on every builder
 * copies all fields. The edits use String.replace on text that occurs once in each constant, so
 * each case changes exactly one value.
 */
package com.teltalor.api.types;

import static com.teltalor.api.core.ObjectMappers.JSON_MAPPER;
import static com.teltalor.api.types.JobsTest.BOX;
import static com.teltalor.api.types.JobsTest.IMAGE;
import static com.teltalor.api.types.JobsTest.NORMALIZED;
import static com.teltalor.api.types.JobsTest.TABLE;
import static com.teltalor.api.types.JobsTest.read;
import static com.teltalor.api.types.JobsTest.tree;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonMappingException;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

/**
 * The rules the jobs rest on: required and optional fields, the choice of block kind, and from().
 */
class RulesTest {
  @Test
  void requiredFieldsRefuseAJsonNull() {
    // Each row holds the edited JSON, the class to read it as and the field the error must name;
    // that name is the Java one, e.g. boundingBox for the "bounding_box" key.
    List<Object[]> cases = Arrays.asList(
        new Object[] {IMAGE.replace("\"img-1\"", "null"), ParseImageBlock.class, "id"},
        new Object[] {IMAGE.replace("\"a logo\"", "null"), ParseImageBlock.class, "description"},
        new Object[] {IMAGE.replace("\"logo\"", "null"), ParseImageBlock.class, "category"},
        new Object[] {IMAGE.replace(BOX, "null"), ParseImageBlock.class, "boundingBox"},
        new Object[] {TABLE.replace(NORMALIZED, "null"), ParseTableBlock.class, "boundingBoxNormalized"},
        new Object[] {TABLE.replace("\"table\"", "null"), ParseTableBlock.class, "type"},
        new Object[] {"{\"content\":null}", ParseMarkdownPage.class, "content"},
        new Object[] {"{\"index\":0,\"markdown\":null}", ParseMarkdownPageVariant.class, "markdown"},
        new Object[] {"{\"image\":null}", ParseImageContentBlock.class, "image"},
        new Object[] {"{\"image_url\":null}", ParseDocument.class, "imageUrl"});

    for (Object[] c : cases) {
      // The null check surfaces as a JsonMappingException whose message contains "<field> must not
      // be null".
      JsonMappingException refused = assertThrows(JsonMappingException.class, () -> read((String) c[0], (Class<?>) c[1]));
      assertTrue(refused.getMessage().contains(c[2] + " must not be null"), refused.getMessage());
    }
  }

  @Test
  void optionalFieldsKeepAbsentApartFromPresent() throws Exception {
    ParseTableBlock titled = read(TABLE, ParseTableBlock.class);
    ParseTableBlock untitled = read(TABLE.replace("\"title\":\"Sales\",", ""), ParseTableBlock.class);

    assertEquals(Optional.of("Sales"), titled.getTitle());
    assertEquals(Optional.empty(), untitled.getTitle());
    // An explicit "title":null reads the same as a missing title.
    assertEquals(untitled, read(TABLE.replace("\"Sales\"", "null"), ParseTableBlock.class));
    assertNotEquals(titled, untitled);
    // Empty optionals are left out when writing, so neither key appears.
    assertTrue(!tree(untitled).has("title") && !tree(untitled).has("description"));
    // Passing null to title() on a builder copied from a titled block clears the title.
    assertEquals(untitled, ParseTableBlock.builder().from(titled).title((String) null).build());

    ParseMarkdownPage noImages = read("{\"content\":\"x\",\"images\":null}", ParseMarkdownPage.class);
    ParseMarkdownPage emptyImages = read("{\"content\":\"x\",\"images\":[]}", ParseMarkdownPage.class);
    assertEquals(Optional.empty(), noImages.getImages());
    // For images, null and [] differ: null gives Optional.empty(), [] gives an Optional holding an
    // empty list, and [] is written back.
    assertEquals(Optional.of(Collections.emptyList()), emptyImages.getImages());
    assertNotEquals(noImages, emptyImages);
    assertEquals(JSON_MAPPER.readTree("{\"content\":\"x\",\"images\":[]}"), tree(emptyImages));
    assertEquals(noImages, ParseMarkdownPage.builder().content("x").images((List<ParseImageBlock>) null).build());

    // blocks is a plain list, so a JSON null becomes an empty list rather than an absent value.
    assertEquals(Collections.emptyList(), read("{\"index\":1,\"blocks\":null}", ParseBlocksPageVariant.class).getBlocks());
  }

  @Test
  void blockKindIsChosenByTheImageProperty() throws Exception {
    // Has both an "image" key and "type":"table", yet is read as an image block.
    ParseBlock image = read("{\"image\":" + IMAGE + ",\"type\":\"table\"}", ParseBlock.class);
    // Renaming "title" to "images" leaves no "image" key, so this reads as a table that keeps
    // "images" as an unknown key.
    ParseBlock table = read(TABLE.replace("\"title\"", "\"images\""), ParseBlock.class);
    // Returns the held block unchanged, so the tests can check its class and compare its JSON.
    ParseBlock.Visitor<Object> held = new ParseBlock.Visitor<Object>() {
      @java.lang.Override
      public Object visitImage(ParseImageContentBlock block) {
        return block;
      }

      @java.lang.Override
      public Object visitTable(ParseTableBlock block) {
        return block;
      }
    };

    assertEquals(ParseImageContentBlock.class, image.visit(held).getClass());
    assertEquals(ParseTableBlock.class, table.visit(held).getClass());
    // A ParseBlock writes the same tree as the block it holds.
    assertEquals(tree(image.visit(held)), tree(image));
    assertEquals(tree(table.visit(held)), tree(table));
    // Wrapping the held table again gives an equal ParseBlock, since equality comes from the held
    // value.
    assertEquals(ParseBlock.of((ParseTableBlock) table.visit(held)), table);
    assertNotEquals(image, table);
    // The "image" key picks the image path even when its value is null, and that path refuses the
    // null.
    JsonMappingException refused = assertThrows(JsonMappingException.class, () -> read("{\"image\":null}", ParseBlock.class));
    assertTrue(refused.getMessage().contains("image must not be null"), refused.getMessage());
  }

  @Test
  void fromCopiesEveryField() throws Exception {
    ParseMarkdownPageVariant markdownPage = read(JobsTest.MARKDOWN_PAGE, ParseMarkdownPageVariant.class);
    ParseBlocksPageVariant blocksPage = read(JobsTest.BLOCKS_PAGE, ParseBlocksPageVariant.class);
    ParseImageBlock image = read(IMAGE, ParseImageBlock.class);
    // Adds a description before the title, so from() is also checked on a table whose optional
    // fields are both set.
    ParseTableBlock table = read(TABLE.replace("\"title\"", "\"description\":\"by region\",\"title\""), ParseTableBlock.class);
    ParseImageContentBlock content = ParseImageContentBlock.builder().image(image).build();
    ParseDocument document = ParseDocument.builder().imageUrl("u").build();

    // Each builder's from() copies every field, so build() returns an object equal to its source.
    assertEquals(markdownPage, ParseMarkdownPageVariant.builder().from(markdownPage).build());
    assertEquals(markdownPage.getMarkdown(), ParseMarkdownPage.builder().from(markdownPage.getMarkdown()).build());
    assertEquals(blocksPage, ParseBlocksPageVariant.builder().from(blocksPage).build());
    assertEquals(image, ParseImageBlock.builder().from(image).build());
    assertEquals(image.getBoundingBox(), ParseBoundingBox.builder().from(image.getBoundingBox()).build());
    assertEquals(image.getBoundingBoxNormalized(), ParseBoundingBoxNormalized.builder().from(image.getBoundingBoxNormalized()).build());
    assertEquals(table, ParseTableBlock.builder().from(table).build());
    assertEquals(content, ParseImageContentBlock.builder().from(content).build());
    assertEquals(document, ParseDocument.builder().from(document).build());
  }
}
