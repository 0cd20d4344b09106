import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/** Starts Digeebird once per test JVM in MicroEmulator's headless host, the way a phone starts it. */
public class Host {

    static Digeebird midlet;
    static Displayable firstScreen; // what was current right after the start

    static Digeebird start() {
        if (midlet == null) {
            Headless.main(new String[] {"--usesystemclassloader", "Digeebird"});
            midlet = (Digeebird) MIDletBridge.getCurrentMIDlet();
            firstScreen = midlet.display.getCurrent();
            waitFor(() -> midlet.display.getCurrent() == midlet.menu);
        }
        return midlet;
    }

    /** The device's key code for a game action (Canvas.UP, DOWN, FIRE). */
    static int key(int gameAction) {
        return midlet.menu.getKeyCode(gameAction);
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
