/*
 * Checks the text panel through the Help and About screens and through setText. Tests paint into
 * an off-screen 240 x 320 image, because visibleEnd is only known after a paint. Scrolling must
 * stop once the last line is visible, and a word wider than the box must be split so that every
 * line fits.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TextPanelTest {

    Digeebird midlet = Host.start();
    TextPanel panel = midlet.textPanel;
    /**
     * Off-screen graphics give paint a 240 x 320 surface without showing anything.
     */
    Graphics screen = Image.createImage(240, 320).getGraphics();

    // a key, then the paint that the host does after it
    private void press(int gameAction) {
        panel.keyPressed(Host.key(gameAction));
        panel.paint(screen);
    }

    @Test
    public void helpShowsTheGameTextAndScrollsWithinIt() {
        midlet.showWindow(Digeebird.SHOW_HELP);
        // This paint fills visibleEnd before it is compared with lineCount.
        panel.paint(screen);
        assertTrue(panel.lines[0].startsWith("Brikabrak Music"));
        assertTrue(panel.visibleEnd < panel.lineCount);
        press(Canvas.DOWN);
        assertEquals(1, panel.scroll);
        press(Canvas.UP);
        press(Canvas.UP);
        assertEquals(0, panel.scroll);
        // Forty presses is more than the help text needs, so scrolling must stop with the last
        // line visible and not with it at the top.
        for (int i = 0; i < 40; i++) {
            press(Canvas.DOWN);
        }
        assertEquals(panel.lineCount, panel.visibleEnd);
        assertTrue(panel.scroll < panel.lineCount - 1);
    }

    @Test
    public void aboutShowsEachCreditOnItsOwnLine() {
        midlet.showWindow(Digeebird.SHOW_ABOUT);
        assertEquals(6, panel.lineCount);
        assertEquals("Le Hoang Bao", panel.lines[1]);
    }

    @Test
    public void setTextSplitsALongWordAndKeepsLinesInsideTheBoard() {
        // A run of 75 wide letters is wider than the box, so the word has to break across lines.
        String text = "Le " + "WWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWW" + " end";
        panel.setText(text);
        assertTrue(panel.lineCount > 2);
        String joined = "";
        for (int i = 0; i < panel.lineCount; i++) {
            assertTrue(panel.boxX + 4 + TextRenderer.stringWidth(panel.lines[i]) <= panel.boxX + panel.boxWidth);
            joined += panel.lines[i];
        }
        // The lines joined back must give the input plus one trailing space, so wrapping loses no
        // character.
        assertEquals(text + " ", joined);
    }
}
