/*
 * Runs a small music-player application with a splash screen, a main menu, a scrollable list of
 * music items, and Help and About text screens. Each screen has a numeric window id. commandAction
 * derives the next id from the current screen field and the selected menu index. showWindow then
 * builds and displays the matching screen, or, for ids 110 to 140, toggles playback. One Player
 * field is shared: playTrack creates and starts it from a resource, stopMusic releases it, and
 * isPlaying reads its state, while the played array, sized to the menu whenever a menu is shown,
 * marks which item is playing.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.midlet.MIDlet;

public class Digeebird extends MIDlet implements CommandListener {

    /**
     * Order matters here. display must be set before showWindow(SHOW_SPLASH) uses it, and the menu
     * and text panel are created after the splash is shown, so they must exist before the splash
     * thread calls showMainMenu. Both the menu and the text panel send their commands back to
     * commandAction through their listener fields.
     */
    public Digeebird() {
        display = Display.getDisplay(this);
        splashCanvas = new SplashCanvas(this);
        showWindow(SHOW_SPLASH);

        menu = new MenuList("Menu", this);
        menu.listener = this;
        // Load game data
        helpText = new TextTable("/Game.txt");
        textPanel = new TextPanel(this);
        textPanel.listener = this;
    }

    // window ids:
    // selecting item n on window w opens window w * 10 + n
    // "Back" returns to window w / 10
    // 13 = about
    // 14 = exit
    // 110..140 = play or stop track (id - 110)
    public static final int SHOW_SPLASH = 0;
    public static final int SHOW_MENU = 1;
    public static final int SHOW_HELP = 12;
    public static final int SHOW_ABOUT = 13;
    public static final int EXIT = 14;
    public Display display;
    public SplashCanvas splashCanvas;
    public MenuList menu;
    public TextTable helpText;
    public TextPanel textPanel = null;
    /**
     * Id of the window currently shown. commandAction multiplies or divides it by 10 to get the
     * next window, and starting or stopping a track leaves it at 11.
     */
    public int screen;
    /**
     * Normally a top-level selection is shifted by one, so index 0 (Sound) on window 1 opens 11.
     * Setting this true drops that shift.
     */
    public boolean autoAdvance = false;
    public short flag = 0;
    /**
     * When set, Back puts screen back to 11 without changing the display, then clears this flag.
     */
    public boolean fromGame = false;
    /**
     * Resource names indexed by track id, which is the selected music-list index. Every entry
     * names the same file.
     */
    public String[] tracks = {
        "Brikabrak.mp3",
        "Brikabrak.mp3",
        "Brikabrak.mp3",
        "Brikabrak.mp3",
        "Brikabrak.mp3",
        "Brikabrak.mp3",
        "Brikabrak.mp3",
        "Brikabrak.mp3",
    "Brikabrak.mp3",
    "Brikabrak.mp3",
    "Brikabrak.mp3",
    "Brikabrak.mp3",
    "Brikabrak.mp3",
    "Brikabrak.mp3",
    "Brikabrak.mp3",
    "Brikabrak.mp3",
    "Brikabrak.mp3",
    "Brikabrak.mp3",
    "Brikabrak.mp3",
    "Brikabrak.mp3",
    "Brikabrak.mp3",
    "Brikabrak.mp3",
    "Brikabrak.mp3",
    "Brikabrak.mp3",
    "Brikabrak.mp3",
    "Brikabrak.mp3",
    "Brikabrak.mp3",
    "Brikabrak.mp3",
    "Brikabrak.mp3",
    "Brikabrak.mp3"
        
    };
    /**
     * Shared by playTrack, stopMusic, isPlaying and isTrackPlayed. It is null whenever no track is
     * loaded.
     */
    public Player player;
    public Command okCommand = new Command("Ok", Command.OK, 2);
    public Command backCommand = new Command("Back", Command.CANCEL, 1);
    public Command exitCommand = new Command("Exit", Command.CANCEL, 2);
    public Command selectCommand = new Command("Select", Command.OK, 1);
    public Command playCommand = new Command("Play", Command.OK, 1);
    public int screenWidth;
    public int screenHeight;
    public int leftKeyCode;
    public int rightKeyCode;
    /**
     * Number of music items makeMenu appends. Their track ids run from 0 to musicCount-1, and
     * showWindow handles ids 110 to 140.
     */
    public int musicCount = 30;
    /**
     * Highlight restored when window 1 is shown. The music list and playback set it to 0, Help to
     * 1 and About to 2, so returning selects the item that was left.
     */
    public int mainMenuItem = 0;
    /**
     * One flag per item of the current menu, reallocated by showWindow. playTrack clears every
     * flag and then sets the one for the started track.
     */
    public boolean[] played;
    public VolumeControl volume;
    /**
     * Track the current player was created from. playTrack keeps the player when asked for this
     * same id.
     */
    public int loadedTrack;
    public int playIndex;

    /**
     * Fixes the layout at 240x320 and sets the soft-key codes whatever the device reports.
     * SplashCanvas and TextPanel draw with these sizes, and TextPanel compares raw key codes with
     * leftKeyCode and rightKeyCode to fire its primary and secondary commands.
     */
    public void setupCanvas(Canvas canvas) {
        canvas.setFullScreenMode(true);
        screenWidth = 240;
        screenHeight = 320;

        leftKeyCode = -6;
        rightKeyCode = -7;

    }

    public void showMainMenu() {
        showWindow(SHOW_MENU);
    }

    /**
     * Rebuilds the shared menu list for window 1 (four items with Exit and Select) or window 11
     * (music items with Back and Play); other ids leave it unchanged. The command swap matters
     * because commandAction treats Select and Play alike, but Exit quits while Back goes up one
     * level.
     */
    public final void makeMenu(int id) {
        System.out.println("Make menu : " + id);
        int i, j;
        switch (id) {
            case SHOW_MENU:
                menu.deleteAll();
                menu.title = "Brikabrak Music";
                menu.append("Sound");
                menu.append("Help");
                menu.append("About");
                menu.append("Exit");
                menu.removeCommand(backCommand);
                menu.addCommand(exitCommand);
                menu.addCommand(selectCommand);
                break;
            case 11:
                mainMenuItem = 0;

                // clear the previous items
                i = menu.itemCount;
                for (j = 0; j < i; j++) {
                    menu.delete(0);
                }
                menu.title = "Brikabrak Music";
                i = 1;
                // An exception while appending ends the list early instead of failing the whole
                // rebuild.
                try {
                    while (i <= musicCount) {
                        menu.append("Music" + i);
                        i++;
                    }
                } catch (Exception e) {
                }
                menu.removeCommand(exitCommand);
                menu.removeCommand(selectCommand);
                menu.addCommand(backCommand);
                menu.addCommand(playCommand);
                break;
            case SHOW_HELP:
                break;
            case SHOW_ABOUT:
                break;
            case 110:
                break;
            case 111:
                break;
            case EXIT:
                break;
        }
    }

    /**
     * Ids 1 and 11 share the menu list, 12 and 13 share the text panel, and 14 quits. Ids 110 to
     * 140 toggle track id-110 and leave screen unchanged.
     */
    public void showWindow(int id) {
        System.out.println("ShowWindow : " + id);
        switch (id) {
            case SHOW_SPLASH:

                display.setCurrent(splashCanvas);
                screen = SHOW_SPLASH; // luu tru lai man hinh
                break;
            case SHOW_MENU: // menu play
            case 11: // Menu music option

                makeMenu(id);
                // Window 1 restores the remembered highlight. Window 11 falls through to the last
                // branch and starts at item 0.
                if (id == SHOW_MENU) {

                    display.setCurrent(menu);
                    menu.selectedIndex = mainMenuItem;
                } else if (id == SHOW_ABOUT || id / 100 != 0) {
                    display.setCurrent(menu);
                } else {
                    display.setCurrent(menu);
                    menu.selectedIndex = 0;
                }


                // Reallocated on every menu display, so flags from the previous menu are dropped.
                played = new boolean[menu.itemCount];
                screen = id;
                if (screen == SHOW_ABOUT) {
                    screen = SHOW_MENU;
                }
                break;

            case SHOW_HELP:
                mainMenuItem = 1;
                textPanel.title = "Help";
                // lookup returns null when the table has no help entry.
                textPanel.setText(helpText.lookup("Help"));
                textPanel.addCommand(backCommand);
                display.setCurrent(textPanel);
                screen = SHOW_HELP;
                break;
            case SHOW_ABOUT:
                mainMenuItem = 2;
                textPanel.title = "About";
                // setText breaks lines at each U+2029, so this text becomes six lines. They are
                // drawn centered because screen is SHOW_ABOUT by the time paint runs.
                textPanel.setText("Phat trien boi:\u2029Le Hoang Bao\u2029Ten ung dung:\u2029Brikabrak Music\u2029Phien ban:\u20291.0");
                textPanel.addCommand(backCommand);
                display.setCurrent(textPanel);
                screen = SHOW_ABOUT;
                break;
            case EXIT:
                notifyDestroyed();
                break;
            case 110:
            case 111:
            case 112:
            case 113:
            case 114:
            case 115:
            case 116:
            case 117:
            case 118:
            case 119:
            case 120:
            case 121:
            case 122:
            case 123:
            case 124:
            case 125:
            case 126:
            case 127:
            case 128:
            case 129:
            case 130:
            case 131:
            case 132:
            case 133:
            case 134:
            case 135:
            case 136:
            case 137:
            case 138:
            case 139:
            case 140:
                // Example: on window 11, selecting the fifth item gives 11*10+4 = 114, so trackId
                // is 4. If any track is already playing, the selection stops it instead of
                // starting the chosen one, so a second press acts as stop.
                mainMenuItem = 0;
                warmUp();
                int trackId = id - 110;
                if (isPlaying()) {
                    stopMusic();
                } else {
                    playTrack(trackId);
                }
                break;
        }
    }

    public void startApp() {
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        try {
            Thread.sleep(50);
        } catch (Exception e) {
        }

        notifyDestroyed();
    }

    /**
     * Select, the list's implicit select and Play all open window screen*10+selection; Back and Ok
     * go to screen/10; Exit ends the application. Example: on the main menu (screen 1), About at
     * index 2 becomes selection 3 and opens window 13.
     */
    public void commandAction(Command cmd, Displayable d) {
        if (cmd == List.SELECT_COMMAND || cmd == selectCommand || cmd == playCommand) {
            int selection;
            if (screen / 10 == 0) // top level window
            {
                selection = menu.selectedIndex;
                if (!autoAdvance) {
                    ++selection;
                }
            } else if (screen / 100 == 0) {
                selection = menu.selectedIndex;
            } else {
                selection = menu.selectedIndex;
            }
            showWindow(screen * 10 + selection);
        } else if (cmd == backCommand || cmd == okCommand) {
            if (fromGame) {
                screen = 11;
                fromGame = false;
            } else {
                // From the music list (11), Help (12) or About (13), this returns to window 1.
                showWindow(screen / 10);
            }
        } else if (cmd == exitCommand) {
            destroyApp(true);
        }
    }

    public static void warmUp() {
    }

    /**
     * Releases the player and drops the reference so the next playTrack builds a new one. Each
     * failure is ignored, and the flag update has its own try in case played is unallocated or
     * playIndex is out of range.
     */
    public void stopMusic() {
        try {
            if (player != null) {
                player.deallocate();
                player.stop();
                player.close();
                player = null;
                System.gc();

            }
        } catch (Exception e) {
        }
        try {
            played[playIndex] = false;
        } catch (Exception e) {
        }
    }

    /**
     * A null player throws inside the try and yields false, so no separate null check is needed.
     */
    public boolean isPlaying() {
        try {
            int state = player.getState();
            if (!(state == Player.STARTED)) {
                return false;
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * First refreshes the current track's flag from the player state, then answers for trackId.
     * The final read sits outside the try, so an out-of-range trackId is not caught here.
     */
    public boolean isTrackPlayed(int trackId) {
        try {
            if (player.getState() == Player.STARTED) {
                played[playIndex] = true;
            } else {
                played[playIndex] = false;
            }
        } catch (Exception e) {
        }
        return played[trackId];
    }

    /**
     * Clears all flags and releases the player if it holds a different track. When no player
     * remains, it creates, realizes and prefetches one from the resource. Unless the player is
     * already started, it sets volume to 100, starts it and marks the track. Any failure is only
     * printed.
     */
    public void playTrack(int id) {
        System.out.println("play " + id);
        for (int j = 0; j < played.length; j++) {
            played[j] = false;
        }
        playIndex = id;
        try {
            if (id != loadedTrack && player != null) {
                player.deallocate();
                player.stop();
                player.close();
                player = null;
                System.gc();
            }
            if (player == null) {
                player = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/" + tracks[id])), "audio/mpeg");
                loadedTrack = id;
                player.realize();
                player.prefetch();
            }
            int state = player.getState();
            if (state != Player.STARTED) {
                if (player == null) {
                    player = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/" + tracks[id])), "audio/mpeg");
                }
                volume = (VolumeControl) player.getControl("VolumeControl");
                if (volume != null) {
                    volume.setLevel(100);
                }
                player.start();
                played[playIndex] = true;
            }
        } catch (Exception e) {
            System.out.println("play sound " + e);
        }
    }
}
