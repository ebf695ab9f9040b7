/*
 * Holds one health-college channel, an id and a name, as a plain bean with a no-argument
 * constructor and a getter and setter per field.
 */
package com.vallevan.gyyk.ui.jkxy;

/**
 * A channel tab of the health college.
 */
public class ChannelListBean {
    private String id;
    private String name;

    public ChannelListBean() {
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
}
