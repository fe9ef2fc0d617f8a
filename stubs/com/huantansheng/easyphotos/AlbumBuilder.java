// Stand-in for EasyPhotos' AlbumBuilder (com.huantansheng.easyphotos): picks through the system's picker
// (ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE), started for a result from a headless fragment, and hands
// the picks to the SelectCallback as Photo objects with a local file path.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class AlbumBuilder {
    private final Activity activity;
    private final boolean camera;
    private int count = 1;
    private boolean video;
    private boolean onlyVideo;
    private long videoMaxMs = Long.MAX_VALUE;
    private String authority;
    private File output;

    AlbumBuilder(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    /**
     * The system picker has no limit of its own. Here count only turns on multiple selection when
     * it is above 1, and photos() drops picks beyond it, unlike EasyPhotos, whose album stops the
     * user at the limit while picking.
     */
    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public AlbumBuilder setVideo(boolean video) {
        this.video = video;
        return this;
    }

    public AlbumBuilder onlyVideo() {
        this.onlyVideo = true;
        return this;
    }

    /** longer videos are left out of the result */
    public AlbumBuilder setVideoMaxSecond(int second) {
        this.videoMaxMs = second * 1000L;
        return this;
    }

    /** the FileProvider that hands the camera its output file */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        this.authority = authority;
        return this;
    }

    // The system picker has no clean or puzzle menu and no camera tile.
    public AlbumBuilder setCleanMenu(boolean show) {
        return this;
    }

    public AlbumBuilder setPuzzleMenu(boolean show) {
        return this;
    }

    public AlbumBuilder setCameraLocation(int location) {
        return this;
    }

    public void start(SelectCallback callback) {
        Intent intent;
        if (camera) {
            output = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri uri = FileProvider.getUriForFile(activity, authority, output);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType(onlyVideo ? "video/*" : video ? "*/*" : "image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
            if (video && !onlyVideo) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
        }
        PickFragment fragment = new PickFragment();
        fragment.builder = this;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, "EasyPhotos").commitAllowingStateLoss();
        activity.getFragmentManager().executePendingTransactions();
        fragment.startActivityForResult(intent, 1);
    }

    ArrayList<Photo> photos(Context context, Intent data) {
        ArrayList<Photo> photos = new ArrayList<>();
        if (camera) {
            if (output.length() > 0) {
                photos.add(new Photo(output.getName(), Uri.fromFile(output), output.getAbsolutePath(), output.lastModified(), 0));
            }
            return photos;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (photos.size() >= count) break;
            Photo photo = toPhoto(context, uri);
            if (photo != null && photo.duration <= videoMaxMs) photos.add(photo);
        }
        return photos;
    }

    /** name and duration from the provider; content is copied into the cache to give a path */
    private static Photo toPhoto(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        String name = uri.getLastPathSegment();
        long duration = 0;
        try (Cursor c = resolver.query(uri, null, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                int i = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (i >= 0 && c.getString(i) != null) name = c.getString(i);
                i = c.getColumnIndex(MediaStore.Video.VideoColumns.DURATION);
                if (i >= 0) duration = c.getLong(i);
            }
        }
        File file;
        if ("file".equals(uri.getScheme())) {
            file = new File(uri.getPath());
        } else {
            file = new File(context.getCacheDir(), "easyphotos/" + System.currentTimeMillis() + "_" + name);
            file.getParentFile().mkdirs();
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                if (in == null) return null;
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            } catch (IOException e) {
                // A pick that cannot be read or copied gives null, and photos() leaves it out of
                // the result without telling the callback.
                return null;
            }
        }
        String type = resolver.getType(uri);
        if (type == null) type = URLConnection.guessContentTypeFromName(file.getName());
        if (duration == 0 && type != null && type.startsWith("video")) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file.getAbsolutePath());
                String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (d != null) duration = Long.parseLong(d);
            } catch (RuntimeException ignored) {
                // not a readable video: kept with duration 0
            } finally {
                try {
                    retriever.release();
                } catch (IOException ignored) {
                }
            }
        }
        return new Photo(name, uri, file.getAbsolutePath(), file.lastModified(), duration);
    }

    /** Headless fragment that receives the picker's result; kept across configuration changes. */
    public static class PickFragment extends Fragment {
        AlbumBuilder builder;
        SelectCallback callback;

        public PickFragment() {
            setRetainInstance(true);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) return; // lost with the process
            if (resultCode != Activity.RESULT_OK) {
                callback.onCancel();
                return;
            }
            // The second argument is always false here; in EasyPhotos it reports whether the user
            // chose to keep the original image.
            callback.onResult(builder.photos(getActivity(), data), false);
        }
    }
}
