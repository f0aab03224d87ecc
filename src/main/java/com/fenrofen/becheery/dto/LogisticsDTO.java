/*
 * Holds a shipment's courier name, tracking serial, numeric state and a list of trace entries,
 * each with a description and a time. getState turns the state code into a label, and traces
 * starts as an empty list, so it is non-null unless replaced.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

import java.util.ArrayList;

public class LogisticsDTO extends BaseEntry {
    private String expressCompany;
    private String expressSn;
    private int state;
    private ArrayList<TracesEntry> traces = new ArrayList<TracesEntry>();

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getExpressSn() {
        return expressSn;
    }

    public String getState() {
        // Codes 0 to 5 each have a label. Any other code falls back to the label for 0, so 9 reads
        // as "已签收".
        switch (state) {
            case 0:
                return "已签收";
            case 1:
                return "已发货";
            case 2:
                return "已揽收";
            case 3:
                return "运输中";
            case 4:
                return "派送中";
            case 5:
                return "待取件";
        }
        return "已签收";
    }

    public ArrayList<TracesEntry> getTraces() {
        return traces;
    }

    /**
     * A non-static inner class, so each instance is bound to an enclosing LogisticsDTO.
     */
    public class TracesEntry extends BaseEntry {
        private String desb;
        private String time;

        public String getDesb() {
            return desb;
        }

        public String getTime() {
            return time;
        }
    }

}
