/*
 * Holds the review form state for goods from a trial order. An actType decides the rating labels,
 * and one TryCommentGoodsDtoListDto per item carries text, ratings and media. The media list can
 * mix real pictures and videos with placeholder entries typed by GridCommentAdapter constants.
 * getVirusMediaDTOS adds placeholders for display and getRealMediaDTOS strips them, while the two
 * string getters join only real picture or video paths. Setters let the screen write edits back
 * into the objects these getters read.
 */
package com.fenrofen.becheery.dto;

import android.text.TextUtils;

import com.fenrofen.becheery.ui.adapter.GridCommentAdapter;
import com.miverio.tools.entity.BaseEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FreeTastCommentDTO extends BaseEntry {

    private int actType;
    private String commentIndex;

    public int getActType() {
        return actType;
    }

    /**
     * Builds the comma-separated list of rating labels. For actType 1, the fixed first label is
     * followed by commentIndex when present: "a,b" gives the first label then ",a,b", and an empty
     * or null commentIndex gives the first label alone. Any other actType ignores commentIndex and
     * returns a fixed three-label string.
     */
    public String getCommentIndex() {
        if(actType==1){
            if(TextUtils.isEmpty(commentIndex)){
                return "综合";
            }else{
                return "综合,"+commentIndex;
            }
        }else{
            return "综合,包装,品质";
        }
    }

    private List<TryCommentGoodsDtoListDto> tryCommentGoodsDtoList = new ArrayList<>();

    public List<TryCommentGoodsDtoListDto> getTryCommentGoodsDtoList() {
        return tryCommentGoodsDtoList;
    }

    public static class TryCommentGoodsDtoListDto {

        private String content = "";
        private int goodsId;
        private String goodsImg;
        private String goodsName;
        private int goodsNumber;
        private int marketPrice;
        private int orderId;
        private int shopPrice;
        private int status;


        /**
         * Both lists start empty. Their setters may replace them with null, which getMediaDTOS
         * tolerates but the string getters and getRealMediaDTOS do not.
         */
        private List<RatingbarDto> ratingbarDtos = new ArrayList<>();

        private List<MediaDTO> mediaDTOS = new ArrayList<>();

        public String getContent() {
            return content;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getGoodsNumber() {
            return goodsNumber;
        }

        /**
         * Joins the paths of TYPE_PICTURE entries in list order, then trims the trailing comma.
         * Picture paths p1 and p2 plus a video give "p1,p2"; no pictures give an empty string.
         */
        public String getImageMediasStr() {
            StringBuilder builder = new StringBuilder();
            for (int i = 0;i<mediaDTOS.size();i++){
                MediaDTO mediaDTO = mediaDTOS.get(i);
                if(mediaDTO.getType() == GridCommentAdapter.TYPE_PICTURE){
                    builder.append(mediaDTO.getPath() + ",");
                }
            }
            String result = builder.toString();
            if(!TextUtils.isEmpty(result)){
                return result.substring(0,result.length()-1);
            }else{
                return "";
            }
        }

        public int getMarketPrice() {
            return marketPrice;
        }

        public List<MediaDTO> getMediaDTOS() {

            // Returns a new empty list when the field is null or empty, and otherwise the stored
            // list itself. Adding to the result therefore changes the stored media only when it
            // was non-empty.
            if(mediaDTOS==null||mediaDTOS.isEmpty()){
                return new ArrayList<>();
            }else{
                return mediaDTOS;
            }
        }

        public int getOrderId() {
            return orderId;
        }

        public List<RatingbarDto> getRatingbarDtos() {
            return ratingbarDtos;
        }

        /**
         * Truncates each float rating toward zero with an int cast and joins the results with
         * commas. Values 4.5, 3.0 and 5.0 give "4,3,5"; an empty list gives "".
         */
        public String getRatingbarScores() {
            StringBuilder builder = new StringBuilder();
            for (int i = 0;i<ratingbarDtos.size();i++){
                if(i!=ratingbarDtos.size()-1){
                    builder.append(String.valueOf((int)ratingbarDtos.get(i).getValue()) + ",");
                }else{
                    builder.append(String.valueOf((int)ratingbarDtos.get(i).getValue()));
                }
            }
            return builder.toString();
        }

        /**
         * Copies the list and removes both placeholder types through the iterator, leaving the
         * stored list untouched. This undoes what getVirusMediaDTOS appends.
         */
        public List<MediaDTO> getRealMediaDTOS() {
            List<MediaDTO> copyList = new ArrayList<>(mediaDTOS);
            Iterator<MediaDTO> iterator = copyList.iterator();
            while (iterator.hasNext()){
                MediaDTO media = iterator.next();
                if(media.getType()==GridCommentAdapter.TYPE_PICTURE_PLACEHOLD){
                    iterator.remove();
                }else if(media.getType()==GridCommentAdapter.TYPE_VIDEO_PLACEHOLD){
                    iterator.remove();
                }
            }
            return copyList;
        }
        public int getShopPrice() {
            return shopPrice;
        }

        public int getStatus() {
            return status;
        }

        /**
         * The same join as getImageMediasStr, but for TYPE_VIDEO entries.
         */
        public String getVideoMediasStr() {
            StringBuilder builder = new StringBuilder();
            for (int i = 0;i<mediaDTOS.size();i++){
                MediaDTO mediaDTO = mediaDTOS.get(i);
                if(mediaDTO.getType() == GridCommentAdapter.TYPE_VIDEO){
                    builder.append(mediaDTO.getPath() + ",");
                }
            }
            String result = builder.toString();
            if(!TextUtils.isEmpty(result)){
                return result.substring(0,result.length()-1);
            }else{
                return "";
            }
        }

        /**
         * The video placeholder is appended before the picture placeholder, both with empty paths.
         * Two pictures and no video give [p, p, video placeholder, picture placeholder]; five
         * pictures and a video give the stored items unchanged.
         */
        public List<MediaDTO> getVirusMediaDTOS() {
            //复制一份列表用于显示，不改动原列表
            List<MediaDTO> copyList = new ArrayList<>(mediaDTOS);
            //添加的时候先判断有没有视频，有视频就不用添加了
            boolean hasVideo = false;
            for (MediaDTO videoDto:copyList){
                if (videoDto.getType()==GridCommentAdapter.TYPE_VIDEO){
                    hasVideo = true;
                    break;
                }
            }
            if(!hasVideo){
                MediaDTO videoDto = new MediaDTO();
                videoDto.setPath("");
                videoDto.setType(GridCommentAdapter.TYPE_VIDEO_PLACEHOLD);
                copyList.add(videoDto);
            }
            //图片满5张不用添加了
            int imageCount = 0;
            for (MediaDTO imageDto:copyList){
                if (imageDto.getType()==GridCommentAdapter.TYPE_PICTURE){
                    imageCount++;
                }
            }
            if (imageCount<5){
                MediaDTO imageDto = new MediaDTO();
                imageDto.setPath("");
                imageDto.setType(GridCommentAdapter.TYPE_PICTURE_PLACEHOLD);
                copyList.add(imageDto);
            }

            return copyList;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setMediaDTOS(List<MediaDTO> mediaDTOS) {
            this.mediaDTOS = mediaDTOS;
        }

        public void setRatingbarDtos(List<RatingbarDto> ratingbarDtos) {
            this.ratingbarDtos = ratingbarDtos;
        }

        public void setShopPrice(int shopPrice) {
            this.shopPrice = shopPrice;
        }

        /**
         * A named rating; its value is a float, but getRatingbarScores reports it as an int.
         */
        public static class RatingbarDto {

            private String name;
            private float value;

            public String getName() {
                return name;
            }

            public float getValue() {
                return value;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(float value) {
                this.value = value;
            }
        }
    }
}
