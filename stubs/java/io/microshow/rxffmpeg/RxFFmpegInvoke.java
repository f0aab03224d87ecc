// Stand-in for RxFFmpeg (io.microshow.rxffmpeg.RxFFmpegInvoke): runs no codec. A command's input file (after -i) is copied
// to its output path (the last argument) on an IO thread, with progress reported on the main thread.
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final Scheduler MAIN = Schedulers.from(MAIN_HANDLER::post);

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        return Flowable.<RxFFmpegProgress>create(emitter -> {
            String input = null;
            for (int i = 0; i + 1 < command.length; i++) if ("-i".equals(command[i])) input = command[i + 1];
            if (input == null) throw new FileNotFoundException("no input file (-i) in the command");
            // Only the -i path and the last argument are read here, and codec, filter and other
            // options are ignored, whereas RxFFmpeg hands the whole command to FFmpeg; the output
            // is a byte copy of the input.
            File src = new File(input), dst = new File(command[command.length - 1]);
            long start = SystemClock.uptimeMillis(), total = src.length(), done = 0;
            int reported = -1;
            if (!src.getCanonicalPath().equals(dst.getCanonicalPath())) {
                try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
                    byte[] buffer = new byte[64 * 1024];
                    int n;
                    while ((n = in.read(buffer)) > 0 && !emitter.isCancelled()) {
                        out.write(buffer, 0, n);
                        done += n;
                        int percent = (int) (done * 100 / total);
                        if (percent != reported) emitter.onNext(new RxFFmpegProgress(reported = percent, SystemClock.uptimeMillis() - start));
                    }
                }
            }
            if (reported != 100) emitter.onNext(new RxFFmpegProgress(100, SystemClock.uptimeMillis() - start));
            emitter.onComplete();
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io()).observeOn(MAIN);
    }
}
