/*
 * Shows a two-phase splash: a centered logo on white, then after 1.5 seconds a full-screen front
 * image, then after 3 more seconds the owner's main menu. A worker thread, started on the first
 * showNotify, drives the timing and flips showFront, which paint reads.
 */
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
        // A Thread can be started only once. started is set only inside run, so isAlive also
        // covers the moment before run begins.
        if (!(started || thread.isAlive()))
        {
            thread.start();
        }
    }

    public final void run() {
        started = true;

        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
        }

        showFront = true; // show front image
        repaint();

        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
        }
        owner.showMainMenu();

    }

    public final void paint(Graphics g) {
        Digeebird.warmUp();
        Image image = null;
        try {
            if (showFront) {
                // Images are loaded again on every paint. If either load fails, the fallback text
                // is drawn instead.
                image = Image.createImage("/front.jpg");
                g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
            } else {
                g.setColor(0xffffff);
                // Fill and centering use the owner's fixed 240x320 size, not getWidth or
                // getHeight.
                g.fillRect(0, 0, owner.screenWidth, owner.screenHeight);
                image = Image.createImage("/logo.jpg");
                g.drawImage(image, owner.screenWidth / 2, owner.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
            }
        } 
        catch (IOException e) {
            // Không tải được hình ảnh của splash thì vẽ chữ thay thế
            g.drawString("This is splash Screen", 0, owner.screenHeight / 2, Graphics.TOP | Graphics.LEFT);
        }
    }
}
