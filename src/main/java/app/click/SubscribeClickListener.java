/*
 * Validates a name, mobile and email form, then saves the three values and starts a UPI payment
 * for the activity's selected plan. The checks run in order: name present, mobile present, email
 * present, email valid. The first failure shows a short toast and returns, so each click gives at
 * most one message. On success the alert dialog is dismissed and the API helper is initialized.
 * The trimmed values are then written through LocalShare's static editor, and the plan's price,
 * type and product name go to startUpiPayment.
 */
package app.click;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.talrovan.moviekotlin3.Activity.ActivitySubscriptions;
import kotlin.text.StringsKt;
import utils.ApiConfig;
import storage.LocalShare;

public final class SubscribeClickListener implements View.OnClickListener {
    public final ActivitySubscriptions activity;

    public final EditText nameField;
    public final EditText mobileField;
    public final EditText emailField;

    public SubscribeClickListener(ActivitySubscriptions activity,
                                  EditText nameField,
                                  EditText mobileField,
                                  EditText emailField) {
        this.activity = activity;
        this.nameField = nameField;
        this.mobileField = mobileField;
        this.emailField = emailField;
    }

    @Override
    public final void onClick(View view) {
        ActivitySubscriptions subscriptionsActivity = activity;
        EditText nameInput = nameField;
        EditText mobileInput = mobileField;
        EditText emailInput = emailField;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscriptionsActivity, "this$0");
        // The new instance is discarded. Later steps read the static LocalShare.editor, which must
        // be non-null by then or checkNotNull throws.
        new LocalShare(subscriptionsActivity.getActivity());
        // The name is compared untrimmed, while mobile is trimmed before its check. So "   "
        // passes as a name but is rejected as a mobile number.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(nameInput.getText().toString(), "")) {
            String mobileValue = mobileInput.getText().toString();
            if (StringsKt.equals(mobileValue.trim(), "", true)) {
                Toast.makeText(subscriptionsActivity.getActivity(), "Please enter your mobile number", Toast.LENGTH_SHORT).show();
                return;
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(emailInput.getText().toString(), "")) {
                Toast.makeText(subscriptionsActivity.getActivity(), "Please enter email address", Toast.LENGTH_SHORT).show();
                return;
            } else {
                ApiConfig.ApiHelper apiHelper = ApiConfig.apiHelper;
                String emailText = emailInput.getText().toString();
                if (!apiHelper.isValidEmail(emailText.trim())) {
                    Toast.makeText(subscriptionsActivity.getActivity(), "Please enter valid email address", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Dismissed only after every check has passed; on any failed check this dialog
                    // stays open.
                    subscriptionsActivity.getAlertDialog().dismiss();
                    ApiConfig.apiHelper.initialize(subscriptionsActivity.getActivity());
                    String nameValue = nameInput.getText().toString();
                    String nameTrimmed = nameValue.trim();
                    String emailValue = emailInput.getText().toString();
                    String emailTrimmed = emailValue.trim();
                    String mobileInputValue = mobileInput.getText().toString();
                    String mobileTrimmed = mobileInputValue.trim();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nameTrimmed, "name");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emailTrimmed, "email");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mobileTrimmed, "mobile");
                    // Each value is saved with apply(), which writes asynchronously, and the
                    // static editor field is read afresh for each of the three writes.
                    SharedPreferences.Editor nameEditor = LocalShare.editor;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(nameEditor);
                    nameEditor.putString("userName", nameTrimmed).apply();
                    SharedPreferences.Editor emailEditor = LocalShare.editor;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(emailEditor);
                    emailEditor.putString("userEmail", emailTrimmed).apply();
                    SharedPreferences.Editor mobileEditor = LocalShare.editor;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(mobileEditor);
                    mobileEditor.putString("userMobile", mobileTrimmed).apply();
                    ApiConfig.ApiHelper apiHelper2 = ApiConfig.apiHelper;
                    String upiIdValue = ApiConfig.upiId;
                    // Price, type and product name must all be set. A null in any of them throws
                    // NullPointerException before payment starts, but after the user details have
                    // already been saved.
                    Integer planPrice = subscriptionsActivity.getSubscribePlan().getPrice();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(planPrice);
                    // The price is sent as its integer text; for example, 199 becomes "199".
                    String planPriceValue = String.valueOf(planPrice.intValue());
                    Integer planType = subscriptionsActivity.getSubscribePlan().getType();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(planType);
                    int planTypeValue = planType;
                    String productName = subscriptionsActivity.getSubscribePlan().getProductName();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(productName);
                    subscriptionsActivity.startUpiPayment(upiIdValue, planPriceValue, planTypeValue, productName);
                    return;
                }
            }
        }
        // Reached only when the name field is exactly empty.
        Toast.makeText(subscriptionsActivity.getActivity(), "Please enter your name", Toast.LENGTH_SHORT).show();
    }
}
