/*
 * Groups search results by department, pairing one department name with its list of
 * DateSearchDoctor entries through plain getters and setters.
 */
package com.vallevan.gyyk.newFunction.bean;

import java.util.ArrayList;

public class DateSearch {
    public String depName;
    public ArrayList<DateSearchDoctor> list;

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public ArrayList<DateSearchDoctor> getList() {
        return list;
    }

    public void setList(ArrayList<DateSearchDoctor> list) {
        this.list = list;
    }
}
