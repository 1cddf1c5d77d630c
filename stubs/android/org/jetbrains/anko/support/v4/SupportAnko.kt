// Stand-in for Anko's support-fragment helpers (not served by any registry): only the members the app calls.
package org.jetbrains.anko.support.v4

import android.app.Activity
import android.support.v4.app.Fragment
import org.jetbrains.anko.createIntent

/** Starts activity T from the fragment, with the pairs as extras. */
inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
        startActivity(createIntent(activity!!, T::class.java, params))
