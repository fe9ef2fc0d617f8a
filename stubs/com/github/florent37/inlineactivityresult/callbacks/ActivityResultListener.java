// Stand-in for InlineActivityResult (not served here): hears how the started activity ended.
package com.github.florent37.inlineactivityresult.callbacks;

import com.github.florent37.inlineactivityresult.Result;

public interface ActivityResultListener {
    /** The activity ended with RESULT_OK. */
    void onSuccess(Result result);

    /** Any other result code (e.g. back pressed). */
    void onFailed(Result result);
}
