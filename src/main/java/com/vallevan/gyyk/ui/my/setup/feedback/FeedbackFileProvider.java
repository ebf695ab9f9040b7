package com.vallevan.gyyk.ui.my.setup.feedback;

import android.support.v4.content.FileProvider;

/**
 * The FileProvider under the authority FeedbackActivity shares its camera photos with
 * (package + ".fileprovider"); the manifest declares FileProvider itself for UpdateView's
 * authority, and one class can't be declared twice.
 */
public class FeedbackFileProvider extends FileProvider {
}
