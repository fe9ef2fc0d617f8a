// Stand-in for Android Image Cropper's CropImageView (com.theartofdev.edmodo.cropper): shows an image with a crop
// rectangle that is moved by dragging inside it and resized by dragging a corner; delivers the cropped bitmap.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Works on the calling thread: setImageUriAsync decodes the image, and getCroppedImageAsync crops
 * it and calls the listener, all before they return. The library does both on a background task
 * and delivers the crop later.
 */
public class CropImageView extends ImageView {
    private static final int MAX_SIDE = 2048;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** crop rectangle in view coordinates; empty until the image is laid out */
    private final RectF crop = new RectF();
    private final float touch;
    /** 0..3 a corner (left-top, right-top, right-bottom, left-bottom), 4 the whole rectangle, -1 none */
    private int dragging = -1;
    private float lastX, lastY;
    private OnCropImageCompleteListener listener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        float density = getResources().getDisplayMetrics().density;
        touch = 24 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * density);
    }

    /** Loads the image (scaled down to at most 2048 px a side); an unreadable uri leaves the view empty. */
    public void setImageUriAsync(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(uri, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        // No EXIF orientation is applied, so a photo stored sideways shows and crops sideways,
        // unlike the library, which turns it upright on load.
        setImageBitmap(decode(uri, options));
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        crop.setEmpty();
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    /** Crops the bitmap to the rectangle and hands it to the listener. */
    public void getCroppedImageAsync() {
        if (!(getDrawable() instanceof BitmapDrawable) || listener == null) return;
        Bitmap source = ((BitmapDrawable) getDrawable()).getBitmap();
        RectF r = new RectF(0, 0, source.getWidth(), source.getHeight());
        if (!cropRect().isEmpty()) {
            Matrix inverse = new Matrix();
            getImageMatrix().invert(inverse);
            RectF inDrawable = new RectF(crop);
            inverse.mapRect(inDrawable);
            float sx = source.getWidth() / (float) getDrawable().getIntrinsicWidth();
            float sy = source.getHeight() / (float) getDrawable().getIntrinsicHeight();
            r.intersect(inDrawable.left * sx, inDrawable.top * sy, inDrawable.right * sx, inDrawable.bottom * sy);
        }
        int w = Math.max(1, Math.round(r.width())), h = Math.max(1, Math.round(r.height()));
        int x = Math.min(Math.round(r.left), source.getWidth() - w), y = Math.min(Math.round(r.top), source.getHeight() - h);
        // The result holds only the cropped bitmap; the library's CropResult also carries the
        // source uri, the crop rectangle and any error.
        listener.onCropImageComplete(this, new CropResult(Bitmap.createBitmap(source, x, y, w, h)));
    }

    /** the image's place in the view */
    private RectF imageRect() {
        RectF r = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        getImageMatrix().mapRect(r);
        return r;
    }

    private RectF cropRect() {
        if (crop.isEmpty() && getDrawable() != null && getWidth() > 0) {
            crop.set(imageRect());
            crop.inset(crop.width() * 0.1f, crop.height() * 0.1f);
        }
        return crop;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        crop.setEmpty();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!cropRect().isEmpty()) canvas.drawRect(crop, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropRect().isEmpty()) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] cx = {crop.left, crop.right, crop.right, crop.left};
                float[] cy = {crop.top, crop.top, crop.bottom, crop.bottom};
                dragging = crop.contains(x, y) ? 4 : -1;
                for (int i = 0; i < 4; i++) {
                    if (Math.abs(x - cx[i]) < touch && Math.abs(y - cy[i]) < touch) dragging = i;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                RectF bounds = imageRect();
                float dx = x - lastX, dy = y - lastY;
                if (dragging == 4) {
                    dx = Math.max(bounds.left - crop.left, Math.min(bounds.right - crop.right, dx));
                    dy = Math.max(bounds.top - crop.top, Math.min(bounds.bottom - crop.bottom, dy));
                    crop.offset(dx, dy);
                } else if (dragging >= 0) {
                    float min = 2 * touch;
                    if (dragging == 0 || dragging == 3) crop.left = Math.max(bounds.left, Math.min(crop.right - min, x));
                    else crop.right = Math.min(bounds.right, Math.max(crop.left + min, x));
                    if (dragging < 2) crop.top = Math.max(bounds.top, Math.min(crop.bottom - min, y));
                    else crop.bottom = Math.min(bounds.bottom, Math.max(crop.top + min, y));
                }
                invalidate();
                break;
            default:
                dragging = -1;
        }
        lastX = x;
        lastY = y;
        return dragging >= 0;
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;

        CropResult(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }
}
