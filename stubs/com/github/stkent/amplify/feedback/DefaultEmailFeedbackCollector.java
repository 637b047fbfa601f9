// Stand-in for Amplify's DefaultEmailFeedbackCollector: opens an e-mail to the feedback address.
package com.github.stkent.amplify.feedback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class DefaultEmailFeedbackCollector implements IFeedbackCollector {

    private final String address;

    public DefaultEmailFeedbackCollector(String address) {
        this.address = address;
    }

    @Override
    public boolean collectFeedback(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        // No mail body is set here, while Amplify's collector also fills the body with app and
        // device details.
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getApplicationInfo().loadLabel(context.getPackageManager()) + " feedback");
        return GooglePlayStoreFeedbackCollector.start(context, intent);
    }
}
