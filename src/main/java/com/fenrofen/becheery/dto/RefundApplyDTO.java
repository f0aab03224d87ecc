/*
 * Carries refund-application data: the maximum refund, chosen apply type and reason, money,
 * description, image paths, and two option lists that pair int codes with text. Helper methods
 * translate between code, description and list position. The lookups scan the lists in order, take
 * the first match, and fall back to an empty string, 0 or -1 when nothing matches. Only applyType
 * and reasonType have setters.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class RefundApplyDTO extends BaseEntry {


    /**
     * refundApplyDtoList : [{"applyType":1,"applyTypeDesc":"全部退款"},{"applyType":2,"applyTypeDesc":"只退部分商品"}]
     * maxRefundMoney : 30
     * isTotalRefund :
     * refundReasonDtoList : [{"reasonType":1,"reasonTypeDesc":"七天无理由退货"},{"reasonType":2,"reasonTypeDesc":"质量问题"}]
     */

    private double maxRefundMoney;
    private int isTotalRefund;
    private int applyType;
    private int reasonType;
    private double refundMoney;
    private String refundDesc;
    private List<RefundApplyDtoListDto> refundApplyDtoList;
    private List<RefundReasonDtoListDto> refundReasonDtoList;
    private List<String> refundImages;

    public int getApplyType() {
        return applyType;
    }

    /**
     * Returns the description of the first reason whose code equals reason, or an empty string
     * when none matches.
     */
    public String getReasonDescByInt(int reason){
        for (RefundReasonDtoListDto dto :
                this.refundReasonDtoList) {
            if (dto.getReasonType() == reason)return dto.getReasonTypeDesc();
        }
        return "";
    }

    /**
     * Returns the position of the first matching reason code. An unmatched code also gives 0, the
     * same as a match at the first position. Example: codes [1, 2] with reason 2 gives 1, and
     * reason 3 gives 0.
     */
    public int getReasonIndexByValue(int reason){
        for(int i = 0;i<refundReasonDtoList.size();i++){
            if (refundReasonDtoList.get(i).getReasonType() == reason)return i;
        }
        return 0;
    }

    /**
     * Reverse lookup using exact, case-sensitive equals on the description, with -1 meaning no
     * match. Example: descriptions A and B with codes 1 and 2, so "B" gives 2 and "C" gives -1.
     */
    public int getReasonIntByValue(String str){
        for (RefundReasonDtoListDto dto : this.refundReasonDtoList) {
            if (dto.getReasonTypeDesc().equals(str)) return dto.getReasonType();
        }
        return -1;
    }

    public int getReasonType() {
        return reasonType;
    }

    public List<RefundApplyDtoListDto> getRefundApplyDtoList() {
        return refundApplyDtoList;
    }
    /**
     * Builds a new list of apply-type descriptions in list order, so index i here matches index i
     * in refundApplyDtoList.
     */
    public List<String> getRefundApplyDtoListString() {
        List<String> list = new ArrayList<>();
        for (RefundApplyDtoListDto dto : refundApplyDtoList) {
            list.add(dto.getApplyTypeDesc());
        }
        return list;
    }

    public String getRefundDesc() {
        return refundDesc;
    }

    public List<String> getRefundImages() {
        return refundImages;
    }

    /**
     * Wraps each stored path in a new LocalMedia that has only its path set, keeping the original
     * order. A fresh list is built on each call.
     */
    public List<LocalMedia> getRefundImagesLocalMedia(){
        List<LocalMedia> list = new ArrayList<>();
        for (String path :
                refundImages) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            list.add(media);
        }
        return list;
    }

    /**
     * Returns maxRefundMoney under a differently ordered accessor name.
     */
    public double getRefundMaxMoney() {
        return maxRefundMoney;
    }

    public double getRefundMoney() {
        return refundMoney;
    }

    public List<RefundReasonDtoListDto> getRefundReasonDtoList() {
        return refundReasonDtoList;
    }

    /**
     * Builds reason descriptions in list order, so positions match those returned by
     * getReasonIndexByValue.
     */
    public List<String> getRefundReasonDtoListString() {
        List<String> list = new ArrayList<>();
        for (RefundReasonDtoListDto dto : refundReasonDtoList) {
            list.add(dto.getReasonTypeDesc());
        }
        return list;
    }

    /**
     * Same lookup as getReasonDescByInt, applied to the apply-type list.
     */
    public String getServiceDescByInt(int type){
        for (RefundApplyDtoListDto dto :
                this.refundApplyDtoList) {
            if (dto.getApplyType() == type)return dto.getApplyTypeDesc();
        }
        return "";
    }

    /**
     * Apply-type version of getReasonIndexByValue, with the same fallback of 0 for an unknown
     * code.
     */
    public int getServiceIndexByValue(int type){
        for(int i = 0;i<refundApplyDtoList.size();i++){
            if (refundApplyDtoList.get(i).getApplyType() == type)return i;
        }
        return 0;
    }

    /**
     * Apply-type version of getReasonIntByValue; returns -1 when no description matches exactly.
     */
    public int getServiceIntByValue(String str){
        for (RefundApplyDtoListDto dto : this.refundApplyDtoList) {
            if (dto.getApplyTypeDesc().equals(str)) return dto.getApplyType();
        }
        return -1;
    }

    /**
     * Any positive isTotalRefund value counts as true.
     */
    public boolean isTotalRefund() {
        return isTotalRefund > 0;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public void setReasonType(int reasonType) {
        this.reasonType = reasonType;
    }

    public static class RefundApplyDtoListDto {
        /**
         * applyType : 1
         * applyTypeDesc : 全部退款
         */

        private int applyType;
        private String applyTypeDesc;

        public int getApplyType() {
            return applyType;
        }

        public String getApplyTypeDesc() {
            return applyTypeDesc;
        }
    }

    public static class RefundReasonDtoListDto {
        /**
         * reasonType : 1
         * reasonTypeDesc : 七天无理由退货
         */

        private int reasonType;
        private String reasonTypeDesc;

        public int getReasonType() {
            return reasonType;
        }

        public String getReasonTypeDesc() {
            return reasonTypeDesc;
        }
    }
}
