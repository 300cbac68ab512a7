/*
 * Lays out and draws text with inline font tags, either through a subclass's own font calls
 * (fontId not -1) or from a bitmap texture described by FontFile tables (fontId -1). Markup like
 * <tag>...</tag> switches fonts through a static tag stack. wrapLines and measure fill static run
 * and glyph buffers, which layoutText copies into a per-line TextLayout that drawTextLayout caches
 * by string and draws with clipping and optional scrolling. drawScrolling uses buildLayout's
 * single-line format as a right-to-left marquee, and drawStringAt draws one unwrapped line. Every
 * instance shares the static buffers and stack, so each layout pass must finish before the next
 * begins.
 */
package unnamed;

import java.io.InputStream;
import java.util.Hashtable;

// 作为文本引擎基类，提供各种文本绘制
public abstract class TextLayoutEngine {
   /**
    * Counters into the static buffers: runCount is the number of lines pushed, charCount the
    * number of glyphs pushed, and laidOutChars one past the highest text position whose glyph
    * index is cached in charGlyphs; reset zeroes all three.
    */
   private static int               runCount     = 0;
   private static int               charCount    = 0;
   private static int               laidOutChars = 0;
   /**
    * Created during class initialisation through forMode, one engine each for modes 0, 1 and 2;
    * getFont returns them by that same index.
    */
   public static TextLayoutEngine fontSmall      = forMode(0);
   public static TextLayoutEngine fontMedium  = forMode(1);
   public static TextLayoutEngine fontLarge   = forMode(2);
   /**
    * Per-line results of wrapLines or measure: width, height, and the cumulative glyph count at
    * the line's end, read unsigned by masking with 0xffff; room for 256 lines.
    */
   private static short[]           runWidths    = new short[256];
   private static short[]           runHeights   = new short[256];
   private static short[]           runEnds      = new short[256];
   /**
    * charIndices and charFontIds hold the glyph stream in push order, while charGlyphs is indexed
    * by text position instead; each has 2048 entries, which bounds the text one pass can handle.
    */
   private static short[]           charIndices  = new short[2048];
   private static short[]           charGlyphs   = new short[2048];
   private static byte[]            charFontIds  = new byte[2048];
   /**
    * Font stack: fontStack holds font indices, tagStack holds the tag that pushed each one, and
    * stackDepth is the top index (-1 when empty); ten levels, including the default entry.
    */
   public static int stackDepth      = -1;
   public static byte[] fontStack     = new byte[10];
   public static String[] tagStack     = new String[10];
   /**
    * Bitmap fonts: index 0 is filled by isReady and serves as the default; higher indices are
    * chosen by matching their tag.
    */
   public FontFile[] fonts = new FontFile[1];
   private Texture texture;
   private AssetLoader fontFile;
   public int fontId    = -1;
   /**
    * When true, every character is a wrap point; when false, only spaces and newlines are.
    */
   boolean wordWrap = true;
   /**
    * Maps the exact text string to its last built TextLayout; both drawTextLayout and
    * drawScrolling store into it.
    */
   private Hashtable layoutCache = new Hashtable();

   /**
    * Horizontal anchoring: bit 1 centres pos on origin, bit 2 adds origin, bit 4 right-aligns; the
    * first set bit in that order wins, and with none pos comes back without origin. Pos 10, origin
    * 100, size 40 and anchor 1 give 90.
    */
   private int alignOffset(int pos, int origin, int size, int anchor) {
      if ((anchor & 1) != 0) {
         pos = origin + pos - size / 2;
      } else if ((anchor & 2) != 0) {
         pos += origin;
      } else if ((anchor & 4) != 0) {
         pos = origin + pos - size;
      }

      return pos;
   }

   /**
    * fontId is set before load runs, so load sees the requested mode.
    */
   public static TextLayoutEngine forMode(int mode) {
      TextLayoutEngine engine = Engine.getTextLayoutEngine();
      engine.fontId = mode;
      engine.load();
      return engine;
   }

   /**
    * Leaves fontId untouched and only starts loading the texture and glyph file; fonts[0] is
    * filled later by isReady.
    */
   public static TextLayoutEngine forResource(String name) {
      TextLayoutEngine engine = Engine.getTextLayoutEngine();
      engine.loadResources(name);
      return engine;
   }

