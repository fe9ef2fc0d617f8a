// Stand-in for InlineActivityResult (com.github.florent37.inlineactivityresult, not served here):
// starts an intent for a result through the activity's ActivityResultRegistry and hands the result
// to the listener on the main thread.
package com.github.florent37.inlineactivityresult;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.github.florent37.inlineactivityresult.callbacks.ActivityResultListener;

import java.util.concurrent.atomic.AtomicInteger;

public class InlineActivityResult {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();
    private final FragmentActivity activity;

    public InlineActivityResult(FragmentActivity activity) {
        this.activity = activity;
    }

    public void startForResult(Intent intent, ActivityResultListener listener) {
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register(
                "inline_result_" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.StartActivityForResult(),
                r -> {
                    launcher[0].unregister();
                    // Only the returned intent goes into Result, unlike the library's Result,
                    // which also carries the result code; here the listener learns it only from
                    // whether onSuccess or onFailed is called.
                    Result result = new Result(r.getData());
                    if (listener == null) return;
                    if (r.getResultCode() == Activity.RESULT_OK) listener.onSuccess(result);
                    else listener.onFailed(result);
                });
        launcher[0].launch(intent);
    }
}
