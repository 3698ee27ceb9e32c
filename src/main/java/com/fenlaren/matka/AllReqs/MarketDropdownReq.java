/*
 * A market entry for a dropdown, exposing the market's id.
 */
package com.fenlaren.matka.AllReqs;

public class MarketDropdownReq {
    private final String id;

    public MarketDropdownReq(String id, String name) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
