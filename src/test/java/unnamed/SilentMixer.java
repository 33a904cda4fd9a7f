/*
 * Stands in as the JVM's only mixer: the Provider hands out a new SilentMixer for any requested
 * info, and the mixer gives a SilentLine for every line requested. A SilentLine keeps the format
 * it was opened with, counts the frames written to it and sleeps for their playing time, so a
 * writer is paced as by real hardware. Starting a line whose info names Clip adds one to the
 * static clipsStarted, which MusicTest reads. Mixer-level methods do nothing or report no lines,
 * controls or synchronization.
 */
package unnamed;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

/**
 * A sound card for the test JVM, which has none: Java Sound finds it through
 * META-INF/services; it plays nothing, in real time, and counts the clips started.
 */
public class SilentMixer implements Mixer {
    /**
     * Volatile so that a clip started on an audio thread is seen by the test thread reading the
     * count.
     */
    static volatile int clipsStarted;
    /**
     * Subclassed anonymously because Mixer.Info's constructor is protected.
     */
    private static final Mixer.Info INFO = new Mixer.Info("silent", "test", "plays nothing", "1") {
    };
    /**
     * Signed 16-bit little-endian PCM with rate, channel count and frame size left NOT_SPECIFIED,
     * so the advertised lines cover any such format.
     */
    private static final AudioFormat ANY = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED,
            AudioSystem.NOT_SPECIFIED, 16, AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED,
            AudioSystem.NOT_SPECIFIED, false);
    /**
     * Only source lines are offered: a streaming line and a clip.
     */
    private static final Line.Info[] LINES = {new DataLine.Info(SourceDataLine.class, ANY),
            new DataLine.Info(Clip.class, ANY)};

    public static final class Provider extends MixerProvider {
        public Mixer.Info[] getMixerInfo() {
            return new Mixer.Info[] {INFO};
        }

        public Mixer getMixer(Mixer.Info info) {
            // The info is ignored; each call gives a fresh mixer.
            return new SilentMixer();
        }
    }

    public Mixer.Info getMixerInfo() {
        return INFO;
    }

    public Line.Info[] getSourceLineInfo() {
        return LINES;
    }

    public Line.Info[] getTargetLineInfo() {
        return new Line.Info[0];
    }

    public Line.Info[] getSourceLineInfo(Line.Info info) {
        // A supported request is answered with the requested info itself.
        return isLineSupported(info) ? new Line.Info[] {info} : new Line.Info[0];
    }

    public Line.Info[] getTargetLineInfo(Line.Info info) {
        return new Line.Info[0];
    }

    public boolean isLineSupported(Line.Info info) {
        // Only the line class is compared, never the format.
        return info.getLineClass() == SourceDataLine.class || info.getLineClass() == Clip.class;
    }

    public Line getLine(Line.Info info) {
        // No support check is made here, so any info yields a SilentLine.
        return new SilentLine(info);
    }

    public int getMaxLines(Line.Info info) {
        // NOT_SPECIFIED tells Java Sound the number of lines has no limit.
        return AudioSystem.NOT_SPECIFIED;
    }

    public Line[] getSourceLines() {
        return new Line[0];
    }

    public Line[] getTargetLines() {
        return new Line[0];
    }

    public void synchronize(Line[] lines, boolean maintainSync) {
    }

    public void unsynchronize(Line[] lines) {
    }

    public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) {
        return false;
    }

    public Line.Info getLineInfo() {
        return new Line.Info(Mixer.class);
    }

    public void open() {
    }

    public void close() {
    }

    public boolean isOpen() {
        return true;
    }

    public Control[] getControls() {
        return new Control[0];
    }

    public boolean isControlSupported(Control.Type control) {
        return false;
    }

    public Control getControl(Control.Type control) {
        // isControlSupported is always false, so any control asked for anyway is refused with this
        // exception.
        throw new IllegalArgumentException("no controls");
    }

    public void addLineListener(LineListener listener) {
    }

    public void removeLineListener(LineListener listener) {
    }

    /** An output line or a clip that takes its samples at their own pace. */
    static final class SilentLine extends SilentMixer implements SourceDataLine, Clip {
        private final Line.Info info;
        /**
         * Used until an open call sets a format: 44.1 kHz, 16-bit stereo, 4 bytes a frame.
         */
        private AudioFormat format = new AudioFormat(44100, 16, 2, true, false);
        private volatile boolean open;
        private volatile boolean running;
        /**
         * Total frames written, reported as the line's position.
         */
        private long frames;

        SilentLine(Line.Info info) {
            this.info = info;
        }

        public Line.Info getLineInfo() {
            return info;
        }

        public void open(AudioFormat format, int bufferSize) {
            open(format);
        }

        public void open(AudioFormat format) {
            this.format = format;
            open = true;
        }

        public void open(AudioFormat format, byte[] data, int offset, int length) {
            // The clip data is dropped; only the format is kept, and the clip reports a length of
            // 0.
            open(format);
        }

        public void open(AudioInputStream stream) {
            open(stream.getFormat());
        }

        public void open() {
            open = true;
        }

        public void close() {
            open = false;
            running = false;
        }

        public boolean isOpen() {
            return open;
        }

        public int write(byte[] b, int off, int len) {
            // Both frame size and sample rate may be NOT_SPECIFIED (-1), so each is raised to at
            // least 1 to avoid dividing by zero or a negative number.
            int frameSize = Math.max(1, format.getFrameSize());
            frames += len / frameSize;
            // Sleeps for the playing time: in the default format, 4096 bytes are 1024 frames, and
            // 1000 * 4096 / 4 / 44100 gives 23 ms.
            Game.sleep((long) (1000L * len / frameSize / Math.max(1f, format.getSampleRate())));
            return len;
        }

        public void drain() {
        }

        public void flush() {
        }

        public void start() {
            running = true;
            // Only clips are counted; streaming lines start without counting.
            if (info.getLineClass() == Clip.class) {
                clipsStarted++;
            }
        }

        public void stop() {
            running = false;
        }

        public boolean isRunning() {
            return running;
        }

        public boolean isActive() {
            return running;
        }

        public AudioFormat getFormat() {
            return format;
        }

        public int getBufferSize() {
            // Buffer and free space are both a fixed 4096, so a writer always finds room.
            return 4096;
        }

        public int available() {
            return 4096;
        }

        public int getFramePosition() {
            return (int) frames;
        }

        public long getLongFramePosition() {
            return frames;
        }

        public long getMicrosecondPosition() {
            return 0;
        }

        public float getLevel() {
            return AudioSystem.NOT_SPECIFIED;
        }

        public int getFrameLength() {
            return 0;
        }

        public long getMicrosecondLength() {
            return 0;
        }

        public void setFramePosition(int frames) {
        }

        public void setMicrosecondPosition(long microseconds) {
        }

        public void setLoopPoints(int start, int end) {
        }

        public void loop(int count) {
            // The loop count is ignored; a loop counts as one clip start.
            start();
        }
    }
}
