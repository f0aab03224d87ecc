/*
 * Shows a non-cancelable update dialog built from a VersionDTO and downloads the new APK with
 * RxHttp. show() inflates the layout, and bindViews sizes it and picks the buttons: type 1 gets
 * the optional pair (later and now), and every other type gets only the force button. Both update
 * buttons call downloadApk, which saves into the external cache directory and reports progress to
 * the views. When the download finishes, onDownloadComplete stores apkPath and reveals the install
 * button, whose click installs from that path.
 */
package com.fenrofen.becheery.ui.dialog;

import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.DeviceUtils;
import com.miverio.tools.utils.ScreenUtils;
import com.kongzue.dialog.v3.CustomDialog;
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.VersionDTO;

import common.widget.toast.ToastUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;

import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.param.RxHttp;

public class VersionPop {

    private AppCompatActivity context;
    private ImageView imgTop;
    private TextView tvContent;
    private LinearLayout llNormalUpdate;
    private BLTextView tvTomorrowUpdate;
    private BLTextView tvNowUpdate;
    private BLTextView tvForceUpdate;
    private BLTextView tvReadyInstall;
    private LinearLayout llProgressBar;
    private ProgressBar pbDownload;
    private TextView tvPercent;
    private VersionDTO versionDTO;

    /**
     * Set only by onDownloadComplete, so it stays null until a download finishes and the install
     * click does nothing before then.
     */
    private String apkPath;

    /**
     * downloadApk passes AndroidSchedulers.mainThread() alongside this callback, so it may touch
     * views; one value drives both label and bar, e.g. 42 gives 已下载42% and bar position 42.
     */
    private void updateDownloadProgress(final Progress progress) throws Throwable {
        tvPercent.setText("已下载" + progress.getProgress() + "%");
        pbDownload.setProgress(progress.getProgress());
    }

    /**
     * Runs on subscribe, before any data arrives: hiding every button means neither update button
     * can start a second download while this one runs.
     */
    private void showDownloadStarted(final Disposable subscription) throws Throwable {
        llProgressBar.setVisibility(View.VISIBLE);
        tvReadyInstall.setVisibility(View.GONE);
        llNormalUpdate.setVisibility(View.GONE);
        tvForceUpdate.setVisibility(View.GONE);
    }

    private void downloadApk() {
        // The target is the cache dir plus a file name, e.g. version 2.1 gives
        // <cache>/Becheery_v2.1.apk; getName keeps only the last path segment of that name.
        String SD = context.getExternalCacheDir() + "/";
        final String PATH = SD + new File("Becheery_v" + versionDTO.getVersion() + ".apk").getName();
        // Success hands the saved path to onDownloadComplete; any failure goes to
        // VersionPopErrorToast.INSTANCE, which toasts the error message.
        RxHttp.get(versionDTO.getUploadUrl()).asDownload(PATH, (Progress p) -> updateDownloadProgress(p),
                AndroidSchedulers.mainThread()).doOnSubscribe(subscription -> showDownloadStarted(subscription)).subscribe(path -> onDownloadComplete(path), VersionPopErrorToast.INSTANCE);
    }

    /**
     * Records the path for the install click and swaps the progress row for the install button,
     * keeping both update rows hidden.
     */
    private void onDownloadComplete(final String path) throws Throwable {
        apkPath = path;
        tvReadyInstall.setVisibility(View.VISIBLE);
        llProgressBar.setVisibility(View.GONE);
        llNormalUpdate.setVisibility(View.GONE);
        tvForceUpdate.setVisibility(View.GONE);
    }

    /**
     * Only reachable for type 1, where the optional row is visible; it closes the dialog, then
     * notifies the listener if one is set.
     */
    private void onTomorrowUpdateClick(CustomDialog dialog, final View v) {
        dialog.doDismiss();
        if (onButtonClickListener != null) {
            onButtonClickListener.dismiss();
        }
    }

    private void onNowUpdateClick(final View v) {
        downloadApk();
    }

    private void onForceUpdateClick(final View v) {
        downloadApk();
    }

