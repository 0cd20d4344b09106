/*
 * Draws a full-screen list of strings under a title, with up to two soft keys, and turns key
 * presses and taps into CommandListener calls much as an LCDUI List would. Items live in a Vector,
 * and itemCount mirrors its size after each change. The list methods and the arrow keys keep
 * selectedIndex inside the items. addCommand puts each command in a left or right slot by its
 * type; paint draws both slots, and keyPressed fires them. pointerPressed turns taps on the soft
 * key boxes into the owner's soft key codes, and the owner also supplies the screen size.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public final class MenuList extends Canvas {

    public String title;
    public CommandListener listener;
    /**
     * Updated after every append and delete, so readers get the size without touching the Vector.
     */
    public int itemCount;
    public int selectedIndex;
    public int softKeyWidth = 60;
    public int softKeyHeight = 24;
    private Digeebird owner;
    private Vector items = new Vector();
    /**
     * One slot per side, so adding a second command of the same kind replaces the first.
     */
    private Command primaryCommand, secondaryCommand;
    private Image selection;
    private int top = 40; // y of the first item
    private int rowHeight = 24;

    public MenuList(String title, Digeebird owner) {
        this.title = title;
        this.owner = owner;
        owner.setupCanvas(this);
        try {
            // Any failure leaves selection null, and paint then draws a filled bar instead.
            selection = Image.createImage("/selection.png");
        } catch (Exception e) {
        }
    }

    public final void append(String item) {
        items.addElement(item);
        itemCount = items.size();
    }

    public final void delete(int index) {
        items.removeElementAt(index);
        itemCount = items.size();
        // Deleting the selected last item moves the selection up: with 30 items and 29 selected,
        // delete(29) leaves itemCount 29, so the selection becomes 28. The > 0 test holds it at 0
        // when the only item goes.
        if (selectedIndex >= itemCount && selectedIndex > 0) {
            selectedIndex--;
        }
    }

    public final void deleteAll() {
        items.removeAllElements();
        itemCount = 0;
        selectedIndex = 0;
    }

    public final void removeCommand(Command c) {
        // Only the exact command object in a slot is cleared; any other command is ignored.
        if (c == primaryCommand) {
            primaryCommand = null;
        } else if (c == secondaryCommand) {
            secondaryCommand = null;
        }
    }

    public final void addCommand(Command c) {
        int type = c.getCommandType();
        // Back, cancel and exit commands take the right soft key; every other type takes the left.
        if (type == Command.BACK || type == Command.CANCEL || type == Command.EXIT) {
            secondaryCommand = c;
        } else {
            primaryCommand = c;
        }
    }

    // Render the title, the items and the soft keys
    public final void paint(Graphics g) {
        int width = owner.screenWidth;
        int height = owner.screenHeight;
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, width, height);

        g.setColor(255, 255, 255);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        g.drawString(title, width / 2, top / 2, Graphics.HCENTER | Graphics.BASELINE);

        // scroll so that the selected item stays on screen
        int rows = (height - softKeyHeight - top) / rowHeight;
        // With a 320-pixel screen, rows = (320 - 24 - 40) / 24 = 10; selecting 15 gives first = 6,
        // so rows 6 to 15 show with the selection at the bottom, and any index below 10 keeps
        // first at 0.
        int first = Math.max(0, selectedIndex - rows + 1);
        for (int i = first; i < itemCount && i < first + rows; i++) {
            int y = top + (i - first) * rowHeight;
            if (i == selectedIndex) {
                if (selection != null) {
                    g.drawImage(selection, width / 2, y, Graphics.HCENTER | Graphics.TOP);
                } else {
                    g.setColor(0, 154, 162);
                    g.fillRect(0, y, width, rowHeight);
                }
            }
            g.setColor(255, 255, 255);
            // TextRenderer sets its own small font, replacing the bold title font for every row.
            TextRenderer.drawString(g, (String) items.elementAt(i), width / 2, y + 4, Graphics.HCENTER | Graphics.TOP);
        }

        // The left box starts at x 0 and the right one ends at the screen edge; pointerPressed
        // tests the same bounds.
        drawSoftKey(g, primaryCommand, 0, height);
        drawSoftKey(g, secondaryCommand, width - softKeyWidth, height);
    }

    private void drawSoftKey(Graphics g, Command c, int x, int height) {
        // An empty slot draws nothing, leaving the black background.
        if (c != null) {
            g.setColor(0, 154, 162);
            g.fillRect(x, height - softKeyHeight, softKeyWidth, softKeyHeight);
            g.setColor(255, 255, 255);
            TextRenderer.drawString(g, c.getLabel(), x + softKeyWidth / 2, height - softKeyHeight + 4, Graphics.HCENTER | Graphics.TOP);
        }
    }

    // Up and down move the selection; fire and the soft keys hand the commands on
    public final void keyPressed(int keyCode) {
        // Soft key codes are checked before game actions, so they win if a device also maps them
        // to one.
        if (keyCode == owner.leftKeyCode) {
            if (primaryCommand != null && listener != null) {
                listener.commandAction(primaryCommand, this);
            }
        } else if (keyCode == owner.rightKeyCode) {
            if (secondaryCommand != null && listener != null) {
                listener.commandAction(secondaryCommand, this);
            }
        } else if (getGameAction(keyCode) == Canvas.UP) {
            if (selectedIndex > 0) {
                selectedIndex--;
            }
        } else if (getGameAction(keyCode) == Canvas.DOWN) {
            if (selectedIndex < itemCount - 1) {
                selectedIndex++;
            }
        } else if (getGameAction(keyCode) == Canvas.FIRE && listener != null) {
            // Fire sends the standard List.SELECT_COMMAND, so a listener can treat this canvas
            // like a List.
            listener.commandAction(List.SELECT_COMMAND, this);
        }
        // Repaints after every key, including keys that changed nothing.
        repaint();
    }

    public final void pointerPressed(int x, int y) {
        // Only the bottom strip reacts; taps on the items or between the two boxes are ignored.
        if (y >= owner.screenHeight - softKeyHeight) {
            if (x < softKeyWidth) {
                // Going through keyPressed gives taps the same listener call and repaint as the
                // keys.
                keyPressed(owner.leftKeyCode);
            } else if (x >= owner.screenWidth - softKeyWidth) {
                keyPressed(owner.rightKeyCode);
            }
        }
    }
}
