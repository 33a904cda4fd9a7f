package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;

import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator's headless device, in this JVM, and presses its keys.
 * Each test class runs in a JVM of its own (see pom.xml), so each starts the game afresh.
 */
final class Game {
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
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320",
                "com.asao.smsgame.main.GameMIDlet"});
        waitFor(() -> GameCanvas2.screen instanceof SoundSettingsScreen);
    }

    /** Starts the game and goes on from the sound screen to the main menu. */
    static MainMenu startToMenu() throws IOException {
        start();
        press(FIRE);
        waitFor(() -> GameCanvas2.screen instanceof MainMenu);
        return (MainMenu) GameCanvas2.screen;
    }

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
            default:
                code = canvas.getKeyCode(Canvas.FIRE);
        }
        GameCanvas2.getInstance().keyPressed(code);
        GameCanvas2.getInstance().keyReleased(code);
        sleep(200);
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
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
