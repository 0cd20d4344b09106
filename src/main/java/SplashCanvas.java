import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas implements Runnable {

    private Digeebird owner;
    public boolean showFront;
    public Thread thread = new Thread(this); // run thread
    public boolean started = false;

    public SplashCanvas(Digeebird owner) {
        this.owner = owner;
        owner.setupCanvas(this);
        System.out.println("width : " + this.getWidth() + " " + this.getHeight());
    }

    public final void showNotify() {
        if (!(started || thread.isAlive()))
        {
            thread.start();
        }
    }

    public final void run() {
        started = true;

        try {
            thread.sleep(1500);
        } catch (InterruptedException e) {
        }

        showFront = true; // show front image
        repaint();

        try {
            thread.sleep(3000);
        } catch (InterruptedException e) {
        }
        owner.showMainMenu();

    }

    public final void paint(Graphics g) {
        Digeebird.warmUp();
        Image logo = null;
        try {
            if (showFront) {
                logo = Image.createImage("/front.jpg");
                g.drawImage(logo, 0, 0, 0x14);
            } else {
                g.setColor(0xffffff);
                g.fillRect(0, 0, owner.screenWidth, owner.screenHeight);
                logo = Image.createImage("/logo.jpg");
                g.drawImage(logo, owner.screenWidth / 2, owner.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
            }
        } 
        catch (IOException e) {
            // Không tải được hình ảnh của splash thì vẽ chữ thay thế
            g.drawString("This is splash Screen", 0, owner.screenHeight / 2, Graphics.TOP | Graphics.LEFT);
        }
    }
}
