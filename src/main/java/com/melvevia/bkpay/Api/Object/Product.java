/*
 * Carries one product listing decoded from JSON and lets Android components pass it along as a
 * Parcel. Each field maps to the JSON key of the same name through @SerializedName. The Parcel
 * constructor and writeToParcel copy every field in one fixed order, so the two methods together
 * define a single wire format and must change together. Booleans cross the Parcel as one byte
 * each, and strings and numbers use their matching Parcel calls. The fields are public and
 * mutable, so the getters only mirror values that any caller can also change directly.
 */
package com.melvevia.bkpay.Api.Object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product implements Parcelable {
    /**
     * First value in both Parcel methods. A new field needs a read and a write at the same
     * position in both methods, or every later value is read from the wrong offset.
     */
    @Expose
    @SerializedName("productDetailID")
    public int productDetailID;
    @Expose
    @SerializedName("productCode")
    public String productCode;
    @Expose
    @SerializedName("batch")
    public String batch;
    @Expose
    @SerializedName("vendorID")
    public int vendorID;
    @Expose
    @SerializedName("vendorName")
    public String vendorName;
    @Expose
    @SerializedName("brandID")
    public int brandID;
    /**
     * The price and charge fields are doubles, so a JSON value such as 19.99 is held as the
     * nearest binary double, not as an exact decimal.
     */
    @Expose
    @SerializedName("mrp")
    public double mrp;
    @Expose
    @SerializedName("sellingPrice")
    public double sellingPrice;
    @Expose
    @SerializedName("discount")
    public double discount;
    @Expose
    @SerializedName("discountType")
    public boolean discountType;
    @Expose
    @SerializedName("commission")
    public double commission;
    @Expose
    @SerializedName("shippingCharges")
    public double shippingCharges;
    @Expose
    @SerializedName("commissionType")
    public boolean commissionType;
    @Expose
    @SerializedName("quantity")
    public int quantity;
    @Expose
    @SerializedName("shippingMode")
    public int shippingMode;
    @Expose
    @SerializedName("filterWithOption")
    public String filterWithOption;
    @Expose
    @SerializedName("filterDetail")
    public String filterDetail;
    @Expose
    @SerializedName("optionSet")
    public String optionSet;
    @Expose
    @SerializedName("detailDescription")
    public String detailDescription;
    @Expose
    @SerializedName("specification")
    public String specification;
    @Expose
    @SerializedName("imgUrl")
    public String imgUrl;
    @Expose
    @SerializedName("discountCount")
    public double discountCount;
    @Expose
    @SerializedName("shippingDiscount")
    public int shippingDiscount;
    @Expose
    @SerializedName("weightInKG")
    public double weightInKG;
    @Expose
    @SerializedName("isDeleted")
    public boolean isDeleted;
    @Expose
    @SerializedName("loginTypeID")
    public int loginTypeID;
    @Expose
    @SerializedName("loginID")
    public int loginID;
    @Expose
    @SerializedName("productID")
    public int productID;
    @Expose
    @SerializedName("categoryID")
    public int categoryID;
    @Expose
    @SerializedName("subCategoryID1")
    public int subCategoryID1;
    @Expose
    @SerializedName("subCategoryID2")
    public int subCategoryID2;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("productName")
    public String productName;
    @Expose
    @SerializedName("walletDeductionPerc")
    public double walletDeductionPerc;


    /**
     * The only constructor, and it rebuilds the object from a Parcel. Its reads must follow
     * writeToParcel's writes one for one: same order, same type.
     */
    protected Product(Parcel in) {
        productDetailID = in.readInt();
        // readString returns null when writeString was given null, so a string that was null
        // before parceling is still null afterwards.
        productCode = in.readString();
        batch = in.readString();
        vendorID = in.readInt();
        vendorName = in.readString();
        brandID = in.readInt();
        mrp = in.readDouble();
        sellingPrice = in.readDouble();
        discount = in.readDouble();
        // Any nonzero byte reads as true. writeToParcel writes 1 for true and 0 for false, so true
        // becomes 1 and then true again.
        discountType = in.readByte() != 0;
        commission = in.readDouble();
        shippingCharges = in.readDouble();
        commissionType = in.readByte() != 0;
        quantity = in.readInt();
        shippingMode = in.readInt();
        filterWithOption = in.readString();
        filterDetail = in.readString();
        optionSet = in.readString();
        detailDescription = in.readString();
        specification = in.readString();
        imgUrl = in.readString();
        discountCount = in.readDouble();
        shippingDiscount = in.readInt();
        weightInKG = in.readDouble();
        isDeleted = in.readByte() != 0;
        loginTypeID = in.readInt();
        loginID = in.readInt();
        productID = in.readInt();
        categoryID = in.readInt();
        subCategoryID1 = in.readInt();
        subCategoryID2 = in.readInt();
        description = in.readString();
        productName = in.readString();
        // Last read, matching the last write, so the constructor consumes exactly what
        // writeToParcel produced.
        walletDeductionPerc = in.readDouble();
    }

    /**
     * Android looks up this public static CREATOR field to unparcel a Product. createFromParcel
     * delegates to the protected constructor, and newArray allocates typed arrays of the requested
     * size with null slots.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    @Override
    public int describeContents() {
       // Returns 0 because the fields are only primitives and strings, with no file descriptors to
       // declare.
       return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here mirrors the constructor field for field. Swapping two writes of the same
        // type, such as vendorID and brandID, would not fail: it would silently exchange their
        // values on the receiving side.
        dest.writeInt(productDetailID);
        dest.writeString(productCode);
        dest.writeString(batch);
        dest.writeInt(vendorID);
        dest.writeString(vendorName);
        dest.writeInt(brandID);
        dest.writeDouble(mrp);
        dest.writeDouble(sellingPrice);
        dest.writeDouble(discount);
        // Stored as 1 or 0 because the constructor turns the byte back into a boolean with a
        // nonzero test.
        dest.writeByte((byte) (discountType ? 1 : 0));
        dest.writeDouble(commission);
        dest.writeDouble(shippingCharges);
        dest.writeByte((byte) (commissionType ? 1 : 0));
        dest.writeInt(quantity);
        dest.writeInt(shippingMode);
        dest.writeString(filterWithOption);
        dest.writeString(filterDetail);
        dest.writeString(optionSet);
        dest.writeString(detailDescription);
        dest.writeString(specification);
        dest.writeString(imgUrl);
        dest.writeDouble(discountCount);
        dest.writeInt(shippingDiscount);
        dest.writeDouble(weightInKG);
        dest.writeByte((byte) (isDeleted ? 1 : 0));
        dest.writeInt(loginTypeID);
        dest.writeInt(loginID);
        dest.writeInt(productID);
        dest.writeInt(categoryID);
        dest.writeInt(subCategoryID1);
        dest.writeInt(subCategoryID2);
        dest.writeString(description);
        dest.writeString(productName);
        dest.writeDouble(walletDeductionPerc);
    }

    /**
     * The getters return the public fields directly, with no copying or defaults. A field that was
     * never set holds Java's default value: 0, 0.0, false or null.
     */
    public int getProductDetailID() {
        return productDetailID;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getBatch() {
        return batch;
    }

    public int getVendorID() {
        return vendorID;
    }

    public String getVendorName() {
        return vendorName;
    }

    public int getBrandID() {
        return brandID;
    }

    public double getMrp() {
        return mrp;
    }

    public double getDiscount() {
        return discount;
    }

    public boolean isDiscountType() {
        return discountType;
    }

    public double getCommission() {
        return commission;
    }

    public double getShippingCharges() {
        return shippingCharges;
    }

    public boolean isCommissionType() {
        return commissionType;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getShippingMode() {
        return shippingMode;
    }

    public String getFilterWithOption() {
        return filterWithOption;
    }

    public String getFilterDetail() {
        return filterDetail;
    }

    public String getOptionSet() {
        return optionSet;
    }

    public String getDetailDescription() {
        return detailDescription;
    }

    public String getSpecification() {
        return specification;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public double getDiscountCount() {
        return discountCount;
    }

    public int getShippingDiscount() {
        return shippingDiscount;
    }

    public double getWeightInKG() {
        return weightInKG;
    }

    /**
     * Shares its name with the isDeleted field and returns that flag as decoded from JSON or read
     * from a Parcel.
     */
    public boolean isDeleted() {
        return isDeleted;
    }

    public int getLoginTypeID() {
        return loginTypeID;
    }

    public int getLoginID() {
        return loginID;
    }

    public int getProductID() {
        return productID;
    }

    public int getCategoryID() {
        return categoryID;
    }

    public int getSubCategoryID1() {
        return subCategoryID1;
    }

    public int getSubCategoryID2() {
        return subCategoryID2;
    }

    public String getDescription() {
        return description;
    }

    public String getProductName() {
        return productName;
    }

    public double getWalletDeductionPerc() {
        return walletDeductionPerc;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }
}
