/*
 * Shows text word-wrapped inside a rounded box on a full-screen canvas, with scrolling and two
 * soft-key commands. setText splits a string into the lines array by measured width, and paint
 * draws lines from scroll down to the bottom margin, recording where it stopped. keyPressed moves
 * scroll by that record and forwards soft keys to the listener. showNotify loads the background
 * images and hideNotify drops them again.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextPanel extends Canvas {

    public int width; // Độ rộng hiển thị text mà ta cần
    public int height;
    public Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public String title;
    public String emptyText = "No Data ";
    public Command primaryCommand, secondaryCommand;
    public CommandListener listener;
    public Image background;
    public static Image upArrow, downArrow;
    public int padding = 6;
    
    public int boxX;
    public int boxY;
    public int boxWidth;
    public int boxHeight;
    public int arcWidth;
    public int arcHeight;
    public int startY;
    public int lineHeight;
    public Image backImage;
    public Digeebird owner;
    /**
     * Starts with five slots. growLines adds five more when the next index reaches the length, so
     * setText can always write lines[lineCount].
     */
    public String[] lines = new String[] {null, null, null, null, null};
    /**
     * scroll is the first line drawn, lineCount and totalLines hold the line count from setText,
     * and visibleEnd is one past the last line drawn by the latest paint.
     */
    public int scroll, lineCount, totalLines, visibleEnd;
    /**
     * Filled from the canvas at field initialization, then overwritten in the constructor with the
     * owner's fixed size.
     */
    public int screenHeight = getHeight();
    public int screenWidth = getWidth();

    // đọc trước hình ảnh

    static {
        try {
            upArrow = Image.createImage("/upArrow.png");
            downArrow = Image.createImage("/downArrow.png");
        } catch (IOException e) {
        }
    }

    public TextPanel(Digeebird owner) {
        // Initialize the scrollframe

        boxX = 5;
        // Box geometry is fixed for 240x320: the box spans y 70 to 290, and text starts at y 80
        // with 20 pixels per line.
        boxY = 70;
        boxWidth = 230;
        boxHeight = 220;
        arcWidth = 20;
        arcHeight = 20;
        startY = 80;
        lineHeight = 20;
        
        // Create the panel for the text frame
        
        this.owner = owner;
        title = "";
        width = screenWidth = this.owner.screenWidth;
        height = screenHeight = this.owner.screenHeight;
        this.owner.setupCanvas(this);
    }

     /* Cài đặt tiêu đề của màn hình.
     */

    public final void setTitle(String title) {
        this.title = title;
    }

    // Render the canvas

    public final void paint(Graphics g) {

        Digeebird.warmUp();

        
        
        
        int y = startY;

        try {
            if (background == null) {
                g.setColor(0,0,0);
                g.fillRect(0, 0, width, height);
            } else {
                g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT); // set the background img
            }
            
            // Board
            g.setColor(0,154,162);
            g.fillRoundRect(boxX, boxY, boxWidth, boxHeight, arcWidth, arcHeight);
            // draw title in screen (ta khong can)
            if (title != null) {
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                g.setColor(0, 0, 0);
            }

            g.setFont(font); // font viet

            // set menu color
            g.setColor(255, 255, 255);
            // setText always leaves at least one line, so this branch shows emptyText only before
            // the first setText.
            if (lineCount == 0) {
                TextRenderer.drawString(g, emptyText, (width - TextRenderer.stringWidth(emptyText)) / 2, y + padding / 2, Graphics.LEFT | Graphics.TOP);
            }
            // if there is only 1 line to be drawn
            else if (lineCount == 1) {
                TextRenderer.drawString(g, lines[0], (width - TextRenderer.stringWidth(lines[0])) / 2, y, Graphics.TOP | Graphics.HCENTER);
            }
            // There is more than 1 line then display it in a scrollpane
            else {
                g.setColor(255, 255, 255);

                int i = scroll;
                // Stops before a line's bottom reaches height-10. With height 320, y runs 80, 100
                // … 280, so at most 11 lines show at once.
                for (; i < lineCount && y + lineHeight < this.height - 10; y += lineHeight, i++) {
                    
                    // About lines are centered across the screen; other text is left-aligned 4
                    // pixels inside the box.
                    if(owner.screen==Digeebird.SHOW_ABOUT){
                        TextRenderer.drawString(g, lines[i], (screenWidth - TextRenderer.stringWidth(lines[i])) / 2, y, Graphics.LEFT | Graphics.TOP);
                        
                    }else{
                    TextRenderer.drawString(g, lines[i], boxX + 4, y, Graphics.LEFT | Graphics.TOP);
                    }
                }
                visibleEnd = i;
            }

            g.setColor(0, 0, 0);
           
            //draw back button
             if(secondaryCommand!=null&&secondaryCommand.getLabel().toUpperCase().equals("BACK")){
                if(backImage!=null)
                     g.drawImage(backImage,owner.screenWidth,owner.screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
                 
             }

            // draw the tipping arrows
            if (scroll > 0 && lineCount > 1) {
                g.drawImage(upArrow, width / 2 - 6, this.height - 2, Graphics.BOTTOM | Graphics.LEFT);
            }
            if (visibleEnd < lineCount && lineCount > 1) {
                g.drawImage(downArrow, width / 2 - 12, this.height - 2, Graphics.BOTTOM | Graphics.LEFT);
            }
        } catch (Exception e) {
        }

    }

    public final void pointerPressed(int x, int y) {
        // A tap in the bottom-right rectangle, sized from the menu's soft-key width and height,
        // acts like the right soft key and fires the secondary command.
        if (x >= screenWidth - owner.menu.softKeyWidth && y >= screenHeight - owner.menu.softKeyHeight) {
            keyPressed(owner.rightKeyCode);
        }
    }

    /**
     * Clears a slot only when c is the very command held there.
     */
    public final void removeCommand(Command c) {
        if (c == primaryCommand) {
            primaryCommand = null;
        } else if (c == secondaryCommand) {
            secondaryCommand = null;
        }
    }

    /**
     * BACK, CANCEL and EXIT types go to the right-key slot and the rest to the left-key slot;
     * adding one replaces the command already in that slot.
     */
    public final void addCommand(Command c) {
        int type = c.getCommandType();
        if (type == Command.BACK || type == Command.CANCEL || type == Command.EXIT) {
            secondaryCommand = c;
        } else {
            primaryCommand = c;
        }
    }

    public final void setCommandListener(CommandListener l) {
        listener = l;
    }

    /*
     * Dùng để tạo ra String trong mảng
     */
    public final void setText(String s) {

        // Khoi tao bien
        int i = 0;
        int wordWidth = 0;
        int lineWidth = 0;

        // Wrap limit in pixels: the panel width minus the width of one "M" minus 30, all measured
        // with TextRenderer.
        int maxLen = width - TextRenderer.stringWidth("M") - 30;

        scroll = 0;
        lineCount = 0;
        lines[lineCount] = "";

        // Nối chuỗi kết thúc
        s = s + " ";

        char[] ca = s.toCharArray();

        boolean lineHasSpace = false;

        System.out.println("Message " + s);

        // i marks the start of characters not yet copied into a line, wordWidth is their width,
        // and lineWidth is the width already committed to the current line.
        for (int j = 0; j < ca.length; j++) {
            wordWidth = wordWidth + TextRenderer.charWidth(ca[j]);
            System.out.println(ca[j]);
            // CR, LF and U+2029 each end a line. A CR followed by LF counts as two breaks, giving
            // an empty line.
            if (ca[j] == '\r' || ca[j] == '\n' || ca[j] == '\u2029') {
                lines[lineCount] = lines[lineCount] + new String(ca, i, j - i);
                i = j + 1;
                lineCount++;
                growLines(lineCount);
                lines[lineCount] = "";
                wordWidth = 0;
                lineWidth = 0;
            } else if (ca[j] == ' ') {
                lines[lineCount] = lines[lineCount] + new String(ca, i, j - i) + " ";
                i = j + 1;
                lineWidth = TextRenderer.stringWidth(lines[lineCount]);
                wordWidth = 0;
                lineHasSpace = true;
            } else if (wordWidth + lineWidth > maxLen) {
                if (lineHasSpace) {
                    lineCount++;
                    growLines(lineCount);
                    lines[lineCount] = new String(ca, i, j - i);
                    i = j;
                    lineHasSpace = false;
                } else {
                    lines[lineCount] = lines[lineCount] + new String(ca, i, j - i);
                    i = j;
                    lineCount++;
                    growLines(lineCount);
                    lines[lineCount] = "";
                }
                // i is now j, so ca[j] has not been copied yet and its width starts the new word.
                wordWidth = TextRenderer.charWidth(ca[j]);
                lineWidth = TextRenderer.stringWidth(lines[lineCount]);
            }
        }
        // Turns the last index into a count, so a text with no breaks gives one line.
        lineCount = lineCount + 1;
        growLines(lineCount);
        totalLines = lineCount;
    }

    // Increases the length of lines array
    private void growLines(int lineCount) {
        // Callers raise lineCount by one before each call, so checking equality is enough to grow
        // in time.
        if (lineCount == lines.length) {
            String[] grown = new String[lines.length + 5];
            System.arraycopy(lines, 0, grown, 0, lines.length);
            lines = grown;
            System.gc();
        }
    }

    // Up and down scroll the text; the soft keys fire the commands
    public final void keyPressed(int keyCode) {

        // DOWN advances only while lines remain past visibleEnd, a value from the last paint; the
        // repaint at the end refreshes it. UP stops at 0.
        if (getGameAction(keyCode) == Canvas.DOWN) {

            if (totalLines > visibleEnd) {
                scroll++;
            }
        } else if (getGameAction(keyCode) == Canvas.UP) {
            if (scroll > 0) {
                scroll--;
            }
        } else if (keyCode == owner.leftKeyCode) {
            if (primaryCommand != null && listener != null) {
                listener.commandAction(primaryCommand, this);
            }
        } else if (keyCode == owner.rightKeyCode) {

            if (secondaryCommand != null && listener != null) {
                listener.commandAction(secondaryCommand, this);
            }
        }
        repaint();
    }

    /**
     * Images are loaded each time the panel is shown. If the background fails to load, paint falls
     * back to a black fill.
     */
    public final void showNotify() {
        try {
            background = Image.createImage("/menuback.jpg");
            backImage = Image.createImage("/back.png");
        } catch (Exception e) {
        }
        repaint();
    }

    /**
     * Dropping the images while hidden frees memory until the next showNotify reloads them.
     */
    public final void hideNotify() {
        background = null;
        backImage = null;
        System.gc();
    }
   
}