    /**
     * For type 0 or 1 the dialog closes and the listener is told before installing; for type 2 and
     * above it stays open and the listener is not called.
     */
    private void onReadyInstallClick(CustomDialog dialog, final View v) {
        if (versionDTO.getType() < 2) {
            dialog.doDismiss();
            if (onButtonClickListener != null) {
                onButtonClickListener.dismiss();
            }
        }
        // An empty or null path means no download has finished, so the tap is ignored; any
        // exception from installApk becomes an install-failure toast.
        if (!TextUtils.isEmpty(apkPath)) {
            try {
                DeviceUtils.installApk(context, apkPath);
            } catch (Exception e) {
                ToastUtils.show("安装失败");
            }
        }
    }

    private void bindViews(CustomDialog dialog, View v) {
        // The width is two thirds of the screen, but never below 250dp: e.g. a 900px-wide screen
        // at 3x density gives max(600, 750) = 750px.
        int minWidth = DensityUtils.dp2px(context, 250);
        int maxWidth = Math.max((int)(ScreenUtils.getScreenWidth(context) * 2.0 / 3.0), minWidth);

        View llContainer = v.findViewById(R.id.ll_container);
        ViewGroup.LayoutParams containerLayoutParams = llContainer.getLayoutParams();
        containerLayoutParams.width = maxWidth;

        imgTop = (ImageView) v.findViewById(R.id.img_top);
        ViewGroup.LayoutParams imgLayoutParams = imgTop.getLayoutParams();
        // The top image is half the container width, e.g. 375px when the width is 750px.
        imgLayoutParams.height = maxWidth / 2;

        tvContent = (TextView) v.findViewById(R.id.tv_content);
        llNormalUpdate = (LinearLayout) v.findViewById(R.id.ll_normal_update);
        tvTomorrowUpdate = (BLTextView) v.findViewById(R.id.tv_tomorrow_update);
        tvNowUpdate = (BLTextView) v.findViewById(R.id.tv_now_update);
        tvForceUpdate = (BLTextView) v.findViewById(R.id.tv_force_update);
        tvReadyInstall = (BLTextView) v.findViewById(R.id.tv_ready_install);
        llProgressBar = (LinearLayout) v.findViewById(R.id.ll_progressbar);
        pbDownload = (ProgressBar) v.findViewById(R.id.pb_download);
        tvPercent = (TextView) v.findViewById(R.id.tv_percent);

        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvContent.setText(versionDTO.getTitle());
        // Start state: no progress row and no install button, and only one of the two update rows
        // is shown.
        tvReadyInstall.setVisibility(View.GONE);
        llProgressBar.setVisibility(View.GONE);
        if (versionDTO.getType() == 1) {
            llNormalUpdate.setVisibility(View.VISIBLE);
            tvForceUpdate.setVisibility(View.GONE);
        } else {
            llNormalUpdate.setVisibility(View.GONE);
            tvForceUpdate.setVisibility(View.VISIBLE);
        }
        tvTomorrowUpdate.setOnClickListener(v1 -> onTomorrowUpdateClick(dialog,v1));
        tvNowUpdate.setOnClickListener(v1 -> onNowUpdateClick(v1));
        tvForceUpdate.setOnClickListener(v1 -> onForceUpdateClick(v1));
        tvReadyInstall.setOnClickListener(v1 -> onReadyInstallClick(dialog,v1));
    }

    /**
     * Cancelling is off, so back presses and outside taps do nothing; only the later button, or
     * the install button for type below 2, calls doDismiss.
     */
    public void show() {
        CustomDialog.build(context, R.layout.dialog_version_pop, (dialog,
                                                                  v) -> bindViews(dialog, v))
                .setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .show();


    }

    /**
     * Optional; while it is null, the clicks that close the dialog notify nobody.
     */
    private OnButtonClickListner onButtonClickListener;

    public void setOnButtonClickListner(OnButtonClickListner onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public VersionPop(AppCompatActivity context, VersionDTO versionDTO) {
        this.context = context;
        this.versionDTO = versionDTO;
    }

    public interface OnButtonClickListner {
        void dismiss();
    }
}
