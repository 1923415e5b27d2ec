/*
 * Runs Google Play purchases through PayService and PayPluginManager under Robolectric, against a
 * local SdkServer and the Play Billing stub. Before each test the SDK is set up and logged in with
 * Facebook, the initSuccess event is consumed, and gem_pack is registered with the stub. After
 * each test the stub's paid flag is reset and the server is stopped. Outcomes are read in order
 * from Host.EVENTS, from the orders the server recorded, and from the lines the event logger stub
 * wrote, which events gathers.
 */
package com.norvimex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.android.billingclient.api.BillingClient;
import com.facebook.AccessToken;
import com.norvimex.sdk.constant.EgmSDKConstant;
import com.norvimex.sdk.plugins.callback.GoogleConfirmOrderCallBack;
import com.norvimex.sdk.plugins.manager.PayPluginManager;
import com.norvimex.sdk.service.PayService;
import com.norvimex.sdk.service.third.handle.FacebookEventHandle;
import com.norvimex.sdk.vo.pay.ConfirmOrderVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Map;

import sdkserver.SdkServer;

/** Google Play purchases and analytics events, each after a real Facebook login. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private SdkServer server;

    @Before
    public void logIn() throws Exception {
        Host.install();
        server = Host.startServer();
        // The stub keeps the current token in a static field, so it is cleared before the login
        // sets a new one.
        AccessToken.setCurrentAccessToken(null);
        Host game = Host.start();
        EgmSDK.me().init(game, "pub", "priv", 7, "google-key", false, true, false);
        assertEquals("initSuccess", Host.EVENTS.next());
        Host.logInWithFacebook(game, "fb-1");
        // 1,990,000 micros is 1.99 USD, the amount the paid test expects in the logged purchase.
        BillingClient.addProduct("gem_pack", "Gem Pack", 1_990_000, "USD");
    }

    @After
    public void tearDown() {
        // paid is a static flag in the billing stub, so without this reset a paid test would leave
        // later purchases paid.
        BillingClient.setPaid(false);
        server.stop();
    }

    /**
     * Polls the AppEventsLogger tag every 50 ms, up to 100 times (about five seconds). It returns
     * as soon as at least one line is there, so lines logged after that poll are left out.
     */
    private static List<String> events() throws InterruptedException {
        List<String> messages = new ArrayList<>();
        for (int i = 0; i < 100 && messages.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLog.getLogsForTag("AppEventsLogger").forEach(item -> messages.add(item.msg));
        }
        return messages;
    }

    @Test
    public void anUnpaidPurchaseIsOrderedWithTheProductsTitleAndCanceled() throws Exception {
        PayService.me().googlePay("order-1", "gem_pack");

        assertEquals("payCanceled", Host.EVENTS.next());
        Map<String, String> order = server.orders().values().iterator().next();
        assertEquals("order-1", order.get("OrderNo"));
        assertEquals("Gem Pack", order.get("ProductName"));
        // The recorded price is the micros amount as text, not the decimal 1.99.
        assertEquals("1990000", order.get("PayMoney"));
    }

    @Test
    public void aPaidPurchaseIsConfirmedConsumedAndLogged() throws Exception {
        BillingClient.setPaid(true);
        PayService.me().googlePay("order-2", "gem_pack");

        assertEquals("consumeSuccess", Host.EVENTS.next());
        assertEquals("paidSuccess", Host.EVENTS.next());
        assertTrue(server.isPaid(server.orders().keySet().iterator().next()));
        assertEquals(List.of("purchase 1.99 USD"), events());
    }

    @Test
    public void aProductPlayDoesNotKnowMakesNoOrder() throws Exception {
        // The stub's product query finds nothing for this id, and no order is recorded for it;
        // only order-4 reaches the server.
        PayService.me().googlePay("order-3", "no_such_product");
        PayService.me().googlePay("order-4", "gem_pack");

        assertEquals("payCanceled", Host.EVENTS.next());
        assertEquals(1, server.orders().size());
        assertEquals("order-4", server.orders().values().iterator().next().get("OrderNo"));
    }

    @Test
    public void anOrderTheServerCannotBeReachedForFailsThePayment() throws Exception {
        // Sets egm.sdk.dev.domain to port 1 on loopback, where nothing is expected to listen; the
        // order is then expected to fail with 40002.
        System.setProperty("egm.sdk.dev.domain", "http://127.0.0.1:1");
        PayService.me().googlePay("order-5", "gem_pack");

        assertEquals("paidFail 40002 Payment failed", Host.EVENTS.next());
    }

    @Test
    public void aConfirmTheServerRefusesOrCannotBeReachedForFailsThePayment() throws Exception {
        ConfirmOrderVo vo = new ConfirmOrderVo();
        vo.setPayCommand(EgmSDKConstant.PayCommand.CONFIRM_ORDER_VALUE);
        // A paid number the server never issued, so the first confirm is refused. The second
        // confirm fails by not connecting at all, with the same code.
        vo.setPaidNo("never-ordered");
        vo.setProductID("gem_pack");
        PayPluginManager.me().confirmOrder(vo, new GoogleConfirmOrderCallBack(), EgmSDKConstant.PayRequestURLs.GOOGLE_PAY_REQUEST_URL);

        assertEquals("paidFail 40002 Payment failed", Host.EVENTS.next());

        System.setProperty("egm.sdk.dev.domain", "http://127.0.0.1:1");
        PayPluginManager.me().confirmOrder(vo, new GoogleConfirmOrderCallBack(), EgmSDKConstant.PayRequestURLs.GOOGLE_PAY_REQUEST_URL);
        assertEquals("paidFail 40002 Payment failed", Host.EVENTS.next());
    }

    @Test
    public void everyEventOverloadReachesTheLogger() throws Exception {
        Bundle params = new Bundle();
        params.putString("level", "3");
        FacebookEventHandle.logEvent("level_up");
        FacebookEventHandle.logEvent("level_up", 2.5);
        FacebookEventHandle.logEvent("level_up", 2.5, params);
        FacebookEventHandle.logEvent("level_up", params);
        FacebookEventHandle.logPurchase(new BigDecimal("0.5"), Currency.getInstance("EUR"));
        FacebookEventHandle.logPurchase(new BigDecimal("0.5"), Currency.getInstance("EUR"), params);

        List<String> logged = events();
        assertEquals(6, logged.size());
        assertEquals("level_up valueToSum=2.5", logged.get(1));
        assertTrue(logged.get(2).startsWith("level_up valueToSum=2.5 Bundle["));
        assertTrue(logged.get(3).startsWith("level_up Bundle["));
        // The stub prints toPlainString, so the expected 0.50 from 0.5 means the amount reaches
        // the logger with scale 2.
        assertEquals("purchase 0.50 EUR", logged.get(4));
    }
}
