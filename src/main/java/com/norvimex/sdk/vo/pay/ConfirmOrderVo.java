/*
 * Mutable bean holding the values used to confirm an order: an int pay command plus string
 * identifiers for the paid record, the order, the package, the product, the purchase token and the
 * developer payload. No setter validates its input, so each string may be null and PayCommand is 0
 * until set. Serializable lets the whole set travel as one object.
 */
package com.norvimex.sdk.vo.pay;

import java.io.Serializable;

/**
 * 确认订单参数
 */
public class ConfirmOrderVo implements Serializable, Cloneable {
    /**
     * A plain int rather than an enum, so any value is accepted here; what each code means is
     * decided by the code that reads it.
     */
    private int PayCommand;                                 //支付指令，见EgmSDKConstant.PayCommand
    private String PaidNo;                                  //订单流水号
    private String OrderID;                                 //订单号
    private String PackageName;                             //包名
    private String ProductID;                               //商品ID
    /**
     * Kept as an opaque string; this class never parses or checks it.
     */
    private String PurchaseToken;                           //购买凭据
    private String DeveloperPayload;                        //开发者留存信息

    public int getPayCommand() {
        return PayCommand;
    }

    public void setPayCommand(int payCommand) {
        PayCommand = payCommand;
    }

    public String getPaidNo() {
        return PaidNo;
    }

    public void setPaidNo(String paidNo) {
        PaidNo = paidNo;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getPurchaseToken() {
        return PurchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        PurchaseToken = purchaseToken;
    }

    public String getDeveloperPayload() {
        return DeveloperPayload;
    }

    public void setDeveloperPayload(String developerPayload) {
        DeveloperPayload = developerPayload;
    }
}
