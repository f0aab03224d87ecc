/*
 * Describes one sign-in task: its type, name and target page, invitation and finish counters, a
 * point value, a time field, and a list of sub-entries. Each sub-entry names a page and carries a
 * page type, a parameter and its own finish flag. Everything is read through getters; no method
 * here derives a value or checks the counters against each other.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

import java.util.List;

public class SignTaskDTO extends BaseEntry {

    /**
     * type : 0
     * name :
     * pageName :
     * hasInvitationNum : 0
     * invitationNum : 0
     * point : 0
     * finishNum : 0
     * isFinish : 0
     * time : 0
     * list : [{"id":0,"pageName":"","isFinish":0,"pageType":0,"param":0}]
     */

    private int finishNum;
    private int hasInvitationNum;
    private int invitationNum;
    private int isFinish;
    private int point;
    private int time;
    private int type;
    private String name;
    private String pageName;
    private List<ListDto> list;

    /**
     * Sub-entry of a task. Its isFinish is separate from the task-level isFinish, and nothing here
     * combines the two.
     */
    public static class ListDto {

        /**
         * id : 0
         * pageName :
         * isFinish : 0
         * pageType : 0
         * param : 0
         */

        private int id;
        private int isFinish;
        private int pageType;
        private int param;
        private String pageName;

        public int getId() {
            return id;
        }

        public int getIsFinish() {
            return isFinish;
        }

        public String getPageName() {
            return pageName;
        }

        public int getPageType() {
            return pageType;
        }

        public int getParam() {
            return param;
        }
    }

    public int getFinishNum() {
        return finishNum;
    }

    public int getHasInvitationNum() {
        return hasInvitationNum;
    }

    public int getInvitationNum() {
        return invitationNum;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public List<ListDto> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public String getPageName() {
        return pageName;
    }

    public int getPoint() {
        return point;
    }

    public int getTime() {
        return time;
    }

    public int getType() {
        return type;
    }
}
