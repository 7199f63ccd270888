package com.melvevia.bkpay.Util.DropdownDialog;

/**
 * One row of a DropDownDialog list: the text shown and an optional second value shown beside it.
 */
public class DropDownModel {
    private String name;
    private String value;

    /**
     * value may be empty; the string list adapter passes "" for every row.
     */
    public DropDownModel(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
