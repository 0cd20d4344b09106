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
    public String[] lines = new String[] {null, null, null, null, null};
    public int scroll, lineCount, totalLines, visibleEnd;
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

        font.getHeight();
        
        boxX = 5;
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
        width = screenWidth;
        height = screenHeight;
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

        
        
        
        int y = 0;  
        y = startY;

        try {
            if (background == null) {
                g.setColor(0,0,0);
                g.fillRect(0, 0, width, height);
            } else {
                g.drawImage(background, 0, 0, 0x14); // set the background img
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
                for (; i < lineCount && y + lineHeight < this.height - 10; y += lineHeight, i++) {
                    
                    if(owner.screen==13){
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
                g.drawImage(upArrow, width / 2 - 6, this.height - 2, 0x24);
            }
            if (visibleEnd < lineCount && lineCount > 1) {
                g.drawImage(downArrow, width / 2 - 12, this.height - 2, 0x24);
            }
        } catch (Exception e) {
        }

    }

    public final void pointerPressed(int x, int y) {
        if (x >= screenWidth - owner.menu.softKeyWidth && y >= screenHeight - owner.menu.softKeyHeight) {
            keyPressed(-7);
        }
    }

    public final void removeCommand(Command c) {
        if (c == primaryCommand) {
            primaryCommand = null;
        } else if (c == secondaryCommand) {
            secondaryCommand = null;
        }
    }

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
        int l = 0;
        int p = 0;

        int maxLen = width - TextRenderer.stringWidth("M") - 30;

        scroll = 0;
        lineCount = 0;
        lines[lineCount] = "";

        // Nối chuỗi kết thúc
        s = s + " ";

        char[] ca = s.toCharArray();

        boolean replacedNBS = false;

        System.out.println("Message " + s);

        for (int j = 0; j < ca.length; j++) {
            l = l + TextRenderer.charWidth(ca[j]);
            System.out.println(ca[j]);
            if (ca[j] == (char) 13 || ca[j] == (char) 10 || ca[j] == 8233) {
                lines[lineCount] = lines[lineCount] + new String(ca, i, j - i);
                i = j + 1;
                lineCount++;
                growLines(lineCount);
                lines[lineCount] = "";
                l = 0;
                p = 0;
            } else if (ca[j] == (char) 32) {
                lines[lineCount] = lines[lineCount] + new String(ca, i, j - i) + " ";
                i = j + 1;
                p = TextRenderer.stringWidth(lines[lineCount]);
                l = 0;
                replacedNBS = true;
            } else if (l + p > maxLen) {
                if (replacedNBS) {
                    lineCount++;
                    growLines(lineCount);
                    lines[lineCount] = new String(ca, i, j - i);
                    i = j;
                    replacedNBS = false;
                } else {
                    lines[lineCount] = lines[lineCount] + new String(ca, i, j - i);
                    i = j;
                    lineCount++;
                    growLines(lineCount);
                    lines[lineCount] = "";
                }
                l = TextRenderer.charWidth(ca[j]);
                p = TextRenderer.stringWidth(lines[lineCount]);
            }
        }
        lineCount = lineCount + 1;
        growLines(lineCount);
        totalLines = lineCount;
    }

    // Increases the length of lines array
    private void growLines(int lineCount) {
        if (lineCount == lines.length) {
            String temp1[] = new String[lines.length + 5];
            System.arraycopy(lines, 0, temp1, 0, lines.length);
            lines = null;
            lines = temp1;
            System.gc();
        }
    }

    // Up and down scroll the text; the soft keys fire the commands
    public final void keyPressed(int keyCode) {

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

    public final void showNotify() {
        try {
            background = Image.createImage("/menuback.jpg");
            backImage = Image.createImage("/back.png");
        } catch (Exception e) {
        }
        repaint();
    }

    public final void hideNotify() {
        background = null;
        backImage = null;
        System.gc();
    }
   
}
