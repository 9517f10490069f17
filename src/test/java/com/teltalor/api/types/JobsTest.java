/*
 * Tests each task a caller does with the generated types: describing a document, choosing an
 * output format, reading and writing markdown and blocks pages, building values in code, keeping
 * unknown JSON, and printing. The JSON constants are built from smaller ones, so the same boxes
 * and image appear inside the pages, and RulesTest reuses the constants and both helpers. Round
 * trips compare parsed trees rather than strings, so key order does not matter.
 */
package com.teltalor.api.types;

import static com.teltalor.api.core.ObjectMappers.JSON_MAPPER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;

/**
 * One test for each job of the library, as a caller uses it.
 */
class JobsTest {
  /**
   * A pixel box from 10,20 to 110,220; job3 reads bottom_right_x back as 110.
   */
  static final String BOX = "{\"top_left_x\":10,\"top_left_y\":20,\"bottom_right_x\":110,\"bottom_right_y\":220}";

  /**
   * Each of these fractions has an exact binary double, so assertEquals on 0.25 compares exact
   * values.
   */
  static final String NORMALIZED = "{\"top_left_x\":0.125,\"top_left_y\":0.25,\"bottom_right_x\":0.5,\"bottom_right_y\":0.75}";

  /**
   * The category "logo" is the only quoted "logo" here ("a logo" has a space before it), so the
   * replace calls in job6 and RulesTest change only the category.
   */
  static final String IMAGE = "{\"id\":\"img-1\",\"description\":\"a logo\",\"category\":\"logo\","
      + "\"bounding_box\":" + BOX + ",\"bounding_box_normalized\":" + NORMALIZED + "}";

  static final String TABLE = "{\"type\":\"table\",\"html\":\"<table></table>\",\"title\":\"Sales\","
      + "\"bounding_box\":" + BOX + ",\"bounding_box_normalized\":" + NORMALIZED + "}";

  /**
   * The table comes first and the image block is wrapped as {"image":...}, so job4 expects the
   * table and then the image.
   */
  static final String BLOCKS_PAGE = "{\"index\":1,\"blocks\":[" + TABLE + ",{\"image\":" + IMAGE + "}]}";

  static final String MARKDOWN_PAGE = "{\"index\":0,\"markdown\":{\"content\":\"# Title\",\"images\":[" + IMAGE + "]}}";

  static <T> T read(String json, Class<T> type) throws Exception {
    return JSON_MAPPER.readValue(json, type);
  }

  /**
   * Writes a value and parses it back into a tree, so comparing it with readTree of the expected
   * JSON ignores key order and spacing.
   */
  static JsonNode tree(Object value) throws Exception {
    return JSON_MAPPER.readTree(JSON_MAPPER.writeValueAsString(value));
  }

  @Test
  void job1DescribeTheDocument() throws Exception {
    ParseDocument document = ParseDocument.builder().imageUrl("https://example.com/a.png").build();

    // The builder sets only the URL, yet the written JSON also carries "type":"image_url".
    assertEquals(JSON_MAPPER.readTree("{\"image_url\":\"https://example.com/a.png\",\"type\":\"image_url\"}"), tree(document));
    // The setter refuses null before build() runs, with a message that names the field.
    NullPointerException refused = assertThrows(NullPointerException.class, () -> ParseDocument.builder().imageUrl(null));
    assertEquals("imageUrl must not be null", refused.getMessage());
  }

  @Test
  void job2PickTheOutputFormat() throws Exception {
    ParseOutputFormat.Visitor<String> names = new ParseOutputFormat.Visitor<String>() {
      @java.lang.Override
      public String visitBlocks() {
        return "blocks";
      }

      @java.lang.Override
      public String visitMarkdown() {
        return "markdown";
      }

      @java.lang.Override
      public String visitUnknown(String unknownType) {
        return "unknown " + unknownType;
      }
    };

    for (ParseOutputFormat format : Arrays.asList(ParseOutputFormat.BLOCKS, ParseOutputFormat.MARKDOWN)) {
      String written = JSON_MAPPER.writeValueAsString(format);
      // Each format is written as a bare JSON string equal to the name its visitor returns, e.g.
      // BLOCKS as "blocks".
      assertEquals("\"" + format.visit(names) + "\"", written);
      // Reading it back yields the same constant instance, not just an equal copy.
      assertSame(format, read(written, ParseOutputFormat.class));
    }
  }

  @Test
  void job3ReadAndWriteAMarkdownPage() throws Exception {
    ParseMarkdownPageVariant page = read(MARKDOWN_PAGE, ParseMarkdownPageVariant.class);

    assertEquals(0, page.getIndex());
    assertEquals("# Title", page.getMarkdown().getContent());
    ParseImageBlock image = page.getMarkdown().getImages().get().get(0);
    assertEquals("img-1", image.getId());
    assertEquals("a logo", image.getDescription());
    assertSame(ParseImageCategory.LOGO, image.getCategory());
    assertEquals(110, image.getBoundingBox().getBottomRightX());
    assertEquals(0.25, image.getBoundingBoxNormalized().getTopLeftY());
    // toString gives valid JSON that reads back to an equal page.
    assertEquals(page, read(page.toString(), ParseMarkdownPageVariant.class));
    // With no "images" key the getter returns Optional.empty(), not an empty list.
    assertEquals(Optional.empty(), read("{\"index\":0,\"markdown\":{\"content\":\"\"}}", ParseMarkdownPageVariant.class).getMarkdown().getImages());
  }

