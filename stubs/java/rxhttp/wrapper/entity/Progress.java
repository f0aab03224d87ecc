// Stand-in for RxHttp's rxhttp.wrapper.entity.Progress (com.github.liujingxing.rxhttp): download progress in percent.
package rxhttp.wrapper.entity;

public class Progress {
    private final int progress;

    public Progress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
