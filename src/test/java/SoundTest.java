/*
 * Plays tracks from the Sound list, screen 11, and checks the MIDlet's player, playIndex and
 * played marks. play() moves down to the track and presses the left soft key. It captures
 * System.out for that press only, so a test can check that the MIDlet printed no "play sound" line
 * while it built the player.
 */
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SoundTest {

    Digeebird midlet = Host.start();

    // Sound, down to the track, Play; gives what the MIDlet printed meanwhile
    private String play(int track) {
        midlet.showWindow(11);
        for (int i = 0; i < track; i++) {
            midlet.menu.keyPressed(Host.key(Canvas.DOWN));
        }
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on, so every print reaches the buffer before it is read.
        System.setOut(new PrintStream(printed, true));
        try {
            midlet.menu.keyPressed(midlet.leftKeyCode);
        } finally {
            // Restored in finally so that a failing press cannot leave System.out redirected for
            // later tests.
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    public void playMakesAPlayerForTheTrackAndAnotherTrackReplacesIt() {
        String printed = play(2);
        // The captured output is the failure message, so a failure shows what was printed.
        assertFalse(printed, printed.contains("play sound"));
        Player first = midlet.player;
        assertNotNull(first);
        assertEquals(2, midlet.playIndex);
        assertTrue(midlet.played[2]);

        // Playing track 0 after track 2 must build a new Player object rather than reuse the first
        // one.
        play(0); // the first track, after another one was the first to play
        assertNotNull(midlet.player);
        assertNotSame(first, midlet.player);
        assertTrue(midlet.played[0]);
    }

    @Test
    public void stopMusicDropsThePlayerAndClearsTheMark() {
        play(0);
        assertNotNull(midlet.player);
        midlet.stopMusic();
        assertNull(midlet.player);
        assertFalse(midlet.played[0]);
    }
}
