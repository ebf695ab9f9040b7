/*
 * Extends the drug holder with two more strings, one for the way of use and one for the dose, each
 * with a getter and a setter.
 */
package com.vallevan.gyyk.ui.my.bingli;

//西药

public class WestDrugBean extends ChineseDrugBean {
    private String drugYongFa;
    private String drugYongLiang;

    public String getDrugYongFa() {
        return drugYongFa;
    }

    public void setDrugYongFa(String drugYongFa) {
        this.drugYongFa = drugYongFa;
    }

    public String getDrugYongLiang() {
        return drugYongLiang;
    }

    public void setDrugYongLiang(String drugYongLiang) {
        this.drugYongLiang = drugYongLiang;
    }
}
