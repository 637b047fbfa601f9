// Stand-in for Flowr's fragment base (Flowr is not served here): the fragments Flowr shows are
// plain support fragments.
package com.fueled.flowr;

import android.support.v4.app.Fragment;

public abstract class AbstractFlowrFragment extends Fragment {
}