   /**
    * Appends one glyph with its font to the push-order stream; in system mode the glyph value is
    * the character code itself.
    */
   private void pushGlyph(byte font, int glyph) {
      charFontIds[charCount] = font;
      charIndices[charCount++] = (short) glyph;
   }

   /**
    * Bitmap mode only. Caches the glyph index the first time a text position is reached. When
    * wrapLines rewinds to a break point, positions below laidOutChars are not looked up again, so
    * each position keeps the font it had on its first visit.
    */
   private void storeGlyph(byte font, int index, char ch) {
      if (this.fontId == -1 && index >= laidOutChars) {
         charGlyphs[index] = (short) fonts[font].glyphIndex(ch);
         laidOutChars = index + 1;
      }

   }

   /**
    * Closes a line. rollback drops the last glyphs pushed (those after the break point) so they
    * are pushed again for the next line. runEnds stores cumulative counts, so line i holds glyphs
    * runEnds[i-1] up to runEnds[i].
    */
   private void pushRun(int width, int height, int rollback) {
      charCount -= rollback;
      runEnds[runCount] = (short) charCount;
      runWidths[runCount] = (short) width;
      runHeights[runCount] = (short) height;
      runCount++;
   }

   /**
    * Vertical counterpart of alignOffset, with bit 1024 for centre, 2048 for top and 4096 for
    * bottom, and the same precedence.
    */
   private int alignVertical(int pos, int origin, int size, int anchor) {
      if ((anchor & 1024) != 0) {
         pos = origin + pos - size / 2;
      } else if ((anchor & 2048) != 0) {
         pos += origin;
      } else if ((anchor & 4096) != 0) {
         pos = origin + pos - size;
      }

      return pos;
   }

   /**
    * Builds drawScrolling's one-line format: rows 1 to 3 hold glyph, advance and font id indexed
    * by text position, so tag characters keep zero entries. The scroll x starts at the clip's
    * horizontal centre; left 0 and width 200 give 100. An unterminated tag, or text ending right
    * after a tag, returns with the remaining entries left at zero.
    */
   private TextLayout buildLayout(String text, int left, int width, int height) {
      TextLayout layout = new TextLayout();
      short[][] glyphs = new short[4][];
      layout.glyphs = glyphs;
      int length = text.length(); // 字符串长度
      glyphs[0] = new short[5]; // scroll x, start index, -, width, height
      glyphs[0][0] = (short) ((width >> 1) + left);
      glyphs[0][3] = (short) width;
      glyphs[0][4] = (short) height;
      glyphs[1] = new short[length];
      glyphs[2] = new short[length];
      glyphs[3] = new short[length];
      // The stack is static, so it is restarted with only the default font before parsing.
      stackDepth = -1;
      pushTag("default", (byte) 0);

      for (int pos = 0; pos < length; pos++) {
         char ch = text.charAt(pos);
         if (ch == '<') {  // stack push tag
            int tagStart = pos + 1;
            while (++pos < length && text.charAt(pos) != '>') {
               // skip to '>'
            }

            if (pos >= length) { // 大于字符串时
               return layout;
            }

            if (text.charAt(tagStart) != '/') { //  <font tag>
               String tag = text.substring(tagStart, pos);
               byte fontIndex;

               // Font 0 is the default; named tags match fonts 1 and up, and an unknown tag pushes
               // the default under its own name so the closing tag can still pop.
               for (fontIndex = 1; fontIndex < this.fonts.length; fontIndex = (byte) (fontIndex + 1)) {
                  if (this.fonts[fontIndex].tag.equals(tag)) {
                     pushTag(tag, fontIndex);
                     break;
                  }
               }

               if (fontIndex == this.fonts.length) {
                  pushTag(tag, (byte) 0);
               }

               if (++pos >= length) {
                  return layout;
               }

               ch = text.charAt(pos);
            } else { //  </font>
               tagStart++;
               popFontTo(text.substring(tagStart, pos));
               if (++pos >= length) {
                  return layout;
               }

               ch = text.charAt(pos);
            }
         }

         // System mode stores the character and the subclass width. Bitmap mode stores the current
         // font's glyph index and its width masked to 0-255, or width 0 for a negative index.
         if (this.fontId != -1) {
            glyphs[1][pos] = (short) ch;
            glyphs[2][pos] = (short) glyphWidth(ch);
            glyphs[3][pos] = (short) getCurrentFontId();
         } else {
            glyphs[3][pos] = (short) getCurrentFontId();
            glyphs[1][pos] = (short) this.fonts[glyphs[3][pos]].glyphIndex(ch);
            glyphs[2][pos] = (short) (glyphs[1][pos] < 0 ? 0 : this.fonts[glyphs[3][pos]].widths[glyphs[1][pos]] & 255);
         }
      }

      return layout;
   }

