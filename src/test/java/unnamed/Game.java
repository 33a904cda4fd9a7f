package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;

import org.microemu.app.Headless;

import com.asao.smsgame.main.GameMIDlet;

/**
 * Starts the MIDlet in MicroEmulator's headless device, in this JVM, and presses its keys.
 * Each test class runs in a JVM of its own (see pom.xml), so each starts the game afresh.
 */
final class Game {
    /**
     * The same slot numbers as GameCanvas2.slotOf.
     */
    static final int UP = 12, DOWN = 13, LEFT = 14, RIGHT = 15, FIRE = 16, LEFT_SOFT = 17, RIGHT_SOFT = 18;
    static File inbox;
    static File outbox;

    private Game() {
    }

    /** Starts the MIDlet and waits for the sound screen that follows the splash. */
    static void start() throws IOException {
        File dir = Files.createTempDirectory("sms").toFile();
        inbox = new File(dir, "inbox.txt");
        outbox = new File(dir, "outbox.txt");
        System.setProperty("sms.inbox", inbox.getPath());
        System.setProperty("sms.outbox", outbox.getPath());
        // The 240×320 device size is what the tap coordinates and the ranking layout assume.
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320",
                "com.asao.smsgame.main.GameMIDlet"});
        waitFor(() -> GameCanvas2.screen instanceof SoundSettingsScreen);
    }

    /** Starts the game and cuts the splash short with a key. */
    static void startPastSplash() throws IOException {
        // Started before start(), which blocks until the sound screen shows.
        new Thread() {
            public void run() {
                waitFor(() -> GameMIDlet.display != null && GameMIDlet.display.getCurrent() instanceof SplashScreen);
                ((SplashScreen) GameMIDlet.display.getCurrent()).keyPressed(0);
            }
        }.start();
        start();
    }

    /** Starts the game and goes on from the sound screen to the main menu. */
    static MainMenu startToMenu() throws IOException {
        startPastSplash();
        press(FIRE);
        waitFor(() -> GameCanvas2.screen instanceof MainMenu);
        return (MainMenu) GameCanvas2.screen;
    }

    /**
     * Press then release, then 200 ms, which is five ticks, so the game thread handles the key.
     */
    static void press(int slot) {
        Canvas canvas = GameCanvas2.getInstance();
        int code;
        switch (slot) {
            case LEFT_SOFT:
                code = -6;
                break;
            case RIGHT_SOFT:
                code = -7;
                break;
            case UP:
                code = canvas.getKeyCode(Canvas.UP);
                break;
            case DOWN:
                code = canvas.getKeyCode(Canvas.DOWN);
                break;
            case LEFT:
                code = canvas.getKeyCode(Canvas.LEFT);
                break;
            case RIGHT:
                code = canvas.getKeyCode(Canvas.RIGHT);
                break;
            // Any other slot, digits included, presses FIRE.
            default:
                code = canvas.getKeyCode(Canvas.FIRE);
        }
        GameCanvas2.getInstance().keyPressed(code);
        GameCanvas2.getInstance().keyReleased(code);
        sleep(200);
    }

    /** Taps a row of the main menu: the first tap selects it, the second runs it. */
    static void tapRow(int row) {
        // With a height of 320, row 0 is tapped at y 152 and row 1 at y 177. x 120 is the middle
        // of the 240-wide device.
        int y = (GameCanvas2.canvasHeight >> 1) - 18 + row * 25 + 10;
        GameCanvas2.getInstance().pointerPressed(120, y);
        sleep(100);
    }

    /** The addresses the game asked the platform to open, as MicroEmulator reports them. */
    static final java.util.List<String> requests = new java.util.Vector<String>();

    static {
        // Collects the text of every message MicroEmulator reports, not only platform requests.
        org.microemu.app.ui.Message.addListener((level, title, text, throwable) -> requests.add(text));
    }

    /** From the menu's first row to level 1 in play, its rules message closed. */
    static PlayScreen playLevelOne() {
        press(FIRE);
        waitFor(() -> GameCanvas2.screen instanceof PlayScreen && GameCanvas2.dialog != null);
        PlayScreen play = (PlayScreen) GameCanvas2.screen;
        choose("Đồng ý");
        // State 2 is play under way.
        waitFor(() -> PlayScreen.getState(play) == 2);
        return play;
    }

    /**
     * Drops melons only where the figure is on its way to a column that lands, and far enough
     * from it that the drop cannot come a step late, until the stock is out or the level is over.
     * landing has a '1' for each column, 0 to 10, to drop in.
     */
    static void dropAimed(PlayScreen play, String landing) {
        PlayerSprite dropper = (PlayerSprite) field(play, "dropper");
        while ((Integer) field(play, "remaining") > 0 && PlayScreen.getState(play) == 2) {
            // The step is +1 for dropper state 2, -1 for state 1, and 0 otherwise. next is the
            // column the figure is heading for.
            int step = dropper.getState() == 2 ? 1 : dropper.getState() == 1 ? -1 : 0;
            int next = dropper.getSlot() + step;
            int way = Math.abs((Integer) field(dropper, "targetX") - (Integer) field(dropper, "posX"));
            // More than 8 pixels still to go and no cooldown, so the drop lands in next. With
            // "00000100000", drops fall only in column 5.
            if (step != 0 && way > 8 && (Integer) field(play, "cooldown") == 0 && landing.charAt(next) == '1') {
                press(FIRE);
            }
            sleep(5);
        }
    }

    /**
     * Waits for the level's end as it is shown: its banner over the field and the "Tiếp tục"
     * centre key. Returns the state, 3 won or 4 lost.
     */
    static int waitForEnd(PlayScreen play) {
        Object banner = field(play, "banner");
        waitFor(() -> {
            int state = PlayScreen.getState(play);
            return state >= 3 && (Boolean) field(banner, "visible") && play.centerCommand != null
                    && "Tiếp tục".equals(play.centerCommand.label)
                    && (state == 3 ? "He he, chúc mừng bạn!!!" : "Hic hic, bạn thua rồi!!!").equals(field(banner, "text"));
        });
        return PlayScreen.getState(play);
    }

    /** Appends a line to the SMS stand-in's inbox, as a message to the game. */
    static void receive(String text) throws IOException {
        // Appended as one UTF-8 line per message.
        java.io.Writer w = new java.io.OutputStreamWriter(new java.io.FileOutputStream(inbox, true), "UTF-8");
        w.write(text + "\n");
        w.close();
    }

    /** The lines the game sent through the SMS stand-in. */
    static java.util.List<String> sent() throws IOException {
        // Before the first send, the outbox file does not exist yet.
        return outbox.exists() ? Files.readAllLines(outbox.toPath()) : new java.util.ArrayList<String>();
    }

    /** Opens the dialog's first (left soft key) or second (right soft key) choice. */
    static void choose(String label) {
        // The left soft key is checked first; a label on neither key fails the test.
        BaseScreen dialog = GameCanvas2.dialog;
        if (dialog.leftCommand != null && label.equals(dialog.leftCommand.label)) {
            press(LEFT_SOFT);
        } else if (dialog.rightCommand != null && label.equals(dialog.rightCommand.label)) {
            press(RIGHT_SOFT);
        } else {
            throw new AssertionError("no choice " + label);
        }
    }

    static String dialogText() {
        return (String) field(GameCanvas2.dialog, "text");
    }

    /**
     * Walks up from the object's own class; the first field of that name wins.
     */
    static Object field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    static void waitFor(BooleanSupplier condition) {
        // 45 seconds. The failure names the screen and dialog shown at the time.
        long end = System.currentTimeMillis() + 45000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; screen " + GameCanvas2.screen + ", dialog " + GameCanvas2.dialog);
            }
            sleep(20);
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
