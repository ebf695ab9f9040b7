/*
 * Mirrors DoctorInfoBean field for field, except that doctor is a DoctorBean2. The other
 * DoctorBean slots, the order and the order list keep the same types and are stored and returned
 * by reference.
 */
package com.vallevan.gyyk.entity;

import java.util.List;

public class DoctorInfoBean2 {
    /**
     * Only this field's type differs from DoctorInfoBean, so code handling both classes must read
     * doctor separately.
     */
    private DoctorBean2 doctor;
    private OrderBean order;
    private DoctorBean object;
    private DoctorBean iatro;
    private List<OrderBean> orderList;

    public List<OrderBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderBean> orderList) {
        this.orderList = orderList;
    }

    public DoctorBean2 getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorBean2 doctor) {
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
