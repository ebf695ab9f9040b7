/*
 * Part of the ImagePicker stand-in (com.lzy.imagepicker): the FileProvider through which
 * ui.ImageGridActivity hands the camera app the file to write (authority
 * <package>.imagepicker.provider, paths in res/xml/imagepicker_provider_paths.xml). A class of its
 * own so that it can sit in the manifest beside the app's FileProviders.
 */
package com.lzy.imagepicker;

import android.support.v4.content.FileProvider;

public class ImagePickerProvider extends FileProvider {
}
