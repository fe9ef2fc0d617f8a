// Stand-in for AndroidFilePicker's FilePickerManager (me.rosuh.filepicker.config): picks files through the system
// document picker (ACTION_OPEN_DOCUMENT) from a headless fragment, copies them into the app's cache, and then hands
// the activity's onActivityResult(requestCode, ...) the picker's result; obtainData() returns the copies' paths.
package me.rosuh.filepicker.config;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class FilePickerManager {
    public static final FilePickerManager INSTANCE = new FilePickerManager();

    private Activity activity;
    private int maxSelectable = Integer.MAX_VALUE;
    private final List<String> data = new ArrayList<>();

    private FilePickerManager() {
    }

    public FilePickerManager from(Activity activity) {
        this.activity = activity;
        this.maxSelectable = Integer.MAX_VALUE;
        return this;
    }

    public FilePickerManager maxSelectable(int max) {
        this.maxSelectable = max;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        PickFragment fragment = new PickFragment();
        fragment.max = maxSelectable;
        activity.getFragmentManager().beginTransaction().add(fragment, "FilePicker").commitAllowingStateLoss();
        activity.getFragmentManager().executePendingTransactions();
        fragment.startActivityForResult(intent, requestCode);
        activity = null;
    }

    /** paths of the files picked last */
    public List<String> obtainData() {
        return new ArrayList<>(data);
    }

    private static String copy(Context context, Uri uri) {
        String name = uri.getLastPathSegment();
        try (Cursor c = context.getContentResolver().query(uri, null, null, null, null)) {
            int i = c != null && c.moveToFirst() ? c.getColumnIndex(OpenableColumns.DISPLAY_NAME) : -1;
            if (i >= 0 && c.getString(i) != null) name = c.getString(i);
        }
        // Only a file: uri gives back the picked file's own path; other picks come back as cache
        // copies, which later edits to the original do not reach, unlike the library, whose
        // browser returns storage paths directly.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File file = new File(context.getCacheDir(), "filepicker/" + System.currentTimeMillis() + "/" + name);
        file.getParentFile().mkdirs();
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /** Headless fragment that receives the document picker's result and passes it on to its activity. */
    public static class PickFragment extends Fragment {
        int max = Integer.MAX_VALUE;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent result) {
            Activity host = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            List<String> data = INSTANCE.data;
            data.clear();
            if (resultCode == Activity.RESULT_OK && result != null) {
                List<Uri> uris = new ArrayList<>();
                ClipData clip = result.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
                } else if (result.getData() != null) {
                    uris.add(result.getData());
                }
                for (Uri uri : uris) {
                    // The system picker is not told the limit, so picks past maxSelectable are
                    // dropped here without notice, while the library's browser stops the user at
                    // the limit.
                    String path = data.size() < max ? copy(host, uri) : null;
                    if (path != null) data.add(path);
                }
            }
            try {
                Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onResult.setAccessible(true);
                onResult.invoke(host, requestCode, resultCode, result);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e instanceof InvocationTargetException ? e.getCause() : e);
            }
        }
    }
}
