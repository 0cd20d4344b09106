import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/*
 * Draws and measures text with one font, the small plain system font of TextPanel.font
 */
public final class TextRenderer {

    /**
     * One font serves both drawing and measuring, so stringWidth and charWidth match what
     * drawString puts on screen.
     */
    private static final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    public static void drawString(Graphics g, String s, int x, int y, int anchor) {
        g.setFont(font);
        g.drawString(s, x, y, anchor);
    }

    public static int stringWidth(String s) {
        return font.stringWidth(s);
    }

    public static int charWidth(char c) {
        return font.charWidth(c);
    }
}
