/*
 * Groups the doctor-related parts of one response: three DoctorBean slots (doctor, object and
 * iatro), a single order and a list of orders, each stored and returned by reference through a
 * getter and setter.
 */
package com.vallevan.gyyk.entity;

import java.util.List;

public class DoctorInfoBean {

    private DoctorBean doctor;
    private OrderBean order;
    private DoctorBean object;
    private DoctorBean iatro;
    /**
     * The appointment dialog reads the first entry's time list, so it needs this list non-empty.
     */
    private List<OrderBean> orderList;

    public List<OrderBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderBean> orderList) {
        this.orderList = orderList;
    }

    public DoctorBean getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorBean doctor) {
        this.doctor = doctor;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public DoctorBean getObject() {
        return object;
    }

    public void setObject(DoctorBean object) {
        this.object = object;
    }

    public DoctorBean getIatro() {
        return iatro;
    }

    public void setIatro(DoctorBean iatro) {
        this.iatro = iatro;
    }
}
