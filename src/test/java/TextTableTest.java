/*
 * Checks that a text table looks up keys whatever their case and reads UTF-8 text. An unknown key
 * or a missing resource file must give null.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class TextTableTest {

    @Test
    public void aKeyIsFoundWhateverItsCase() {
        TextTable table = new TextTable("/Game.txt");
        assertTrue(table.lookup("HELP").startsWith("Brikabrak Music plays music"));
        // Upper- and lower-case keys must return the same text.
        assertEquals(table.lookup("HELP"), table.lookup("help"));
    }

    @Test
    public void aFileInUtf8IsReadAsText() {
        assertEquals("Phát triển bởi Lê Hoàng Bảo", new TextTable("/Credits.txt").lookup("Credits"));
    }

    @Test
    public void anUnknownKeyOrAMissingFileGivesNull() {
        assertNull(new TextTable("/Game.txt").lookup("Credits"));
        // A missing resource gives null from lookup, not an exception.
        assertNull(new TextTable("/Missing.txt").lookup("Help"));
    }
}
