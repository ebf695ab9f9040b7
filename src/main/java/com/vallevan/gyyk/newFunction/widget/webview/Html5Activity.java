package com.vallevan.gyyk.newFunction.widget.webview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.vallevan.gyyk.api.Params;
import com.vallevan.gyyk.newFunction.WebviewActivity;
import com.vallevan.gyyk.ui.MainActivity;

/**
 * The in-app H5 page for the mall (type 1) and ad links (type 2). The web page itself is the
 * twin WebviewActivity's (extras "WEB_URL" and "type", token appended, WeChat/Alipay links, H5 pay,
 * history back); this adds what its starters expect on leaving:
 * - opened from the bottom bar ("source" = "bottom"): result 1077, which makes MainActivity show
 *   the home tab again;
 * - opened from the home ad after a login (Params.SOURCE_PAGE = HOME_AD, no MainActivity left
 *   below): MainActivity is started, as the other HOME_AD targets do.
 */
public class Html5Activity extends WebviewActivity {

    /** MainActivity.onActivityResult: back to the home tab. */
    public static final int RESULT_BACK_HOME = 1077;

    private String sourcePage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent sets up the page first.
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            sourcePage = extras.getString(Params.SOURCE_PAGE);
            if (extras.getInt("type") == 1 && "bottom".equals(extras.getString("source"))) {
                // Set once at start, so the result stands whichever way the page is left.
                setResult(RESULT_BACK_HOME);
            }
        }
    }

    /** Every way out (title bar back, system back, the page's own close) ends here. */
    @Override
    public void finish() {
        // TextUtils.equals also takes a null source, which means no MainActivity is started.
        if (TextUtils.equals(sourcePage, Params.HOME_AD)) {
            // Started before super.finish(), while this activity can still start others.
            startActivity(new Intent(this, MainActivity.class));
        }
        super.finish();
    }
}