   /**
    * Returns the engine for mode 0, 1 or 2, and null for any other index.
    */
   public static TextLayoutEngine getFont(int index) {
      TextLayoutEngine font = null;
      switch (index) {
         case 0:
            font = fontSmall;
            break;
         case 1:
            font = fontMedium;
            break;
         case 2:
            font = fontLarge;
            break;
         default:
            break;
      }

      return font;
    }

    /**
     * Must run before each wrapLines or measure pass; it also puts the default font, index 0, back
     * on the stack.
     */
    private void reset() { // 重置“字库”的标签缓存数组
        stackDepth = -1;
        runCount = 0;
        charCount = 0;
        laidOutChars = 0;
        pushTag("default", (byte) 0);
    }

    protected abstract int glyphWidth(char ch);

    /**
     * Wraps the text to width, then cuts the shared glyph stream into one array per line using the
     * runEnds differences. charIndex keeps counting across lines because the stream is contiguous.
     * Width and height are stored because drawTextLayout compares them with the clip before
     * reusing a cached layout.
     */
    public TextLayout layoutText(String text, int width, int height, int interval) {
        this.wrapLines(text, width);
        int maxWidth = 0;
        int totalHeight = 0;
        TextLayout layout = new TextLayout();
        short[][] glyphs = new short[runCount][];
        byte[][] fontIds = new byte[runCount][];
        short[][] lineSizes = new short[runCount][];
        layout.glyphs = glyphs;
        layout.fontIds = fontIds;
        layout.lineSizes = lineSizes;
        int charIndex = 0;
        for (int run = 0; run < runCount; run++) {
            // Glyph count of this line: runEnds of 5 and then 12 give 7 glyphs for the second
            // line.
            int count = runEnds[run] & '\uffff';
            if (run > 0) {
                count -= runEnds[run - 1] & '\uffff';
            }

            int runWidth = runWidths[run] & '\uffff';
            int runHeight = runHeights[run] & '\uffff';
            maxWidth = Math.max(maxWidth, runWidth);
            totalHeight += runHeight;
            glyphs[run] = new short[count];
            fontIds[run] = new byte[count];
            lineSizes[run] = new short[2];
            lineSizes[run][0] = (short) runWidth;
            lineSizes[run][1] = (short) runHeight;

            for (int i = 0; i < count; charIndex++) {
                fontIds[run][i] = charFontIds[charIndex];
                glyphs[run][i] = charIndices[charIndex];
                i++;
            }
        }

        layout.maxWidth = (short) maxWidth;
        layout.totalHeight = (short) totalHeight;
        layout.width = (short) width;
        layout.height = (short) height;
        layout.scrollPos = 0; // 滚动坐标
        layout.interval = (short) interval;
        layout.pauseCount = 0;
        layout.scrollLine = 0;
        // This is the number of lines that can be scrolled past. Note that it divides by the first
        // line's height; with 10 lines of 16 and height 64 it gives 6.
        layout.scrollLimit = (short) (runCount - height / runHeights[0]);
        return layout;
    }

    public TextLayout drawText(Canvas2 canvas, int x, int y, String text, int anchor, int interval) {
        return this.drawTextSpaced(canvas, x, y, text, anchor, canvas.getClipX(), canvas.getClipY(), canvas.getClipWidth(), canvas.getClipHeight(), 0, interval);
    }

    public TextLayout drawTextSpaced(Canvas2 canvas, int x, int y, String text, int anchor, int clipX, int clipY, int clipWidth, int clipHeight, int spacing, int interval) {
        return this.drawTextIndexed(canvas, x, y, text, anchor, clipX, clipY, clipWidth, clipHeight, spacing, 0, interval);
    }

    public TextLayout drawTextIndexed(Canvas2 canvas, int x, int y, String text, int anchor, int clipX, int clipY, int clipWidth, int clipHeight, int spacing, int line, int interval) {
        return this.drawTextLayout(canvas, x, y, text, anchor, clipX, clipY, clipWidth, clipHeight, spacing, line, interval, false);
    }

