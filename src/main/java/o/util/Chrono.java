package o.util;

import o.time;

public class Chrono {

    private long start;
    private long end;

    public void start() {
        start = time.get();
    }

    public void end() {
        end = time.get();
    }

    /**
     * Milliseconds between the last start() and the last end().
     */
    public long duration() {
        return end - start;
    }
}
