/*
 * The three nested types repeat one shape, region_id, region_name and a child list, down to
 * ChildBean, which has no children; with only getters, other code reads the tree and cannot change
 * it.
 */
package com.fenrofen.becheery.dto;

import java.util.List;

/**
 * Province of the bundled region tree; its children are cities, whose children are districts.
 */
public class AddressLocalDTO {
    private int region_id;
    private String region_name;
    /**
     * The getter returns this list itself, not a copy; it is null when the data leaves it out.
     */
    private List<ChildBeanX> child;

    public int getRegion_id() {
        return region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public List<ChildBeanX> getChild() {
        return child;
    }

    public static class ChildBeanX {
        private int region_id;
        private String region_name;
        private List<ChildBean> child;

        public int getRegion_id() {
            return region_id;
        }

        public String getRegion_name() {
            return region_name;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public static class ChildBean {
            private int region_id;
            private String region_name;

            public int getRegion_id() {
                return region_id;
            }

            public String getRegion_name() {
                return region_name;
            }
        }
    }
}
