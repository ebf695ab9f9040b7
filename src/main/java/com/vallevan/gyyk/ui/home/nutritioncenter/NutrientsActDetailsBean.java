package com.vallevan.gyyk.ui.home.nutritioncenter;

import com.vallevan.gyyk.entity.EditsBean;
import java.util.List;

/**
 * A nutrition activity to sign up for; edits is a JSON array of the form's field names and
 * attends holds the form built from it.
 */
public class NutrientsActDetailsBean {
    private String id;
    /**
     * Raw JSON text, not a list; nothing here fills attends from it.
     */
    private String edits;
    /**
     * Stays null until setAttends is called.
     */
    private List<EditsBean> attends;

    public NutrientsActDetailsBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEdits() {
        return edits;
    }

    public void setEdits(String edits) {
        this.edits = edits;
    }

    public List<EditsBean> getAttends() {
        return attends;
    }

    public void setAttends(List<EditsBean> attends) {
        this.attends = attends;
    }
}
