// Stand-in for RxFFmpeg (io.microshow.rxffmpeg.RxFFmpegProgress): one progress report of a run.
package io.microshow.rxffmpeg;

public class RxFFmpegProgress {
    /** Percent done, 0..100. */
    public final int progress;
    /** Milliseconds since the run started. */
    public final long progressTime;

    public RxFFmpegProgress(int progress, long progressTime) {
        this.progress = progress;
        this.progressTime = progressTime;
    }
}
