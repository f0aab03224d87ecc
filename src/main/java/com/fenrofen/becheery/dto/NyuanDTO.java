/*
 * Mutable holder for a banner, a name and a list of ListDto entries. Each entry carries an id, a
 * display name and a search name. Every field has a getter and a setter. Callers can build or
 * replace the whole structure, including swapping the list reference as a whole.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

import java.util.List;

public class NyuanDTO extends BaseEntry {

    private String banner;
    private String name;
    private List<ListDto> list;

    public String getBanner() {
        return banner;
    }

    public List<ListDto> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setList(List<ListDto> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Nested entry type for the list. Unlike its outer class, it does not extend BaseEntry. Each
     * of its three text fields can be read and written independently.
     */
    public static class ListDto{

        private String fid;
        private String fname;
        private String searchName;

        public String getFid() {
            return fid;
        }

        public String getFname() {
            return fname;
        }

        public String getSearchName() {
            return searchName;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public void setFname(String fname) {
            this.fname = fname;
        }

        public void setSearchName(String searchName) {
            this.searchName = searchName;
        }
    }


}