    // 滚动文字
    public TextLayout drawTextLayout(Canvas2 canvas, int x, int y, String text, int anchor, int clipX, int clipY, int clipWidth, int clipHeight, int spacing, int line, int interval, boolean followLine) {
        // Null or blank text draws nothing and returns null. A cached layout is reused only if it
        // was built for the same clip width and height; otherwise it is rebuilt and replaces the
        // cache entry, which also resets its scroll state.
        if (text != null && !text.trim().equals("")) {
            TextLayout layout = this.getCached(text);
            if (layout != null) {
                int cachedWidth = layout.width & '\uffff';
                int cachedHeight = layout.height & '\uffff';
                if (cachedWidth != clipWidth || cachedHeight != clipHeight) {
                    layout = null;
                    Log3.log("=======\t\tRe-Cache String: " + text);
                }
            }

            if (layout == null) { // 计算数据
                layout = this.layoutText(text, clipWidth, clipHeight, interval);
                this.layoutCache.put(text, layout);
            }

            // interval is refreshed on every call, so the caller's latest value controls the
            // number of scroll passes.
            layout.interval = (short) interval;
            if (followLine) {
                short lineHeight = layout.lineSizes[0][1];
                if (line >= 0 && line <= layout.scrollLimit) {
                    layout.scrollLine = (short) line;
                }

                int target = lineHeight * -layout.scrollLine;
                layout.scrollPos = (short) MathUtil.approach(layout.scrollPos, target, 2.0F);
            } else if (layout.interval != 0 && layout.pauseCount <= layout.interval) {
                int endPos;
                // For text taller than the clip, endPos lines the text's bottom up with the clip
                // height; shorter text stops at offset 0.
                if (layout.totalHeight - clipHeight > 0) {
                    endPos = clipHeight - layout.totalHeight;
                } else {
                    endPos = 0;
                }

                if (layout.scrollPos == endPos && layout.pauseCount == layout.interval) {
                    layout.pauseCount++;
                } else if (layout.pauseCount == 0 || layout.scrollPos < -layout.totalHeight) {
                    layout.pauseCount++;
                    layout.scrollPos = (short) clipHeight;
                }

                layout.scrollPos--;
            }

            int maxWidth = layout.maxWidth & '\uffff';
            // The vertical anchor uses the whole text height, while each row gets its own
            // horizontal anchor from its own width.
            int lineY = this.alignVertical(y, clipY, layout.totalHeight & '\uffff', anchor);
            int lineCount = layout.glyphs.length;

            int row = 0;
            while (row < lineCount) {
                int lineWidth = layout.lineSizes[row][0] & '\uffff';
                int rowHeight = layout.lineSizes[row][1] & '\uffff';
                // Rows stack downward, so the first row starting below the clip's bottom ends
                // drawing; rows wholly above the clip's top are skipped but still advance lineY.
                if (layout.scrollPos + lineY > clipY + clipHeight) {
                    return layout;
                }

                if (layout.scrollPos + lineY + layout.lineSizes[row][1] >= clipY) {
                    int drawX = this.alignOffset(x, clipX, lineWidth, anchor);
                    int drawY = lineY + layout.scrollPos;
                    int glyphCount = layout.glyphs[row].length;

                    for (int col = 0; col < glyphCount; col++) {
                        int glyph = layout.glyphs[row][col] & '\uffff';
                        if (glyph >= 0) {
                            if (this.fontId != -1) {
                                int advance = this.glyphWidth((char) glyph);
                                int glyphHeight = this.getLineHeight();
                                int visibleLeft = Math.max(drawX, clipX);
                                int visibleTop = Math.max(drawY, clipY);
                                int visibleWidth = Math.min(drawX + advance, clipX + clipWidth) - visibleLeft;
                                int visibleHeight = Math.min(glyphHeight + drawY, clipY + clipHeight) - visibleTop;
                                // A glyph is drawn only if its box overlaps the clip with positive
                                // width and height, but its advance plus spacing is always added,
                                // so hidden glyphs still shift the ones after them.
                                if (visibleWidth > 0 && visibleHeight > 0) {
                                    this.drawGlyph(canvas, (char) glyph, drawX, drawY);
                                }

                                drawX += advance + spacing;
                            } else {
                                // Bitmap glyphs are copied from the texture at the font's
                                // glyphX/glyphY, sized by the glyph's width and height bytes.
                                byte font = layout.fontIds[row][col];
                                int srcX = this.fonts[font].glyphX[glyph] & '\uffff';
                                int srcY = this.fonts[font].glyphY[glyph] & '\uffff';
                                int advance = this.fonts[font].widths[glyph] & 255;
                                int glyphHeight = this.fonts[font].heights[glyph] & 255;
                                int visibleLeft = Math.max(drawX, clipX);
                                int visibleTop = Math.max(drawY, clipY);
                                int visibleWidth = Math.min(drawX + advance, clipX + clipWidth) - visibleLeft;
                                int visibleHeight = Math.min(drawY + glyphHeight, clipY + clipHeight) - visibleTop;
                                if (visibleWidth > 0 && visibleHeight > 0) {
                                    canvas.drawRegion(this.texture, srcX, srcY, advance, glyphHeight, 0, drawX, drawY, 0);
                                }

                                drawX += advance + spacing;
                            }
                        }
                    }
                }

                row++;
                lineY += rowHeight;
            }

            return layout;
        } else {
            return null;
        }
    }

