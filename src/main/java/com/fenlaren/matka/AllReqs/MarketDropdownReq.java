package com.fenlaren.matka.AllReqs;

public class MarketDropdownReq {
    private final String id, name;

    public MarketDropdownReq(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }
}
