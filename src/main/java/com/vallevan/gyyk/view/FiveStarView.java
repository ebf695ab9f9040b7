/*
 * Shows a row of five tappable star images used as a 1 to 5 rating. Constructors that receive
 * attributes read the star size in dp before calling init, because init sizes the stars from that
 * value. Tapping star n calls setStar(n), which records n, notifies the optional listener and
 * paints the first n stars yellow and the rest gray. getStarCount returns the recorded value.
 */
package com.vallevan.gyyk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallevan.gyyk.R;

public class FiveStarView extends LinearLayout {
    private int widthAndHeight;
    /**
     * Stays -1 until a star is set, meaning no rating yet.
     */
    private int starCount=-1;
    public FiveStarView(Context context) {
        super(context);
        init(context);
    }

    public FiveStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray mtype=context.obtainStyledAttributes(attrs,R.styleable.FiveStarView);
        // Index 0 is the first attribute of the FiveStarView styleable; the value is in dp and is
        // 25 when the attribute is absent.
        widthAndHeight=mtype.getInteger(0,25);
        mtype.recycle();
        init(context);
    }

    public FiveStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray mtype=context.obtainStyledAttributes(attrs,R.styleable.FiveStarView);
        widthAndHeight=mtype.getInteger(0,25);
        mtype.recycle();
        init(context);
    }
    private LinearLayout ll_star;
    private void init(Context context){
        // Inflated without a parent and added at the end of init. Each star image still carries
        // layout params from ll_star, which setLayoutParams modifies.
        View view= LayoutInflater.from(context).inflate(R.layout.view_five_star_evaluate,null);
        ll_star = (LinearLayout) view.findViewById(R.id.ll_star);
        ImageView star_one= (ImageView) view.findViewById(R.id.iv_star_one);
        star_one.setOnClickListener(v -> setStar(1));
        setLayoutParams(star_one);
        ImageView star_two= (ImageView) view.findViewById(R.id.iv_star_two);
        star_two.setOnClickListener(v -> setStar(2));
        setLayoutParams(star_two);
        ImageView star_three= (ImageView) view.findViewById(R.id.iv_star_three);
        star_three.setOnClickListener(v -> setStar(3));
        setLayoutParams(star_three);
        ImageView star_four= (ImageView) view.findViewById(R.id.iv_star_four);
        star_four.setOnClickListener(v -> setStar(4));
        setLayoutParams(star_four);
        ImageView star_five= (ImageView) view.findViewById(R.id.iv_star_five);
        star_five.setOnClickListener(v -> setStar(5));
        setLayoutParams(star_five);
        addView(view);
    }
    private void setLayoutParams(ImageView imageView){
        ViewGroup.LayoutParams lp=imageView.getLayoutParams();
        // Width and height use the same value, so the stars are square; dp2px converts the value
        // at the screen density.
        lp.width=dp2px(getContext(),widthAndHeight);
        lp.height=dp2px(getContext(),widthAndHeight);
        imageView.setLayoutParams(lp);
    }
    public void setStar(int count){
        starCount=count;
        if(mOnItemClickListener!=null){
            mOnItemClickListener.onItemClickListener(count);
        }
        // The listener has already received the count, but a zero or negative count leaves the
        // images as they were.
        if(count<=0){
            return;
        }
        // Relies on the five stars being the first five children of ll_star, in order. For count
        // 3, indexes 0 to 2 turn yellow and 3 to 4 gray; a count above 5 makes all five yellow.
        for(int i=0;i<5;i++){
            if(i>=count){
                ((ImageView)ll_star.getChildAt(i)).setImageResource(R.drawable.pingjia_star_gray);
            }else{
                ((ImageView)ll_star.getChildAt(i)).setImageResource(R.drawable.pingjia_star_yellow);
            }
        }
    }
    public int getStarCount(){
        return starCount;
    }
    public static int dp2px(Context context,float dp){
        // Scales dp by the display density and truncates to int; 25 dp at density 2.0 gives 50 px.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,context.getResources().getDisplayMetrics());
    }
    private OnItemClickListener mOnItemClickListener;
    public void setItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener=onItemClickListener;
    }
    public interface OnItemClickListener{
        void onItemClickListener(int count);
    }
}
