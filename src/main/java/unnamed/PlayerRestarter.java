/*
 * Restarts a sound's player from time zero on a thread of its own; any failure is printed and
 * dropped.
 */
package unnamed;

final class PlayerRestarter extends Thread {
    private final BaseSound sound;

    PlayerRestarter(BaseSound sound) {
        this.sound = sound;
    }

    public final void run() {
        try {
            sound.player.stop();
            sound.player.setMediaTime(0);
            sound.player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
