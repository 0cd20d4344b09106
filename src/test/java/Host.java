import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/** Starts Digeebird once per test JVM in MicroEmulator's headless host, the way a phone starts it. */
public class Host {

    /**
     * These are static, so every test class shares one started MIDlet and start does the work only
     * once.
     */
    static Digeebird midlet;
    static Displayable firstScreen; // what was current right after the start

    // MicroEmulator 2.0.4 keeps its players in a plain static ArrayList that both the MIDlet's
    // Player.close and Java Sound's event thread (close on the clip's STOP) change: two removes
    // at once break it for good, and no player can be made after. The tests give the host a
    // list that takes one change at a time.
    static class Players extends ArrayList<Object> {
        /**
         * Synchronized on the list itself, so an add or remove from one thread waits for one from
         * another.
         */
        public synchronized boolean add(Object player) {
            return super.add(player);
        }

        public synchronized boolean remove(Object player) {
            return super.remove(player);
        }
    }

    static Digeebird start() {
        if (midlet == null) {
            try {
                // The list must be swapped in before Headless.main, so the MIDlet's first player
                // already goes into it.
                Field players = MIDletBridge.class.getDeclaredField("players");
                players.setAccessible(true);
                players.set(null, new Players());
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            Headless.main(new String[] {"--usesystemclassloader", "Digeebird"});
            midlet = (Digeebird) MIDletBridge.getCurrentMIDlet();
            // the host shows the first screen a moment after the start
            waitFor(() -> midlet.display.getCurrent() != null);
            firstScreen = midlet.display.getCurrent();
            // the splash thread has opened the menu and ended
            waitFor(() -> !midlet.splashCanvas.thread.isAlive() && midlet.display.getCurrent() == midlet.menu);
        }
        return midlet;
    }

    /** The device's key code for a game action (Canvas.UP, DOWN, FIRE). */
    static int key(int gameAction) {
        // Key codes differ by device, so the tests ask the canvas instead of using fixed numbers.
        return midlet.menu.getKeyCode(gameAction);
    }

    static void waitFor(BooleanSupplier condition) {
        // Polls every 50 ms for at most 10 000 ms, which is about 200 checks.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        // Fails the test if the condition still doesn't hold at the deadline.
        assertTrue(condition.getAsBoolean());
    }
}