  @Test
  void job4ReadAndWriteABlocksPage() throws Exception {
    ParseBlocksPageVariant page = read(BLOCKS_PAGE, ParseBlocksPageVariant.class);

    List<String> kinds = new ArrayList<>();
    for (ParseBlock block : page.getBlocks()) {
      kinds.add(block.visit(new ParseBlock.Visitor<String>() {
        @java.lang.Override
        public String visitImage(ParseImageContentBlock image) {
          return "image " + image.getImage().getId();
        }

        @java.lang.Override
        public String visitTable(ParseTableBlock table) {
          return "table " + table.getTitle().get() + " " + table.getHtml();
        }
      }));
    }
    // Visiting keeps the JSON array order: the table at index 0, the image at 1.
    assertEquals(Arrays.asList("table Sales <table></table>", "image img-1"), kinds);
    // Writing the page reproduces the input tree exactly, which shows that a block is written as
    // its held block with no wrapper of its own.
    assertEquals(JSON_MAPPER.readTree(BLOCKS_PAGE), tree(page));
    assertEquals(page, read(page.toString(), ParseBlocksPageVariant.class));
  }

  @Test
  void job5BuildTheTypesInCode() throws Exception {
    ParseTableBlock table = ParseTableBlock.builder()
        .type("table")
        .html("<table></table>")
        .boundingBox(ParseBoundingBox.builder().topLeftX(10).topLeftY(20).bottomRightX(110).bottomRightY(220).build())
        .boundingBoxNormalized(ParseBoundingBoxNormalized.builder().topLeftX(0.125).topLeftY(0.25).bottomRightX(0.5).bottomRightY(0.75).build())
        .title("Sales")
        .build();

    // Building in code with the same values as TABLE gives an equal object; description was never
    // set and stays empty.
    assertEquals(read(TABLE, ParseTableBlock.class), table);
    assertFalse(table.getDescription().isPresent());
    assertEquals(table, ParseTableBlock.builder().from(table).build());
    NullPointerException refused = assertThrows(NullPointerException.class, () -> ParseTableBlock.builder().type("table").html(null));
    assertEquals("html must not be null", refused.getMessage());
  }

  @Test
  void job6KeepWhatItDoesNotKnow() throws Exception {
    String json = "{\"index\":2,\"source\":{\"scan\":true},\"markdown\":{\"content\":\"x\",\"images\":["
        + IMAGE.replace("\"logo\"", "\"chart\"").replace("\"top_left_x\":10", "\"top_left_x\":10,\"unit\":\"px\"") + "]}}";
    ParseMarkdownPageVariant page = read(json, ParseMarkdownPageVariant.class);

    // Unknown keys at page level and box level survive the round trip, so nothing is dropped when
    // the page is written back.
    assertEquals(JSON_MAPPER.readTree(json), tree(page));
    // An unknown object value is kept as a Map, here {"scan":true}.
    assertEquals(true, ((Map<?, ?>) page.getAdditionalProperties().get("source")).get("scan"));
    ParseImageBlock image = page.getMarkdown().getImages().get().get(0);
    assertEquals("px", image.getBoundingBox().getAdditionalProperties().get("unit"));
    // The page read without the extra keys still equals this one, so additional properties take no
    // part in equals.
    assertEquals(read(json.replace("\"source\":{\"scan\":true},", "").replace("\"unit\":\"px\",", ""), ParseMarkdownPageVariant.class), page);

    // The unknown category maps to Value.UNKNOWN, while visit passes the raw string "chart" to
    // visitUnknown.
    assertEquals(ParseImageCategory.Value.UNKNOWN, image.getCategory().getEnumValue());
    assertEquals("chart", image.getCategory().visit(new ParseImageCategory.Visitor<String>() {
      @java.lang.Override
      public String visitOther() {
        return "other";
      }

      @java.lang.Override
      public String visitFlowchart() {
        return "flowchart";
      }

      @java.lang.Override
      public String visitLogo() {
        return "logo";
      }

      @java.lang.Override
      public String visitSignature() {
        return "signature";
      }

      @java.lang.Override
      public String visitUnknown(String unknownType) {
        return unknownType;
      }
    }));
    // An unknown format is accepted as well and is written back as the same string.
    ParseOutputFormat format = read("\"html\"", ParseOutputFormat.class);
    assertEquals(ParseOutputFormat.Value.UNKNOWN, format.getEnumValue());
    assertEquals("\"html\"", JSON_MAPPER.writeValueAsString(format));
  }

  @Test
  void job7PrintAnyObject() throws Exception {
    ParseBlocksPageVariant blocksPage = read(BLOCKS_PAGE, ParseBlocksPageVariant.class);
    ParseMarkdownPageVariant markdownPage = read(MARKDOWN_PAGE, ParseMarkdownPageVariant.class);
    ParseBlock table = blocksPage.getBlocks().get(0);
    ParseImageBlock image = markdownPage.getMarkdown().getImages().get().get(0);
    List<Object> all = Arrays.asList(blocksPage, table, read(TABLE, ParseTableBlock.class), blocksPage.getBlocks().get(1),
        read("{\"image\":" + IMAGE + "}", ParseImageContentBlock.class), markdownPage, markdownPage.getMarkdown(), image,
        image.getBoundingBox(), image.getBoundingBoxNormalized(), ParseDocument.builder().imageUrl("u").build());

    for (Object value : all) {
      // For every type, toString gives exactly what the mapper writes.
      assertEquals(JSON_MAPPER.writeValueAsString(value), value.toString());
    }
    // A ParseBlock prints as its held table, with the same tree as TABLE.
    assertEquals(JSON_MAPPER.readTree(TABLE), JSON_MAPPER.readTree(table.toString()));
  }
}