    public abstract void load();

    /**
     * Pushes onto the static stack, which holds ten entries including the default.
     */
    public void pushTag(String tag, byte id) {
        fontStack[++stackDepth] = id;
        tagStack[stackDepth] = tag;
    }

    /**
     * Splits text into lines and leaves the result in the static buffers. A line is cut only when
     * a wrap point arrives while lineWidth has already reached maxWidth; it then ends at the last
     * recorded wrap point, and the glyphs after it are rolled back and scanned again. With
     * wordWrap on, maxWidth 30 and 8-wide glyphs, "abcde" reaches 32 at e; the break recorded at d
     * is 24 wide, so line one is "abc" and scanning resumes at d.
     */
    public void wrapLines(String text, int maxWidth) {
        this.reset();
        int lineWidth = 0;
        int lineHeight = 0;
        int pos = 0;
        int length = text.length();
        // Wrap-point state: breakWidth and breakHeight are the line's size just before the last
        // wrap point, breakPos is its text position, and charsSinceBreak counts the glyphs pushed
        // after it.
        int breakWidth = 0;
        int charsSinceBreak = 0;
        int breakPos = 0;
        int breakHeight = 0;

        while (true) {
            scan:
            {
                // The scan block ends at the end of the text or at an unterminated tag; both paths
                // lead to the end-of-text handling below.
                if (pos < length) {
                    char ch = text.charAt(pos);
                    if (ch == '<') {
                        int tagStart = pos + 1;
                        while (++pos < length && text.charAt(pos) != '>') {
                            // skip to '>'
                        }

                        if (pos >= length) {
                            break scan;
                        }

                        if (text.charAt(tagStart) != '/') {
                            String tag = text.substring(tagStart, pos);
                            byte fontIndex;

                            for (fontIndex = 1; fontIndex < this.fonts.length; fontIndex = (byte) (fontIndex + 1)) {
                                if (this.fonts[fontIndex].tag.equals(tag)) {
                                    this.pushTag(tag, fontIndex);
                                    break;
                                }
                            }

                            if (fontIndex == this.fonts.length) {
                                this.pushTag(tag, (byte) 0);
                            }

                            if (++pos >= length) {
                                break scan;
                            }

                            ch = text.charAt(pos);
                        } else {
                            tagStart++;
                            this.popFontTo(text.substring(tagStart, pos));
                            if (++pos >= length) {
                                break scan;
                            }

                            ch = text.charAt(pos);
                        }
                    }

                    // The glyph index is cached before any wrap check, so a character scanned
                    // again after a rollback reuses it.
                    this.storeGlyph(this.getCurrentFontId(), pos, ch);
                    boolean isSpace;
                    if (ch == ' ') {
                        isSpace = true;
                    } else {
                        isSpace = false;
                    }

                    boolean isNewline;
                    if (ch != '\n' && ch != '~') {
                        isNewline = false;
                    } else {
                        isNewline = true;
                    }

                    wrap:
                    {
                        if (isSpace || isNewline || this.wordWrap) {
                            if (lineWidth >= maxWidth) {
                                // A wrap point at width 0 counts as none: the whole overflowing
                                // line is pushed, and the current character starts the next line.
                                if (breakWidth != 0) {
                                    this.pushRun(breakWidth, breakHeight, charsSinceBreak);
                                    pos = breakPos;
                                    // The rolled-back characters start at the break point, so it
                                    // is its character that starts the next line or is dropped.
                                    isSpace = text.charAt(pos) == ' ';
                                    isNewline = false;
                                } else {
                                    this.pushRun(lineWidth, lineHeight, 0);
                                    breakPos = pos;
                                }

                                breakWidth = 0;
                                breakHeight = 0;
                                charsSinceBreak = 0;
                                lineWidth = 0;
                                lineHeight = 0;
                                // The character at pos has not been laid out on this line yet,
                                // so pos steps back and it starts the next line; spaces and
                                // newlines are dropped instead.
                                if (!isSpace && !isNewline) {
                                    pos--;
                                }

                                break wrap;
                            }

                            // 行宽未超出：记下可断行的位置
                            charsSinceBreak = 0;
                            // Recorded before this character's own width is added, so breakWidth
                            // never includes it.
                            breakHeight = lineHeight;
                            breakWidth = lineWidth;
                            breakPos = pos;
                        }

                        // Both '\n' and '~' end the line without a glyph. An empty line still
                        // needs a height: system mode uses getLineHeight, bitmap mode uses font
                        // 0's default glyph height, else its first glyph's height, else 0.
                        if (isNewline) {
                            if (lineHeight == 0) {
                                if (this.fontId != -1) {
                                    lineHeight = this.getLineHeight();
                                } else if (this.fonts[0].defaultIndex >= 0) {
                                    lineHeight = this.fonts[0].heights[this.fonts[0].defaultIndex] & 255;
                                } else if (this.fonts[0].heights.length > 0) {
                                    lineHeight = this.fonts[0].heights[0] & 255;
                                }
                            }

                            this.pushRun(lineWidth, lineHeight, 0);
                            breakWidth = 0;
                            breakHeight = 0;
                            charsSinceBreak = 0;
                            lineWidth = 0;
                            lineHeight = 0;
                            breakPos = pos;
                        } else if (this.fontId != -1) {
                            int advance = this.glyphWidth(ch);
                            lineHeight = Math.max(lineHeight, this.getLineHeight());
                            this.pushGlyph(this.getCurrentFontId(), ch);
                            lineWidth += advance;
                            charsSinceBreak++;
                        } else {
                            // A bitmap character whose cached index is negative pushes nothing and
                            // adds no width.
                            short glyph = charGlyphs[pos];
                            if (glyph >= 0) {
                                byte font = this.getCurrentFontId();
                                int advance = this.fonts[font].widths[glyph] & 255;
                                lineHeight = Math.max(lineHeight, this.fonts[font].heights[glyph] & 255);
                                this.pushGlyph(this.getCurrentFontId(), glyph);
                                lineWidth += advance;
                                charsSinceBreak++;
                            }
                        }
                    }

                    pos++;
                    continue;
                }
            }

            // End of text: a pending line of width 0 is dropped, and a line narrower than maxWidth
            // is pushed as it is. An over-wide line with a wrap point is cut there and scanning
            // resumes at breakPos, looping until the rest fits; with no wrap point the loop exits
            // and the whole line is pushed below.
            if (lineWidth <= 0) {
                return;
            }

            if (lineWidth < maxWidth) {
                this.pushRun(lineWidth, lineHeight, 0);
                return;
            }

            if (breakWidth == 0) {
                break;
            }

            this.pushRun(breakWidth, breakHeight, charsSinceBreak);
            lineWidth = 0;
            lineHeight = 0;
            breakHeight = 0;
            breakWidth = 0;
            pos = breakPos;
            charsSinceBreak = 0;
        }

        this.pushRun(lineWidth, lineHeight, 0);
    }

