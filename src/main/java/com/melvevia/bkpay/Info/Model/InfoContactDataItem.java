/*
 * Holds the data for one contact row. The fields are set once in the constructor and read through
 * getters; InfoContactDataListAdapter reads the icon, name, type and value.
 */
package com.melvevia.bkpay.Info.Model;

/**
 * One contact row: type 2 = phone, 3 = WhatsApp, 4 = email.
 */
public class InfoContactDataItem {
    int outlineIcon;
    String name;
    int type;
    String value;
    /**
     * Drawable resource id drawn in the row's ImageView.
     */
    int icon;

    public InfoContactDataItem(int outlineIcon, String name, int type, String value, int icon) {
        this.outlineIcon = outlineIcon;
        this.name = name;
        this.type = type;
        this.value = value;
        this.icon = icon;
    }

    public int getOutlineIcon() {
        return outlineIcon;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public int getIcon() {
        return icon;
    }
}
