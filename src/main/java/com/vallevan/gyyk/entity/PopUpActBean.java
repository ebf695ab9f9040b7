/*
 * Describes a popup activity item: a doctor id, link url, icon, article id, integer type and an
 * open flag. It implements Parcelable so it can be written into and rebuilt from a Parcel. The
 * Parcel constructor and writeToParcel must keep the same field order, or values land in the wrong
 * fields.
 */
package com.vallevan.gyyk.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PopUpActBean implements Parcelable {

    private String doctorId;
    private String url;
    private String icon;
    private String articleId;
    private int type;
    private boolean openAct;

    public PopUpActBean() {
    }

    /**
     * Reads in the exact order writeToParcel writes: doctorId, icon, url, articleId, type, then
     * openAct. Here icon comes before url, unlike in the field declarations.
     */
    protected PopUpActBean(Parcel in) {
        doctorId = in.readString();
        icon = in.readString();
        url = in.readString();
        articleId = in.readString();
        type = in.readInt();
        // The boolean travels as a byte: true is written as 1, and any nonzero byte reads back as
        // true.
        openAct = in.readByte() != 0;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isOpenAct() {
        return openAct;
    }

    public void setOpenAct(boolean openAct) {
        this.openAct = openAct;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(doctorId);
        dest.writeString(icon);
        dest.writeString(url);
        dest.writeString(articleId);
        dest.writeInt(type);
        dest.writeByte((byte) (openAct ? 1 : 0));
    }

    /**
     * Used by Parcel to rebuild instances; newArray only allocates an array of nulls of the given
     * size.
     */
    public static final Creator<PopUpActBean> CREATOR = new Creator<PopUpActBean>() {
        @Override
        public PopUpActBean createFromParcel(Parcel in) {
            return new PopUpActBean(in);
        }

        @Override
        public PopUpActBean[] newArray(int size) {
            return new PopUpActBean[size];
        }
    };
}
