/*
 * Drives the main menu by keys and taps on the one shared MIDlet from Host.start. Each main-menu
 * item must open its screen, and Back must return to the menu with that item still selected. Up
 * and down must stop at both ends of the list, and deleting must pull the selection back into
 * range. Because state carries over between tests, each test shows the menu first.
 */
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MenuListTest {

    Digeebird midlet = Host.start();

    // from the main menu, with the keys: to the top, down to the item, fire
    private void open(int item) {
        midlet.showWindow(Digeebird.SHOW_MENU);
        // Three presses reach index 0 from any of the four items; up stops at 0, so extra presses
        // do no harm.
        for (int i = 0; i < 3; i++) {
            midlet.menu.keyPressed(Host.key(Canvas.UP));
        }
        for (int i = 0; i < item; i++) {
            midlet.menu.keyPressed(Host.key(Canvas.DOWN));
        }
        midlet.menu.keyPressed(Host.key(Canvas.FIRE));
    }

    @Test
    public void eachItemOpensItsWindowAndBackRestoresTheSelection() {
        open(0);
        // Item 0 opens screen 11 and item n opens 11 + n; the track list behind it has 30 entries.
        assertEquals(11, midlet.screen);
        assertEquals(30, midlet.menu.itemCount);
        midlet.menu.keyPressed(midlet.rightKeyCode);
        assertEquals(Digeebird.SHOW_MENU, midlet.screen);
        assertEquals(0, midlet.menu.selectedIndex);

        for (int item = 1; item <= 2; item++) {
            open(item);
            assertEquals(11 + item, midlet.screen);
            // The text screens become current a moment later, so the test waits before pressing
            // Back.
            Host.waitFor(() -> midlet.display.getCurrent() == midlet.textPanel);
            midlet.textPanel.keyPressed(midlet.rightKeyCode);
            assertEquals(Digeebird.SHOW_MENU, midlet.screen);
            assertEquals(item, midlet.menu.selectedIndex);
        }
        Host.waitFor(() -> midlet.display.getCurrent() == midlet.menu);
    }

    @Test
    public void upAndDownStopAtTheEnds() {
        open(0); // Sound: the track list
        midlet.menu.keyPressed(Host.key(Canvas.UP));
        assertEquals(0, midlet.menu.selectedIndex);
        // Forty presses is more than the 30 tracks, so the selection must stop at 29.
        for (int i = 0; i < 40; i++) {
            midlet.menu.keyPressed(Host.key(Canvas.DOWN));
        }
        assertEquals(29, midlet.menu.selectedIndex);
        midlet.menu.delete(29); // the selected last item: the selection moves up
        assertEquals(28, midlet.menu.selectedIndex);
        midlet.menu.deleteAll();
        assertEquals(0, midlet.menu.selectedIndex);
    }

    @Test
    public void tapsOnTheSoftKeyBoxesActLikeTheKeys() {
        midlet.showWindow(Digeebird.SHOW_MENU);
        // Reset because an earlier test may have left another item selected.
        midlet.menu.selectedIndex = 0;
        // Point (1, height - 1) falls inside the left box, and (width - 1, height - 1) falls
        // inside the right one.
        midlet.menu.pointerPressed(1, midlet.screenHeight - 1); // Select
        assertEquals(11, midlet.screen);
        midlet.menu.pointerPressed(midlet.screenWidth - 1, midlet.screenHeight - 1); // Back
        assertEquals(Digeebird.SHOW_MENU, midlet.screen);
        open(1);
        midlet.textPanel.pointerPressed(midlet.screenWidth - 1, midlet.screenHeight - 1); // Back
        assertEquals(Digeebird.SHOW_MENU, midlet.screen);
    }
}
