/*
 * Single-method callback that receives the Uri of a chosen file, annotated as non-null.
 */
package com.alvenex.talk_time.utilities;

import android.net.Uri;
import android.support.annotation.NonNull;

public interface FilePickerCallBack {

    void onFileSelected(@NonNull Uri uri);
}
