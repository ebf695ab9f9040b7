/*
 * Stand-in for Tencent TBS's TbsReaderView (com.tencent.smtt.sdk, tbssdk 44286): the served jar's
 * document engine refuses to run on this JVM ("Current SDK not support TbsReaderView"), so this
 * view can't render documents. It takes the file MyPlanPreviewActivity opens and shows the file's
 * name and that it can't be shown here. Only the members the app calls.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;

public class TbsReaderView extends FrameLayout {

    /** Told of the reader's actions (none happen here, as nothing is rendered). */
    public interface ReaderCallback {
        void onCallBackAction(Integer action, Object args, Object result);
    }

    private final TextView message;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        message.setTextColor(Color.parseColor("#666666"));
        message.setTextSize(15);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Whether a file of this type (its extension) can be opened: any file that has a type. */
    public boolean preOpen(String fileType, boolean download) {
        // Any non-empty type passes in this stub, unlike TBS, whose reader checks the type against
        // the formats its engine supports.
        return !TextUtils.isEmpty(fileType);
    }

    /** Shows the file of "filePath": its name, and that it can't be rendered here. */
    public void openFile(Bundle bundle) {
        String path = bundle == null ? null : bundle.getString("filePath");
        File file = TextUtils.isEmpty(path) ? null : new File(path);
        if (file == null || !file.isFile()) {
            message.setText("文件不存在");
            return;
        }
        message.setText(file.getName() + "\n\n无法在此显示该文件");
    }

    /** Closes the open file. */
    public void onStop() {
        message.setText("");
    }
}
