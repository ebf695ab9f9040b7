package com.vallevan.gyyk.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The result of a self-assessment. Parcelable because it is passed to ScreeningResultsActivity
 * as the "resultbean" extra; percentage holds a whole number (the risk score, 0..100).
 */
public class ResultBean implements Parcelable {

    private String points;
    private String result;
    /**
     * Kept as text, so parse it to an int before any arithmetic.
     */
    private String percentage;

    public ResultBean() {
    }

    /** Reads the fields in the order writeToParcel writes them: points, result, percentage. */
    protected ResultBean(Parcel in) {
        points = in.readString();
        result = in.readString();
        percentage = in.readString();
    }

    /**
     * Android finds the unparceling factory by this exact public static final field name, so it
     * must not be renamed.
     */
    public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
        @Override
        public ResultBean createFromParcel(Parcel in) {
            return new ResultBean(in);
        }

        @Override
        public ResultBean[] newArray(int size) {
            return new ResultBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor; a new field goes in the same position in
        // both, or values land in the wrong fields.
        dest.writeString(points);
        dest.writeString(result);
        dest.writeString(percentage);
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }
}
