package com.norvimex.sdk.listener;

/**
 * 支付成功、失败等返回结果接口
 *
 * @note 接入商和SDK采用上层接口的方式进行耦合，达到支付结果的吐出
 */
public interface IPayListener {

    /**
     * 支付成功
     */
    void onPaidSuccess();

    /**
     * 支付失败
     *
     * @param code      错误码
     * @param errorMsg  错误信息
     */
    void onPaidFail(int code, String errorMsg);

    /**
     * 用户取消支付
     */
    void onUserCanceled();

    /**
     * These two callbacks report the outcome of a consume step after payment.
     */
    void onConsumeSuccess();

    void onConsumeFail();
}
