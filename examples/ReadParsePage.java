/*
 * Builds a document description from an image URL and prints it, then reads one saved page from a
 * JSON file and prints it in whichever format it holds. The file is parsed once into a tree. Its
 * top-level keys choose the output format, and a visitor on that format binds the same tree to the
 * matching page class and prints its index and content. The process exits with the visitor's
 * status: 0 after printing a page, 1 when the page has neither known key, and 2 on wrong
 * arguments.
 */
import com.fasterxml.jackson.databind.JsonNode;
import com.teltalor.api.core.ObjectMappers;
import com.teltalor.api.types.ParseBlock;
import com.teltalor.api.types.ParseBlocksPageVariant;
import com.teltalor.api.types.ParseDocument;
import com.teltalor.api.types.ParseImageBlock;
import com.teltalor.api.types.ParseImageContentBlock;
import com.teltalor.api.types.ParseMarkdownPage;
import com.teltalor.api.types.ParseMarkdownPageVariant;
import com.teltalor.api.types.ParseOutputFormat;
import com.teltalor.api.types.ParseTableBlock;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

/**
 * The caller's side: describes a document by its image URL, then reads a page the API returned
 * and prints it. Usage: ReadParsePage <image-url> <page.json>
 */
public class ReadParsePage {
  public static void main(String[] args) throws IOException {
    // Exits before any argument is read, so args[0] and args[1] below always exist.
    if (args.length != 2) {
      System.err.println("usage: ReadParsePage <image-url> <page.json>");
      System.exit(2);
    }
    ParseDocument document = ParseDocument.builder().imageUrl(args[0]).build();
    System.out.println("document: " + document);

    File file = new File(args[1]);
    JsonNode json = ObjectMappers.JSON_MAPPER.readTree(file);
    // "markdown" is checked first, so an object with both keys is read as a markdown page; one
    // with neither gives "none", the case that the visitUnknown message below describes.
    ParseOutputFormat format = ParseOutputFormat.valueOf(
        json.has("markdown") ? "markdown" : json.has("blocks") ? "blocks" : "none");
    System.out.println("format: " + format);
    int status = format.visit(new ParseOutputFormat.Visitor<Integer>() {
      @java.lang.Override
      public Integer visitBlocks() {
        ParseBlocksPageVariant page = read(json, ParseBlocksPageVariant.class);
        System.out.println("page " + page.getIndex());
        // Blocks print in the order the page lists them; each visitor method returns its line
        // rather than printing it, so one println covers both kinds.
        for (ParseBlock block : page.getBlocks()) {
          System.out.println(block.visit(new ParseBlock.Visitor<String>() {
            @java.lang.Override
            public String visitImage(ParseImageContentBlock image) {
              return "  image " + image.getImage().getId() + " (" + image.getImage().getCategory() + ")";
            }

            @java.lang.Override
            public String visitTable(ParseTableBlock table) {
              // An absent title adds nothing, so that line reads "  table: " followed by the html.
              return "  table" + table.getTitle().map(title -> " \"" + title + "\"").orElse("") + ": " + table.getHtml();
            }
          }));
        }
        return 0;
      }

      @java.lang.Override
      public Integer visitMarkdown() {
        ParseMarkdownPageVariant page = read(json, ParseMarkdownPageVariant.class);
        ParseMarkdownPage markdown = page.getMarkdown();
        System.out.println("page " + page.getIndex());
        System.out.println(markdown.getContent());
        // A page without an images list prints only its content, the same as a page with an empty
        // list.
        for (ParseImageBlock image : markdown.getImages().orElse(Collections.emptyList())) {
          System.out.println("  image " + image.getId() + " (" + image.getCategory() + ") at " + image.getBoundingBox());
        }
        return 0;
      }

      @java.lang.Override
      public Integer visitUnknown(String unknownType) {
        System.err.println(file + " has no known page format (neither \"markdown\" nor \"blocks\")");
        return 1;
      }
    });
    System.exit(status);
  }

  /**
   * Binds the already-parsed tree to the chosen page class and rethrows a binding failure as an
   * unchecked IllegalArgumentException carrying the cause, so the visitor methods that call it
   * declare no checked exception.
   */
  private static <T> T read(JsonNode json, Class<T> type) {
    try {
      return ObjectMappers.JSON_MAPPER.treeToValue(json, type);
    } catch (IOException e) {
      throw new IllegalArgumentException("cannot read the page: " + e.getMessage(), e);
    }
  }
}
