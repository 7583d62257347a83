/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package com.alvenex.talk_time.utilities;

public interface ImagePickerCropCallBack {
}
