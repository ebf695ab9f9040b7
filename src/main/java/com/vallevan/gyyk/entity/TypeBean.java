package com.vallevan.gyyk.entity;

/**
 * A chronic-disease entry built in code: a name and a drawable resource id.
 */
public class TypeBean {
    private String name;
    /**
     * An int resource id; 0 when unset, which Android never uses as a valid resource id.
     */
    private int img;

    public TypeBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