    protected abstract void drawGlyph(Canvas2 canvas, char ch, int x, int y);

    /**
     * Draws one unwrapped line. In system mode bits 2, 4 and 1 pick left, right or centre, and
     * 2048, 4096 and 1024 pick top, bottom or centre; later checks override earlier ones, so
     * centre wins. Width 60, line height 20 and anchor 1|1024 shift the text by 30 and 10. Bitmap
     * mode measures first, aligns with origin 0, and copies each glyph in push order without
     * clipping.
     */
    public void drawStringAt(Canvas2 canvas, int x, int y, String text, int anchor) {
        if (this.fontId != -1) {
            int offsetX = 0;
            int offsetY = 0;
            int textWidth = this.getTextWidth(text);
            int lineHeight = this.getLineHeight();
            if (anchor != 0) {
                if ((anchor & 2) == 2) {
                    offsetX = 0;
                }

                if ((anchor & 4) == 4) {
                    offsetX = textWidth;
                }

                if ((anchor & 1) == 1) {
                    offsetX = textWidth >> 1;
                }

                if ((anchor & 2048) == 2048) {
                    offsetY = 0;
                }

                if ((anchor & 4096) == 4096) {
                    offsetY = lineHeight;
                }

                if ((anchor & 1024) == 1024) {
                    offsetY = lineHeight >> 1;
                }
            }

            this.drawLabel(canvas, text, x - offsetX, y - offsetY);
        } else {
            this.measure(text);
            // measure leaves a single run, so runWidths[0] and runHeights[0] hold this text's
            // size.
            short width = runWidths[0];
            int drawY = this.alignVertical(y, 0, runHeights[0], anchor);
            int drawX = this.alignOffset(x, 0, width, anchor);

            for (int i = 0; i < charCount; i++) {
                short glyph = charIndices[i];
                byte font = charFontIds[i];
                if (glyph >= 0) {
                    int srcX = this.fonts[font].glyphX[glyph] & '\uffff';
                    int srcY = this.fonts[font].glyphY[glyph] & '\uffff';
                    int advance = this.fonts[font].widths[glyph] & 255;
                    int glyphHeight = this.fonts[font].heights[glyph] & 255;
                    canvas.drawRegion(this.texture, srcX, srcY, advance, glyphHeight, 0, drawX, drawY, 0);
                    drawX += advance;
                }
            }

        }
    }

