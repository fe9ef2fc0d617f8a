// Stand-in for EasyPhotos' SaveBitmapCallBack (com.huantansheng.easyphotos.utils.bitmap).
package com.huantansheng.easyphotos.utils.bitmap;

import java.io.File;
import java.io.IOException;

public interface SaveBitmapCallBack {
    void onSuccess(File file);

    void onIOFailed(IOException exception);

    void onCreateDirFailed();
}
