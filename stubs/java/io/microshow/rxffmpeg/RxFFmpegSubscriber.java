// Stand-in for RxFFmpeg (io.microshow.rxffmpeg.RxFFmpegSubscriber): receives a run's progress, its end or its error.
package io.microshow.rxffmpeg;

import io.reactivex.subscribers.DisposableSubscriber;

public abstract class RxFFmpegSubscriber extends DisposableSubscriber<RxFFmpegProgress> {
    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onError(String message);

    /** For a cancelled run; runs here end only by finishing, failing or being disposed (which delivers nothing more). */
    public abstract void onCancel();

    @Override
    public void onNext(RxFFmpegProgress progress) {
        onProgress(progress.progress, progress.progressTime);
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    @Override
    public void onError(Throwable t) {
        onError(t.getMessage());
    }
}