    /**
     * Marquee: each call moves the text one pixel left and redraws from the first glyph still in
     * view. It returns the cached arrays themselves, so the caller sees the live scroll state and
     * any change it makes carries into later calls.
     */
    public short[][] drawScrolling(Canvas2 canvas, String text) {
        int clipX = canvas.getClipX();
        int clipY = canvas.getClipY();
        int clipWidth = canvas.getClipWidth();
        int clipHeight = canvas.getClipHeight();
        if (text != null) {
            TextLayout layout = this.getCached(text);
            short[][] glyphs = null;
            if (layout != null) {
                glyphs = layout.glyphs;
                if (glyphs != null) {
                    int cachedWidth = glyphs[0][3] & '\uffff';
                    int cachedHeight = glyphs[0][4] & '\uffff';
                    if (cachedWidth != clipWidth || cachedHeight != clipHeight) {
                        glyphs = null;
                        Log3.log("=======\t\tRe-Cache String: " + text);
                    }
                }
            }

            if (layout == null || glyphs == null) {
                layout = this.buildLayout(text, clipX, clipWidth, clipHeight);
                this.layoutCache.put(text, layout);
            }

            short[][] data = layout.glyphs;
            short start = data[0][0];
            int index = data[0][1];
            // data[0][0] is the x of glyph data[0][1]; both persist in the cached layout between
            // calls.
            short scrollX = (short) (start - 1);
            // 首字符已完全移出左边时跳到下一个字符
            if (scrollX < clipX - data[2][index]) {
                // With clipX 0 and a 10-wide first glyph, once scrollX reaches -11 it becomes -1
                // and the next glyph leads.
                scrollX += data[2][index];
                index++;
                index = (short) index;
            }

            // After the last glyph has left, the text restarts just past the clip's right edge.
            if (index == data[1].length) {
                scrollX = (short) (clipX + clipWidth);
                index = 0;
            }

            data[0][0] = scrollX;
            data[0][1] = (short) index;
            int drawX = scrollX;

            for (; index < data[1].length; index++) {
                short glyph = data[1][index];
                short advance = data[2][index];
                short font = data[3][index];
                if (this.fontId != -1) {
                    this.drawGlyph(canvas, (char) glyph, drawX, clipY);
                } else if (glyph >= 0) {
                    int srcX = this.fonts[font].glyphX[glyph] & '\uffff';
                    int srcY = this.fonts[font].glyphY[glyph] & '\uffff';
                    // Each glyph is drawn as its cell of the texture.
                    canvas.drawRegion(this.texture, srcX, srcY, advance, this.fonts[font].heights[glyph] & 255, 0, drawX, clipY, 0);
                }

                // Drawing stops once drawX passes the clip's right edge; the zero-advance entries
                // left by tags add no width.
                drawX += advance;
                if (drawX > clipX + clipWidth) {
                    break;
                }
            }

            return data;
        } else {
            return null;
        }
    }

