// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android, served as an aar). The
// served class cannot pay here: under Robolectric it answers 5000 ("repeated request") because the
// test clock starts near zero, and past that it needs the Alipay app or the provider's servers,
// neither of which exists here. The build leaves the aar out and this class takes its place.
// No payment happens: every payment answers unpaid (6002, network error). Only a test's own call
// to payNextForTest can give the next payment another answer; no start, setting or run can.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** What the provider answers for one payment (a test's stand-in for the user paying). */
    public interface TestPayment {
        /** The resultStatus for this order ("9000" paid). */
        String pay(String orderInfo);
    }

    private static TestPayment nextPayment;

    public PayTask(Activity activity) {
    }

    /**
     * Pays an order (blocks until the payment ends). Answers resultStatus, result and memo, like
     * the SDK: unpaid, unless a test has set an answer for this payment.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        TestPayment payment;
        synchronized (PayTask.class) {
            payment = nextPayment;
            nextPayment = null;
        }
        String status = payment == null ? "6002" : payment.pay(orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "9000".equals(status) ? "" : "网络连接出错");
        return result;
    }

    /** Tests only: the answer of the next payV2 (used once). */
    public static synchronized void payNextForTest(TestPayment payment) {
        nextPayment = payment;
    }
}
