// Stand-in for InlineActivityResult (com.github.florent37.inlineactivityresult, not served here):
// what an activity started for a result gave back.
package com.github.florent37.inlineactivityresult;

import android.content.Intent;

public class Result {
    private final Intent data;

    public Result(Intent data) {
        this.data = data;
    }

    public Intent getData() {
        return data;
    }
}