    protected abstract void drawLabel(Canvas2 canvas, String text, int x, int y);

    /**
     * Paths are rooted: name x loads /x.png and /x.wbl.
     */
    public void loadResources(String name) {
        this.texture = Texture.load("/" + name + ".png");
        this.fontFile = AssetLoader.load("/" + name + ".wbl");
    }

    /**
     * System mode always reports ready. In bitmap mode, each call parses the font file into
     * fonts[0] while its loaded flag is false, and reports ready only once both the texture and
     * the font file report loaded.
     */
    public boolean isReady() {
        boolean ready = true;
        if (this.fontId == -1) {
            if (!this.fontFile.loaded) {
                InputStream stream = this.fontFile.openStream();
                FontFile font = new FontFile(this);
                font.read(stream);
                if (this.fonts == null) {
                    this.fonts = new FontFile[1];
                }

                this.fonts[0] = font;
            }

            if (!this.texture.isLoaded() || !this.fontFile.loaded) {
                ready = false;
            }
        }

        return ready;
    }

    public abstract int getLineHeight();

    protected abstract int getTextWidth(String text);

    /**
     * Requires stackDepth to be at least 0, as set up by reset or pushTag.
     */
    public byte getCurrentFontId() {
        return fontStack[stackDepth];
    }

    /**
     * Searches the stack from the top. A matching tag drops stackDepth to just below it, and the
     * search continues further down, so repeated names can pop several levels; with no match the
     * stack is unchanged. For the stack [default, b, i], closing i leaves depth 1 with b current.
     */
    public byte popFontTo(String tag) {
        for (int depth = stackDepth; depth > -1; depth--) {
            if (tagStack[depth].equals(tag)) {
                --depth;
                stackDepth = depth;
            }
        }

        return fontStack[stackDepth];
    }

    public void release() {
    }

    /**
     * Single-line bitmap measurement: it parses tags like wrapLines but never wraps, so '\n' is
     * looked up like any other character. Every glyph is pushed, and one run records the total
     * width and the tallest glyph. It relies on fonts[0] having been loaded.
     */
    public void measure(String text) {
        this.reset();
        int length = text.length();
        String tag = "";
        int height = 0;
        int width = 0;

        for (int pos = 0; pos < length; pos++) {
            char ch = text.charAt(pos);
            if (ch == '<') {
                int tagStart = pos + 1;

                do {
                    pos++;
                    ch = text.charAt(pos);
                } while (ch != '>');

                if (text.charAt(tagStart) != '/') {
                    tag = text.substring(tagStart, pos);
                    byte fontIndex;

                    for (fontIndex = 1; fontIndex < this.fonts.length; fontIndex = (byte) (fontIndex + 1)) {
                        if (this.fonts[fontIndex].tag.equals(tag)) {
                            this.pushTag(tag, fontIndex);
                            break;
                        }
                    }

                    if (fontIndex == this.fonts.length) {
                        this.pushTag(tag, (byte) 0);
                    }

                    if (++pos >= length) {
                        break;
                    }

                    ch = text.charAt(pos);
                } else {
                    tag = text.substring(tagStart + 1, pos);
                    this.popFontTo(tag);
                    if (++pos >= length) {
                        break;
                    }

                    ch = text.charAt(pos);
                }
            }

            this.storeGlyph(this.getCurrentFontId(), pos, ch);
            short glyph = charGlyphs[pos];
            if (glyph >= 0) {
                byte font = this.getCurrentFontId();
                int advance = this.fonts[font].widths[glyph] & 255;
                height = Math.max(height, this.fonts[font].heights[glyph] & 255);
                this.pushGlyph(this.getCurrentFontId(), glyph);
                width += advance;
            }
        }

        this.pushRun(width, height, 0);
    }

    /**
     * Returns null when this exact string has no stored layout yet.
     */
    public TextLayout getCached(String text) {
        return (TextLayout) this.layoutCache.get(text);
    }

}
