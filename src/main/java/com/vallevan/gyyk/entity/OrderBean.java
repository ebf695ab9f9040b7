/*
 * Holds the fields of an appointment in all three roles the class comment lists, and fields
 * outside the role in use are left at their defaults of null, zero or an empty list. The schedule
 * role groups slots three ways. timeList starts null, while am and pm are created empty at
 * construction. Getters return the list objects themselves, so adding to getAm() or getPm()
 * changes this bean directly.
 */
package com.vallevan.gyyk.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * An appointment. The same class is the booking draft the dialogs build (doctor, timeBean, date,
 * order_name, order_mobile), an item of my appointments (orderName, orderMobile, orderMoney,
 * state ...) and a day of a doctor's schedule (date, timeList). am and pm start as empty lists
 * because callers add the day's slots to them.
 */
public class OrderBean {
    /**
     * Booking draft: the chosen doctor, together with timeBean and date, describes the slot being
     * booked.
     */
    private DoctorBean doctor;
    private OrderTimeBean timeBean;
    private String date;
    /**
     * The snake_case order_name and order_mobile belong to the booking draft. The camelCase
     * orderName and orderMobile below hold a listed appointment's values, so code must use the
     * pair that matches the role.
     */
    private String order_name;
    private String order_mobile;
    private String orderRecordId;
    private String id;
    private String oid;
    private String name;
    private String icon;
    private String orderMoney;
    private String orderDate;
    private String orderTime;
    private String updateDate;
    private String orderName;
    private String orderMobile;
    /**
     * Kept as an int, so an unset state reads as 0 rather than null. Code that treats 0 as a real
     * state can't tell it apart from a missing one.
     */
    private int state;
    private String tel;
    private String createDate;
    private String department;
    private String site;
    private String money;
    private String moneytype;
    /**
     * Unlike am and pm, this list starts null, so callers must check it before iterating or
     * adding.
     */
    private List<OrderTimeBean> timeList;
    /**
     * Created empty here so callers can add slots without a null check. Passing null to setAm or
     * setPm removes that guarantee.
     */
    private List<OrderTimeBean> am = new ArrayList<>();
    private List<OrderTimeBean> pm = new ArrayList<>();

    public OrderBean() {
    }

    public DoctorBean getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorBean doctor) {
        this.doctor = doctor;
    }

    public OrderTimeBean getTimeBean() {
        return timeBean;
    }

    public void setTimeBean(OrderTimeBean timeBean) {
        this.timeBean = timeBean;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOrder_name() {
        return order_name;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public String getOrder_mobile() {
        return order_mobile;
    }

    public void setOrder_mobile(String order_mobile) {
        this.order_mobile = order_mobile;
    }

    public String getOrderRecordId() {
        return orderRecordId;
    }

    public void setOrderRecordId(String orderRecordId) {
        this.orderRecordId = orderRecordId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderMobile() {
        return orderMobile;
    }

    public void setOrderMobile(String orderMobile) {
        this.orderMobile = orderMobile;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoneytype() {
        return moneytype;
    }

    public void setMoneytype(String moneytype) {
        this.moneytype = moneytype;
    }

    public List<OrderTimeBean> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<OrderTimeBean> timeList) {
        this.timeList = timeList;
    }

    /**
     * Returns the live list, not a copy, so adding slots to it changes this bean.
     */
    public List<OrderTimeBean> getAm() {
        return am;
    }

    /**
     * Replaces the list object, so a list obtained earlier from getAm no longer belongs to this
     * bean.
     */
    public void setAm(List<OrderTimeBean> am) {
        this.am = am;
    }

    public List<OrderTimeBean> getPm() {
        return pm;
    }

    public void setPm(List<OrderTimeBean> pm) {
        this.pm = pm;
    }
}
