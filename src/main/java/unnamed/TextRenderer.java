/*
 * Word-wraps text to a pixel width with the current TextFont and draws the lines centred in a box.
 * initialize must run first: it creates both font instances and selects the title font, and every
 * method reads the static font. drawWrappedText keeps the last wrapped result in static fields and
 * reuses it when the same text and width come back, so drawing one string on every frame does not
 * wrap it again each time.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TextRenderer {
    private static TextFont font;
    public static GameCanvasBase titleFont;
    public static Hud bodyFont;
    /**
     * The -1 and null starting values never match a real text, so the first call always wraps.
     */
    private static int cachedLength = -1;
    private static String cachedText = null;
    private static int cachedWidth = -1;
    private static String[] cachedLines = null;

    // Cache markers for comparison: head 4 chars + tail 4 chars
    private static char cacheChar1 = ')';
    /**
     * The head markers hold text indices 1 to 4; the tail markers hold the last four characters,
     * with cacheTail1 the very last.
     */
    private static char cacheChar2 = ')';
    private static char cacheChar3 = ')';
    private static char cacheChar4 = ')';
    private static char cacheTail1 = '(';
    private static char cacheTail2 = '(';
    private static char cacheTail3 = '(';
    private static char cacheTail4 = '(';

    private TextRenderer() {
        // The FontRenderer is constructed but not stored.
        new FontRenderer();
        titleFont = new GameCanvasBase();
        bodyFont = new Hud();
        // The title font stays the default until setFont replaces it.
        font = titleFont;
    }

    public static void initialize() { new TextRenderer(); }

    public static void setFont(TextFont f) {
        font = f;
    }

    public static String[] wrapText(String input, int wrapWidth) {
        ObjectList words = new ObjectList();
        int idx = 0;
        String word = "";
        while (idx < input.length()) {
            // Count leading spaces
            for (; idx < input.length() && input.charAt(idx) == ' '; idx++) {
            }
            // Leading spaces are kept only before the first token and only when their total width
            // is under wrapWidth; they become one token of that many spaces.
            if (idx > 0 && words.size() == 0
                    && idx * font.getCharWidth(' ') < wrapWidth) {
                String spaces = "";
                for (int j = 0; j < idx; j++)
                    spaces = new StringBuffer(String.valueOf(spaces))
                            .append(' ').toString();
                words.add(spaces);
            }
            // Read one word
            for (; idx < input.length() && input.charAt(idx) != ' '; idx++)
                word = new StringBuffer(String.valueOf(word))
                        .append(input.charAt(idx)).toString();
            // Each word keeps one trailing space, so tokens join into lines with single spaces,
            // and runs of inner spaces collapse to one.
            if (word != null && word.length() > 0) {
                String wordSpace = new StringBuffer(String.valueOf(word))
                        .append(" ").toString();
                int wSpaceWidth = font.getStringWidth(wordSpace);
                // A word that is too wide with its space is cut into chunks. Each chunk grows
                // while its width plus the next character plus one space stays under wrapWidth.
                // With 6-pixel characters and wrapWidth 30, a chunk stops at three characters,
                // because 18 + 6 + 6 = 30 is not under 30.
                if (wSpaceWidth >= wrapWidth) { // word too long, break mid-word
                    int charIdx = 0;
                    String chunk = "";
                    int w_ = 0;
                    while (charIdx < wordSpace.length()) {
                        if (!(w_
                                + font.getCharWidth(wordSpace.charAt(charIdx))
                                        + font.getCharWidth(' ') < wrapWidth)) {
                            System.out.println((new StringBuffer(
                                    "Tach thanh: ")).append(chunk).toString());
                            words.add(chunk);
                            chunk = "";
                            w_ = 0;
                        } else {
                            w_ += font
                                    .getCharWidth(wordSpace.charAt(charIdx));
                            chunk = new StringBuffer(String.valueOf(chunk))
                                    .append(wordSpace.charAt(charIdx))
                                    .toString();
                            charIdx++;
                            System.out.println((new StringBuffer(String
                                    .valueOf(chunk))).append("| sww: ")
                                    .append(w_).append("| ii:").append(charIdx)
                                    .toString());
                            // The trailing space is the last character, so the final chunk
                            // includes it. Reaching it adds that chunk and ends the word.
                            if (charIdx >= wordSpace.length()) {
                                if (chunk != null && chunk.length() > 0)
                                    words.add(chunk);
                                break;
                            }
                        }
                    }
                } else {
                    words.add(wordSpace);
                }
            }
            // Clears the buffer so the next word starts empty.
            word = "";
        }
        String[] tokens = new String[words.size()];
        for (int i = 0; i < tokens.length; i++)
            tokens[i] = (String) words.get(i);
        ObjectList lineList = new ObjectList();
        String rem = "";
        int rw = 0;
        // Packs tokens greedily. A token joins the line while the line width plus the token width,
        // minus one space for its trailing space, stays under wrapWidth. With wrapWidth 60, a
        // 5-pixel space and a 40-pixel line, a 25-pixel token gives 40 + 25 - 5 = 60, which is not
        // under 60, so the line is emitted.
        for (int i = 0; i < tokens.length;) {
            int w = font.getStringWidth(tokens[i]);
            if (rw + w - font.getCharWidth(' ') < wrapWidth) {
                rw += w;
                rem = new StringBuffer(String.valueOf(rem))
                        .append(tokens[i]).toString();
                i++;
                continue;
            }
            // A token wider than the whole width goes on a line of its own.
            if (w > wrapWidth) {
                lineList.add(tokens[i]);
                i++;
            } else {
                // i is not advanced here, so the same token is tried again on an empty line.
                lineList.add(rem);
            }
            rem = "";
            rw = 0;
        }
        // The last partial line is added after the loop.
        if (rem != null && rem.length() > 0)
            lineList.add(rem);
        String[] result = new String[lineList.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = (String) lineList.get(i);
        return result;
    }

    public static boolean drawWrappedText(Graphics g, String text, int x, int y,
            int textWidth, int textHeight, int align) {
        String[] lines;
        // Cheap character checks run before the full equals. Because of the length > 8 guard,
        // texts of 8 characters or fewer are wrapped again on every call.
        if (text.length() == cachedLength && text.length() > 8
                && cacheChar1 == text.charAt(1)
                && cacheChar2 == text.charAt(2)
                && cacheChar3 == text.charAt(3)
                && cacheChar4 == text.charAt(4)
                && cacheTail1 == text.charAt(text.length() - 1)
                && cacheTail2 == text.charAt(text.length() - 2)
                && cacheTail3 == text.charAt(text.length() - 3)
                && cacheTail4 == text.charAt(text.length() - 4)
                && text.equals(cachedText) && textWidth == cachedWidth) {
            lines = cachedLines;
        } else {
            lines = wrapText(text, textWidth);
            // Only texts longer than 4 characters are stored, since the head markers read index 4.
            if (text.length() > 4) {
                cachedLength = text.length();
                cachedLines = lines;
                cachedText = text;
                cachedWidth = textWidth;
                cacheChar1 = text.charAt(1);
                cacheChar2 = text.charAt(2);
                cacheChar3 = text.charAt(3);
                cacheChar4 = text.charAt(4);
                cacheTail4 = text.charAt(text.length() - 4);
                cacheTail3 = text.charAt(text.length() - 3);
                cacheTail2 = text.charAt(text.length() - 2);
                cacheTail1 = text.charAt(text.length() - 1);
            }
        }
        boolean overflow = false;
        int line_y = y;
        for (int li = 0; li < lines.length; li++) {
            // overflow turns true once a line leaves less than one more line height in the box,
            // even if it is the last line. With height 10 and box height 35, the line at offset 20
            // sets it because 20 + 20 > 35, and is still drawn because 20 + 10 <= 35.
            if (line_y + 2 * font.getHeight() > y + textHeight)
                overflow = true;
            if (line_y + font.getHeight() > y + textHeight)
                break;
            // Each line is drawn at the box's horizontal middle with anchor 1, the value of
            // Graphics.HCENTER.
            font.drawString(g, lines[li], x + textWidth / 2, line_y, 1);
            line_y += font.getHeight();
        }
        return overflow;
    }
}
