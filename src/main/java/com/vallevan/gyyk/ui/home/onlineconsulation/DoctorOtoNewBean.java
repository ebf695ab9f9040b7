package com.vallevan.gyyk.ui.home.onlineconsulation;

/**
 * A department tile of online consultation; id is the doctor-room id, name "全部" means all.
 */
public class DoctorOtoNewBean {
    /**
     * A primitive int, so an id left out of the reply reads as 0.
     */
    private int id;
    /**
     * The all-departments tile is told apart by this name, not by its id.
     */
    private String name;
    private String icon;

    public DoctorOtoNewBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
}
