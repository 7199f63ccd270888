package com.melvevia.bkpay.Api.Object;

import java.util.List;

/**
 * One category's section of products on the shop's home screen.
 */
public class CategoryProductObject {
    private final String name;
    private final List<Product> productList;

    /**
     * The list is held, not copied, so later changes to it show here.
     */
    public CategoryProductObject(String name, List<Product> productList) {
        this.name = name;
        this.productList = productList;
    }

    public String getName() {
        return name;
    }

    public List<Product> getProductList() {
        return productList;
    }
}
