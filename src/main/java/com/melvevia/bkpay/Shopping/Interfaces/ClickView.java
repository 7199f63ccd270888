package com.melvevia.bkpay.Shopping.Interfaces;

/**
 * Reports the item tapped in a shop list: a menu entry, a product, or null for "All Categories".
 */
public interface ClickView {
    /**
     * Receivers cast the object to the type their list holds and must allow null.
     */
    void onClick(Object object);
}
