/*
 * Backs a list of goods where each row takes a written comment, ratings and attached pictures or a
 * video. Row data lives in datalist. The bind step pushes each item's ratings and media into
 * nested adapters and wires callbacks that write changes back into the same item objects. Typed
 * text reaches the data through one shared TextWatcher, which is added when a row attaches and
 * removed when it detaches, and writes to the row recorded in etFocusPos. Pictures are uploaded as
 * chosen, while a video is first compressed with FFmpeg and then uploaded. Each returned URL is
 * added to the row's grid and copied into its item, and stateFrameLayout shows loading while this
 * work runs.
 */
package com.fenrofen.becheery.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.adapter.BaseViewHolder;
import com.miverio.tools.decoration.GridSpaceItemDecoration;
import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.DeviceUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.FreeTastCommentDTO;
import com.fenrofen.becheery.dto.MediaDTO;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.utils.RandomUtil;
import com.fenrofen.becheery.widget.GlideEngine;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import common.widget.toast.ToastUtils;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

/**
 * Rows come from datalist rather than the base adapter's own storage, because getItemCount and
 * getItem both read it.
 */
public class FreeTastCommentAdapter extends BaseRecyclerAdapter<FreeTastCommentDTO.TryCommentGoodsDtoListDto> {


    /**
     * The constructor binds the six views and gives each nested list its layout manager, spacing
     * and adapter once, so later binds only swap data and listeners.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.rc_ratingbar)
        RecyclerView rcRatingbar;
        @BindView(R.id.et_content)
        EditText etContent;
        @BindView(R.id.tv_excellent_comment)
        BLTextView tvExcellentComment;
        @BindView(R.id.rc_image_video)
        RecyclerView rcImageVideo;
        @BindView(R.id.ll_tip)
        LinearLayout llTip;

        ViewHolder(View itemView) {
            super(itemView);
            // Must run before any field is used, because it fills the annotated fields through the
            // generated binding class.
            ButterKnife.bind(this, itemView);
            rcRatingbar.setNestedScrollingEnabled(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
            rcRatingbar.setLayoutManager(linearLayoutManager);
            // Adds the 15dp spacing when the list has no decoration, or when index 0 yields null,
            // so a decoration already present is not stacked again.
            if (rcRatingbar.getItemDecorationCount() > 0) {
                if (rcRatingbar.getItemDecorationAt(0) == null) {
                    rcRatingbar.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(itemView.getContext(), 15)));
                }
            } else {
                rcRatingbar.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(itemView.getContext(), 15)));
            }
            rcRatingbar.setAdapter(new CommentRatingbarAdapter(itemView.getContext()));

            rcImageVideo.setNestedScrollingEnabled(false);
            // The media grid uses 4 columns, and its decoration is built with the same column
            // count plus 3.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 4);
            rcImageVideo.setLayoutManager(gridLayoutManager);
            if (rcImageVideo.getItemDecorationCount() > 0) {
                if (rcImageVideo.getItemDecorationAt(0) == null) {
                    rcImageVideo.addItemDecoration(new GridSpaceItemDecoration(itemView.getContext(), 4, 3));
                }
            } else {
                rcImageVideo.addItemDecoration(new GridSpaceItemDecoration(itemView.getContext(), 4, 3));
            }

            rcImageVideo.setAdapter(new GridCommentAdapter(itemView.getContext()));

        }
    }

    /**
     * Every row is indexed into this list by position: bind, the text watcher and both upload
     * paths use it, and getDatalist hands out this same list with those edits in it.
     */
    private List<FreeTastCommentDTO.TryCommentGoodsDtoListDto> datalist = new ArrayList<>();

    public FreeTastCommentAdapter(Context context, StateFrameLayout stateFrameLayout) {
        super(context);
        this.stateFrameLayout = stateFrameLayout;
    }

