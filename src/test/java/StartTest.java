/*
 * Checks the start-up sequence: the splash canvas is the first screen, and then the main menu is
 * current with its title and four items.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class StartTest {

    @Test
    public void splashThenMainMenu() {
        Digeebird midlet = Host.start(); // waits for the menu
        assertSame(midlet.splashCanvas, Host.firstScreen);
        assertEquals(Digeebird.SHOW_MENU, midlet.screen);
        assertEquals("Brikabrak Music", midlet.menu.title);
        assertEquals(4, midlet.menu.itemCount);
    }
}
