/*
 * Checks that the right soft key on the main menu ends the MIDlet, so the emulator's current
 * MIDlet stops being Digeebird.
 */
import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitSoftKeyEndsTheMidlet() {
        Digeebird midlet = Host.start();
        midlet.menu.keyPressed(midlet.rightKeyCode);
        Host.waitFor(() -> !(MIDletBridge.getCurrentMIDlet() instanceof Digeebird));
    }
}
