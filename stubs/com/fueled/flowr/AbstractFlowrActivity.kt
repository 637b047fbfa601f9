// Stand-in for Flowr's activity base (Flowr is not served here): an AppCompatActivity that names
// the navigator showing its fragments.
package com.fueled.flowr

import android.support.v7.app.AppCompatActivity

abstract class AbstractFlowrActivity<T : Flowr> : AppCompatActivity() {
    /** The navigator of this activity's fragment container. */
    abstract val flowr: T?
}