    /**
     * Screen-level state view supplied by the caller. It is switched to loading during compression
     * and upload, and back to content on success or error.
     */
    private StateFrameLayout stateFrameLayout;

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_free_tast_comment, parent, false));
    }

    public OnCommentClickListener onCommentClickListener;

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }

    /**
     * Field initialisers run after super(context) returns, so this reads mContext as the base
     * constructor left it.
     */
    InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    /**
     * Adapter position of the row whose EditText last gained focus, or -1 before any has. The
     * shared watcher writes to this row, and attach and detach compare it with the holder's
     * position.
     */
    int etFocusPos = -1;
    /**
     * A single watcher is shared by all rows and has no link to a particular EditText, so
     * etFocusPos alone decides which item receives the text.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: after row 2 gains focus, etFocusPos is 2, so every edit stores the
            // EditText's full text as item 2's content. The set call puts the same object back in
            // place.
            FreeTastCommentDTO.TryCommentGoodsDtoListDto tryCommentGoodsDtoListDto = datalist.get(etFocusPos);
            tryCommentGoodsDtoListDto.setContent(s.toString());
            datalist.set(etFocusPos, tryCommentGoodsDtoListDto);
        }
    };

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Added on each attach and removed on each detach, so a recycled EditText carries the
        // watcher only while it is on screen.
        viewHolder.etContent.addTextChangedListener(textWatcher);
        // When the row being edited scrolls back into view, focus is restored and the cursor is
        // put at the end of the text.
        if (etFocusPos == holder.getAdapterPosition()) {
            viewHolder.etContent.requestFocus();
            viewHolder.etContent.setSelection(viewHolder.etContent.getText().length());
        }

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.etContent.removeTextChangedListener(textWatcher);
        // Focus is cleared for any row leaving the screen, but the keyboard is hidden only when
        // that row is the one being edited.
        viewHolder.etContent.clearFocus();
        if (etFocusPos == holder.getAdapterPosition()) {
            inputMethodManager.hideSoftInputFromWindow(viewHolder.etContent.getWindowToken(), 0);
        }
    }

    @Override
    protected synchronized void showViewHolder(BaseViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final FreeTastCommentDTO.TryCommentGoodsDtoListDto item = datalist.get(position);
            viewHolder.tvName.setText(item.getGoodsName());
            ((CommentRatingbarAdapter) viewHolder.rcRatingbar.getAdapter()).setItem(item.getRatingbarDtos());
            ((CommentRatingbarAdapter) viewHolder.rcRatingbar.getAdapter()).setOnRatingBarClickListener(ratingbarDto -> setItemRatingbarDto(item, ratingbarDto));
            // Rating taps go to setItemRatingbarDto, which replaces the entry with the same name
            // in this item's own list. This refresh redraws the ratings that were set.
            viewHolder.rcRatingbar.getAdapter().notifyDataSetChanged();

            viewHolder.tvExcellentComment.setOnClickListener((v) -> {
                onExcellentCommentClick(viewHolder, position, item, v);
            });

            // Shows the stored content. Gaining focus records this position in etFocusPos, so
            // later typing is saved to this item.
            viewHolder.etContent.setText(item.getContent());
            viewHolder.etContent.setOnFocusChangeListener((v, hasFocus) -> {
                onEtContentFocusChanged(position, v, hasFocus);
            });
            // This field is reassigned on every bind, so it holds the grid of the most recently
            // bound holder. Upload paths and showTip use the holder's own grid.
            gridCommentAdapter = ((GridCommentAdapter) viewHolder.rcImageVideo.getAdapter());
            // The grid receives the item's media list. showTip then shows llTip when the grid
            // reports it holds neither a picture nor a video.
            gridCommentAdapter.setItems(item.getVirusMediaDTOS());
            viewHolder.rcImageVideo.getAdapter().notifyDataSetChanged();
            showTip(viewHolder);
            gridCommentAdapter.setOnAddClickListener(new GridCommentAdapter.OnAddClickListener() {
                @Override
                public void addPicClick(View view, int currentSize) {
                    // The picker caps the total at 5 pictures: with 2 already in the grid,
                    // currentSize is 2 and maxSelectNum becomes 3.
                    PictureSelector.create((AppCompatActivity) mContext)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(5 - currentSize)// 最大图片选择数量
                            .minSelectNum(1)
                            .isAndroidQTransform(true)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    // Each chosen file is sent as its own request. Every success
                                    // appends one picture, so the pictures land in the order the
                                    // uploads finish.
                                    if (result != null && !result.isEmpty()) {
                                        for (LocalMedia localMedia : result) {
                                            stateFrameLayout.switchToLoadingStateButContent();
                                            // On Android Q and later the picker's copied path is
                                            // uploaded, and elsewhere the real path. The route
                                            // joins the current time in milliseconds with a
                                            // 5-character random string.
                                            RxHttp.postEncryptForm("n6/image/upload")
                                                    .addFile("file", DeviceUtils.isAtLeastAndroidQ() ? localMedia.getAndroidQToPath() : localMedia.getRealPath())
                                                    .add("route", "android/freetast/" + System.currentTimeMillis() + RandomUtil.buildRandomString(5))
                                                    .asResponse(Map.class)
                                                    .to(com.rxjava.rxlife.RxLife.toMain((AppCompatActivity) mContext)).
                                                    subscribe((map) -> {
                                                                // The url entry of the response map becomes the
                                                                // picture's path. inserImageMedia adds it to this
                                                                // holder's grid and copies the grid list into the
                                                                // item at the captured position.
                                                                stateFrameLayout.switchToContentState();
                                                                MediaDTO mediaDTO = new MediaDTO();
                                                                mediaDTO.setType(GridCommentAdapter.TYPE_PICTURE);
                                                                mediaDTO.setPath(((String) map.get("url")));
                                                                inserImageMedia(position, mediaDTO, viewHolder);
                                                            },

                                                            (OnError) this::onImageUploadError);
                                        }
                                    }

                                }

                                // On failure, loading is cleared and the server message is shown.
                                // Nothing is added to the grid or the item.
                                private void onImageUploadError(ErrorInfo error) throws Exception {
                                    stateFrameLayout.switchToContentState();
                                    ToastUtils.show(error.getErrorMsg());
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }

                @Override
                public void addVideoClick(View view) {
                    // Video picker in single-choice mode, with clips limited to 15 seconds by the
                    // picker setting.
                    PictureSelector.create((AppCompatActivity) mContext)
                            .openGallery(PictureMimeType.ofVideo())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .selectionMode(PictureConfig.SINGLE)/* 是否单选*/
                            .videoMaxSecond(15)
                            .isAndroidQTransform(true)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    if (result != null && !result.isEmpty()) {
                                        // Single selection, so only the first result is used.
                                        LocalMedia localMedia = result.get(0);
                                        String sourcePath = "";
                                        if (DeviceUtils.isAtLeastAndroidQ()) {
                                            sourcePath = localMedia.getAndroidQToPath();
                                        } else {
                                            sourcePath = localMedia.getRealPath();
                                        }
                                        // The output sits beside the source: for /a/b/clip.mp4 it
                                        // is /a/b/result.mp4, so every compression in that folder
                                        // writes the same file name.
                                        String resultPath = sourcePath.substring(0, sourcePath.lastIndexOf("/")) + "/result.mp4";
                                        // Compression runs first. The subscriber uploads the
                                        // output only after FFmpeg reports it has finished, using
                                        // this holder's own grid rather than the shared field.
                                        RxFFmpegInvoke.getInstance()
                                                .runCommandRxJava(getVideoCompressCommands(sourcePath, resultPath))
                                                .subscribe(new MyRxFFmpegSubscriber(position, resultPath, (GridCommentAdapter) viewHolder.rcImageVideo.getAdapter(), viewHolder));
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }
            });

        }

    }

    /**
     * Follows FFmpeg for one picked video. On finish it uploads the compressed file and adds it to
     * the grid and the item of the row captured when the video was picked.
     */
    public class MyRxFFmpegSubscriber extends RxFFmpegSubscriber {
        private int position;
        private String videoResultPath;//视频输出路径
        private GridCommentAdapter gridCommentAdapter;
        private ViewHolder viewHolder;

        public MyRxFFmpegSubscriber(int position, String videoResultPath, GridCommentAdapter gridCommentAdapter, ViewHolder viewHolder) {
            this.position = position;
            this.videoResultPath = videoResultPath;
            this.gridCommentAdapter = gridCommentAdapter;
            this.viewHolder = viewHolder;
        }

        @Override
        public void onFinish() {
            // Loading is cleared when encoding ends, then set again by doOnSubscribe as soon as
            // the upload request starts.
            stateFrameLayout.switchToContentState();
            RxHttp.postEncryptForm("n6/image/upload")
                    .addFile("file", videoResultPath)
                    .add("route", "android/freetast/" + System.currentTimeMillis() + RandomUtil.buildRandomString(5))
                    .asResponse(Map.class)
                    .doOnSubscribe(disposable -> stateFrameLayout.switchToLoadingStateButContent())
                    .to(com.rxjava.rxlife.RxLife.toMain((AppCompatActivity) mContext))
                    .subscribe(
                            (map) -> {
                                stateFrameLayout.switchToContentState();
                                MediaDTO mediaDTO = new MediaDTO();
                                mediaDTO.setType(GridCommentAdapter.TYPE_VIDEO);
                                mediaDTO.setPath(((String) map.get("url")));

                                // The clip is added to the grid first, and then the grid's whole
                                // list replaces the item's media, so datalist matches what the row
                                // shows.
                                gridCommentAdapter.addVideoItem(mediaDTO);
                                FreeTastCommentDTO.TryCommentGoodsDtoListDto tryCommentGoodsDtoListDto = datalist.get(position);
                                tryCommentGoodsDtoListDto.setMediaDTOS(gridCommentAdapter.getDatas());

                                // Same rule as showTip: the tip is visible only while the grid
                                // holds neither a picture nor a video.
                                if (gridCommentAdapter.hasEmptyVideoAndImage()) {
                                    viewHolder.llTip.setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.llTip.setVisibility(View.GONE);
                                }

                            },
                            (OnError) this::onUploadError);
        }


        @Override
        public void onProgress(int progress, long progressTime) {
            // Called repeatedly while encoding, and each call keeps the loading state on.
            stateFrameLayout.switchToLoadingStateButContent();
        }

        @Override
        public void onError(String message) {
            // An FFmpeg failure clears loading and shows the message. No upload is attempted.
            stateFrameLayout.switchToContentState();
            ToastUtils.show(message);
        }

        @Override
        public void onCancel() {

        }

        void onUploadError(ErrorInfo error) {
            stateFrameLayout.switchToContentState();
            ToastUtils.show(error.getErrorMsg());
        }

    }

    /**
     * Builds FFmpeg arguments for input, a video bitrate of 2097k, 30 frames per second and H.264
     * through libx264 with the superfast preset, followed by the output. Example: (src, dst)
     * yields -i src -b 2097k -r 30 -vcodec libx264 -preset superfast dst.
     */
    public static String[] getVideoCompressCommands(String sourcePath, String targetPath) {
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-i");
        cmdlist.append(sourcePath);//视频源
        cmdlist.append("-b");
        cmdlist.append("2097k");
        cmdlist.append("-r");
        cmdlist.append("30");
        cmdlist.append("-vcodec");
        cmdlist.append("libx264");
        cmdlist.append("-preset");
        cmdlist.append("superfast");
        cmdlist.append(targetPath);//目标
        return cmdlist.build();
    }

    private void inserImageMedia(int position, MediaDTO mediaDTO, ViewHolder viewHolder) {
        // Locks the adapter, the same monitor as the synchronized showViewHolder, so adding a
        // picture and copying the grid into the item do not interleave with a bind.
        synchronized (this) {
            GridCommentAdapter gridAdapter = (GridCommentAdapter) viewHolder.rcImageVideo.getAdapter();
            FreeTastCommentDTO.TryCommentGoodsDtoListDto freeTastCommentDTO = datalist.get(position);
            gridAdapter.addImageItem(mediaDTO);
            freeTastCommentDTO.setMediaDTOS(gridAdapter.getDatas());
            showTip(viewHolder);
        }
    }

    private void showTip(ViewHolder viewHolder) {
        // The tip is shown only when the grid holds no media; adding a first picture or video
        // hides it.
        if (((GridCommentAdapter) viewHolder.rcImageVideo.getAdapter()).hasEmptyVideoAndImage()) {
            viewHolder.llTip.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llTip.setVisibility(View.GONE);
        }
    }

    private void onEtContentFocusChanged(int position, View v, boolean hasFocus) {
        // Only gaining focus updates the position. Losing focus leaves it unchanged, so the last
        // edited row stays the watcher's target until another row takes focus.
        if (hasFocus) {
            etFocusPos = position;
        }
    }

    /**
     * Applies one rating across all items: in each item, the first rating with the same name is
     * replaced, and items without that name are untouched. Example: a name found in items 0 and 2
     * updates only those two. No refresh is triggered here.
     */
    public void setRatingbarDtoData(FreeTastCommentDTO.TryCommentGoodsDtoListDto.RatingbarDto ratingbarDto) {
        for (int i = 0; i < datalist.size(); i++) {
            FreeTastCommentDTO.TryCommentGoodsDtoListDto tryCommentGoodsDtoListDto = datalist.get(i);
            boolean isReplace = false;
            for (int size = 0; size < tryCommentGoodsDtoListDto.getRatingbarDtos().size(); size++) {
                if (tryCommentGoodsDtoListDto.getRatingbarDtos().get(size).getName().equals(ratingbarDto.getName())) {
                    tryCommentGoodsDtoListDto.getRatingbarDtos().set(size, ratingbarDto);
                    isReplace = true;
                    break;
                }
            }
            if (isReplace) {
                // The replacement already happened in place, and set stores the same object back
                // at index i.
                datalist.set(i, tryCommentGoodsDtoListDto);
            }

        }


    }

    /**
     * Same match-by-name replacement, limited to one item. A name that is not in the list changes
     * nothing.
     */
    private void setItemRatingbarDto(FreeTastCommentDTO.TryCommentGoodsDtoListDto item, FreeTastCommentDTO.TryCommentGoodsDtoListDto.RatingbarDto ratingbarDto) {
        for (int size = 0; size < item.getRatingbarDtos().size(); size++) {
            if (item.getRatingbarDtos().get(size).getName().equals(ratingbarDto.getName())) {
                item.getRatingbarDtos().set(size, ratingbarDto);
                break;
            }
        }
    }

    private GridCommentAdapter gridCommentAdapter;

    private void onExcellentCommentClick(ViewHolder holder, int position, FreeTastCommentDTO.TryCommentGoodsDtoListDto item, View v) {
        // Without a listener the tap does nothing. The listener receives the button as its view,
        // plus the row's position and item.
        if (onCommentClickListener != null) {
            onCommentClickListener.showPop(holder.tvExcellentComment, position, item);
        }
    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    @Override
    public FreeTastCommentDTO.TryCommentGoodsDtoListDto getItem(int i) {
        return datalist.get(i);
    }

    /**
     * Receives taps on a row's excellent-comment button.
     */
    public interface OnCommentClickListener {
        void showPop(View view, int position, FreeTastCommentDTO.TryCommentGoodsDtoListDto item);
    }

    /**
     * Returns the list itself rather than a copy, including the text, ratings and media this
     * adapter wrote into its items.
     */
    public List<FreeTastCommentDTO.TryCommentGoodsDtoListDto> getDatalist() {
        return datalist;
    }

    /**
     * Stores the caller's list by reference, so later edits in the adapter change that list.
     * Nothing here redraws the rows.
     */
    public void setDatalist(List<FreeTastCommentDTO.TryCommentGoodsDtoListDto> datalist) {
        this.datalist = datalist;
    }

}
