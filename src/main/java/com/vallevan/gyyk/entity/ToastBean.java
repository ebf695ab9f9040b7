/*
 * Collects into one flat object the fields that many different replies may carry, so any one reply
 * fills only some of them and leaves the rest null or zero. Login data comes with a nested ImBean
 * for the IM account, next to user fields typed like UserBean's. The int type defaults to 0, which
 * the class comment gives as booked. A reply that omits type therefore reads as booked.
 */
package com.vallevan.gyyk.entity;

/**
 * The result object of many endpoints: login and registration (token, im, tencentim/tencentsig
 * and the user fields, which have the types of UserBean's), codes, order creation (type,
 * orderRecordId), the user agreement url and the hospital pictures. type 0 means booked, 1 needs
 * payment.
 */
public class ToastBean {
    private String token;
    /**
     * A nested object that stays null when a reply carries no IM account, so callers must check it
     * before reading imUser or imPwd.
     */
    private ImBean im;
    private String tencentim;
    private String tencentsig;
    /**
     * Named id here, while UserBean uses userId, so code copying fields between the two can't rely
     * on matching names.
     */
    private String id;
    private String name;
    private String sex;
    private String age;
    private String identity;
    private String icon;
    private String address;
    private String nickname;
    private String code;
    /**
     * Primitive int: a missing value can't be told apart from an explicit 0, and both lead to the
     * booked branch.
     */
    private int type;
    private String orderRecordId;
    private String userAgreement;
    private String hospitalPic;
    private String centerPic;

    public ToastBean() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public ImBean getIm() {
        return im;
    }

    public void setIm(ImBean im) {
        this.im = im;
    }

    public String getTencentim() {
        return tencentim;
    }

    public void setTencentim(String tencentim) {
        this.tencentim = tencentim;
    }

    public String getTencentsig() {
        return tencentsig;
    }

    public void setTencentsig(String tencentsig) {
        this.tencentsig = tencentsig;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    /**
     * Stores any int without checking, so a value other than 0 or 1 passes through unchanged for
     * callers to handle.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getOrderRecordId() {
        return orderRecordId;
    }

    public void setOrderRecordId(String orderRecordId) {
        this.orderRecordId = orderRecordId;
    }

    public String getUserAgreement() {
        return userAgreement;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }

    public String getHospitalPic() {
        return hospitalPic;
    }

    public void setHospitalPic(String hospitalPic) {
        this.hospitalPic = hospitalPic;
    }

    public String getCenterPic() {
        return centerPic;
    }

    public void setCenterPic(String centerPic) {
        this.centerPic = centerPic;
    }

    /**
     * The user's IM account, saved under IM_PWD_KEY and IM_USER_KEY.
     */
    public static class ImBean {
        private String imPwd;
        private String imUser;

        /**
         * Static nested, so an ImBean can be built without an enclosing ToastBean. Both fields
         * stay null until set.
         */
        public ImBean() {
        }

        public String getImPwd() {
            return imPwd;
        }

        public void setImPwd(String imPwd) {
            this.imPwd = imPwd;
        }

        public String getImUser() {
            return imUser;
        }

        public void setImUser(String imUser) {
            this.imUser = imUser;
        }
    }
}
