/*
 * Builds a vertical LinearLayout card for each custom chat message and adds it to the message
 * bubble through addMessageContentView. onDraw picks one of three layouts in a fixed order. A
 * sheet card wins over a prescription card when both ids are present, and any other message falls
 * back to plain text. Sheet and prescription cards share fillCard's title, divider, body and
 * action lines. They also attach a tap handler that opens a detail screen through start.
 */
package com.vallevan.gyyk.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.vallevan.gyyk.newFunction.PresDetailActivity;
import com.vallevan.gyyk.newFunction.ask.AskDetailActivity;

import lib.ubiznet.et.base.utils.ScreenUtils;

/**
 * Draws the app's custom chat messages (CustomHelloMessage) as cards in the message bubble:
 * - a question sheet (imType 3 with a sheetId): "问诊单", tap opens AskDetailActivity {id=sheetId, doctorId};
 * - a prescription (a presId): "处方单", tap opens PresDetailActivity {id=presId};
 * - otherwise (text_link) the message's text.
 */
public class CustomHelloTIMUIController {

    /** imType of a question sheet sent by the patient (AskActivity). */
    public static final int IM_TYPE_SHEET = 3;

    /**
     * Each call builds a fresh card view and adds it to parent, so nothing carries over between
     * calls.
     */
    public static void onDraw(Context context, ICustomMessageViewGroup parent, final CustomHelloMessage data, String fromUserId) {
        // Returns without adding anything when context, parent or data is null, which leaves the
        // bubble without content instead of crashing.
        if (context == null || parent == null || data == null) return;
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        // The 180dp minimum width is converted to pixels for the screen density, which keeps short
        // cards from shrinking to the width of their text.
        card.setMinimumWidth(ScreenUtils.dip2px(context, 180));

        // Both conditions must hold, so imType 3 without a sheetId falls through. Example: imType
        // 3, an empty sheetId and a presId set draws a prescription card.
        if (data.imType == IM_TYPE_SHEET && !TextUtils.isEmpty(data.sheetId)) {
            // An empty text gets a default body line, so a sheet card never shows a blank body.
            fillCard(context, card, "问诊单",
                    TextUtils.isEmpty(data.text) ? "已提交问诊单，请医生查看病情" : data.text, "查看详情");
            // A final copy so the anonymous listener can still use the context when the card is
            // tapped later.
            final Context ctx = context;
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ctx, AskDetailActivity.class);
                    intent.putExtra("id", data.sheetId);
                    // A null doctorId is sent as an empty string, so the detail screen always gets
                    // a string extra.
                    intent.putExtra("doctorId", data.doctorId == null ? "" : data.doctorId);
                    start(ctx, intent);
                }
            });
        } else if (!TextUtils.isEmpty(data.presId)) {
            // As with the sheet card, an empty text falls back to a default body line.
            fillCard(context, card, "处方单",
                    TextUtils.isEmpty(data.text) ? "医生已为您开具处方，请及时查看" : data.text, "查看处方");
            final Context ctx = context;
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ctx, PresDetailActivity.class);
                    intent.putExtra("id", data.presId);
                    start(ctx, intent);
                }
            });
        } else {
            // Null text shows as an empty line. No click listener is attached, so a plain-text
            // card doesn't react to taps.
            TextView text = text(context, data.text == null ? "" : data.text, 16, "#333333");
            card.addView(text);
        }
        // Added only after its children and listener are set, so the card is complete when it
        // enters the bubble.
        parent.addMessageContentView(card);
    }

    /**
     * Adds four children in this order: bold title, divider, body and action text. The order of
     * the addView calls is the top-to-bottom order on screen.
     */
    private static void fillCard(Context context, LinearLayout card, String title, String body, String action) {
        TextView tvTitle = text(context, title, 15, "#333333");
        tvTitle.getPaint().setFakeBoldText(true);
        card.addView(tvTitle);

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // The divider spans the card's full width at 1dp high, with 6dp of space above and below.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(context, 1));
        lineParams.topMargin = ScreenUtils.dip2px(context, 6);
        lineParams.bottomMargin = ScreenUtils.dip2px(context, 6);
        card.addView(line, lineParams);

        card.addView(text(context, body, 14, "#666666"));

        // The action label only looks like a link. The click listener is on the whole card and is
        // attached by onDraw.
        TextView tvAction = text(context, action, 12, "#4BB0FF");
        LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        actionParams.topMargin = ScreenUtils.dip2px(context, 6);
        card.addView(tvAction, actionParams);
        // The listener itself is attached by onDraw after fillCard returns.
        card.setClickable(true);
    }

    /**
     * Text size is in sp so it follows the user's font scale. Color.parseColor throws for a
     * malformed color string.
     */
    private static TextView text(Context context, String value, int sp, String color) {
        TextView tv = new TextView(context);
        tv.setText(value);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(Color.parseColor(color));
        return tv;
    }

    private static void start(Context context, Intent intent) {
        // A context that is not an Activity, such as an application context, can start an activity
        // only with FLAG_ACTIVITY_NEW_TASK. An Activity starts it in its own task without the
        // flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
