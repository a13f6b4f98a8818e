package dev.shreyaspatil.easyupipayment;

import android.app.Activity;
import android.net.Uri;

import dev.shreyaspatil.easyupipayment.model.PaymentApp;

/**
 * Stand-in for the EasyUpiPayment library (not served here): builds the upi://pay request that
 * ui.PaymentChooseActivity receives. No real payment is made (see PaymentChooseActivity).
 */
public final class EasyUpiPayment {
    /** The activity that starts the payment screen. */
    public final Activity a;
    /** The payment request, a upi://pay URI, passed to PaymentChooseActivity as extra "payment". */
    public final String b;

    EasyUpiPayment(Activity activity, String request) {
        this.a = activity;
        this.b = request;
    }

    public static final class Builder {
        private final Activity activity;
        /** b app, c payee VPA, d payee name, e merchant code, f transaction id, g transaction ref id, h description, i amount. */
        public PaymentApp b;
        public String c, d, e, f, g, h, i;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public EasyUpiPayment a() {
            if (c == null || !c.contains("@")) {
                throw new IllegalStateException("Payee VPA must be like name@bank: " + c);
            }
            if (i == null || !i.matches("\\d+\\.\\d\\d")) {
                throw new IllegalStateException("Amount must have two decimals: " + i);
            }
            if (f == null || f.isEmpty() || g == null || g.isEmpty()) {
                throw new IllegalStateException("Transaction id and reference id are required");
            }
            Uri uri = new Uri.Builder().scheme("upi").authority("pay").appendQueryParameter("pa", c)
                    .appendQueryParameter("pn", d).appendQueryParameter("mc", e).appendQueryParameter("tid", f)
                    .appendQueryParameter("tr", g).appendQueryParameter("tn", h).appendQueryParameter("am", i)
                    .appendQueryParameter("cu", "INR").build();
            return new EasyUpiPayment(activity, uri.toString());
        }
    }
}
