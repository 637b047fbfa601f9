// Stand-in for Amplify's feedback collector interface (com.github.stkent:amplify): where an answer leads the user.
package com.github.stkent.amplify.feedback;

import android.content.Context;

public interface IFeedbackCollector {

    /** Starts the collection (an Intent); returns false when nothing could handle it. */
    boolean collectFeedback(Context context);
}
