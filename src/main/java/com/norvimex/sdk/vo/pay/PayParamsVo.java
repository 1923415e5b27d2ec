/*
 * Mutable bean of the parameters for placing an order: order number, product name and id,
 * quantity, money amounts and a notify address, plus free-form extra parameters. Setters do no
 * validation, so strings start as null and numbers start as 0.
 */
package com.norvimex.sdk.vo.pay;

import java.io.Serializable;

/**
 * 下单参数
 */
public class PayParamsVo implements Serializable, Cloneable {
    private String OrderNo;                                 //订单唯一编号
    private String ProductName;                             //产品名称
    private String ProductId;                               //产品ID
    /**
     * A count of items held as an int; nothing here stops zero or a negative count.
     */
    private int ProductAmount;                              //购买数量
    private long ProductMoneyTotal;                         //订单总价
    /**
     * Micro units keep fractions exact, e.g. 1.99 is stored as 1990000. A long is needed because
     * an int tops out near 2147.48 whole units at this scale.
     */
    private long PayMoney;                                  //支付金额（微单位）
    /**
     * Uses the same micro-unit scale as PayMoney.
     */
    private long Price;                                     //单价（微单位）
    private String NotifyURL;                               //通知支付结果的地址
    /**
     * An uninterpreted string that this class never splits or checks.
     */
    private String ExtraParams;                             //自定义扩展参数

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public int getProductAmount() {
        return ProductAmount;
    }

    public void setProductAmount(int productAmount) {
        ProductAmount = productAmount;
    }

    public long getProductMoneyTotal() {
        return ProductMoneyTotal;
    }

    public long getPayMoney() {
        return PayMoney;
    }

    public void setPayMoney(long payMoney) {
        PayMoney = payMoney;
    }

    public long getPrice() {
        return Price;
    }

    public void setPrice(long price) {
        Price = price;
    }

    public String getNotifyURL() {
        return NotifyURL;
    }

    public void setNotifyURL(String notifyURL) {
        NotifyURL = notifyURL;
    }

    public String getExtraParams() {
        return ExtraParams;
    }

    public void setExtraParams(String extraParams) {
        ExtraParams = extraParams;
    }
}
